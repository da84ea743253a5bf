/*
 * Reads and writes the second-layer token query response. Data reads the required top-level field
 * through a buffered object adapter. MyTokens_Layer2 reads __typename, rewinds that buffered
 * object and lets the Layer2Fragment adapter read the same object again from its start. When
 * writing, __typename goes first and the fragment adapter then writes its fields into the same
 * JSON object. A missing __typename or top-level field makes missingField raise an error.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.MyTokens_Layer2Query
import com.fensalix.app.fragment.Layer2Fragment
import com.fensalix.app.fragment.Layer2FragmentImpl_ResponseAdapter

object MyTokens_Layer2Query_ResponseAdapter {
    object MyTokens_Layer2 : Adapter<MyTokens_Layer2Query.MyTokens_Layer2> {
        private val SINGLE_RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): MyTokens_Layer2Query.MyTokens_Layer2 {
            var _typename: String? = null

            while(true) {
                // Only "__typename" is matched on this pass; any result other than 0 ends the
                // loop, and the remaining fields are read by the fragment adapter.
                when(reader.selectName(SINGLE_RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The rewind depends on the reader being buffered, which obj(true) in Data provides.
            // Without it, the fragment adapter would start on an already consumed stream.
            reader.rewind()
            val `_layer2Fragment`: Layer2Fragment =
                Layer2FragmentImpl_ResponseAdapter.Layer2Fragment.fromJson(reader, customScalarAdapters)

            return MyTokens_Layer2Query.MyTokens_Layer2(
                __typename = _typename ?: missingField(reader, "__typename"),
                layer2Fragment = _layer2Fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MyTokens_Layer2Query.MyTokens_Layer2,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            Layer2FragmentImpl_ResponseAdapter.Layer2Fragment.toJson(writer, customScalarAdapters,
                value.layer2Fragment)
        }
    }

    object Data : Adapter<MyTokens_Layer2Query.Data> {
        private val MYTOKENS_LAYER2_RESPONSE_NAMES: List<String> = listOf("myTokens_Layer2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                MyTokens_Layer2Query.Data {
            var _myTokens_Layer2: MyTokens_Layer2Query.MyTokens_Layer2? = null

            while(true) {
                when(reader.selectName(MYTOKENS_LAYER2_RESPONSE_NAMES)) {
                    // Buffering the object with obj(true) is required by the rewind in
                    // MyTokens_Layer2.fromJson; obj(false) would not allow going back.
                    0 -> _myTokens_Layer2 =
                            MyTokens_Layer2.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return MyTokens_Layer2Query.Data(
                myTokens_Layer2 = _myTokens_Layer2 ?: missingField(reader, "myTokens_Layer2")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MyTokens_Layer2Query.Data,
        ) {
            writer.name("myTokens_Layer2")
            MyTokens_Layer2.obj(true).toJson(writer, customScalarAdapters,
                value.myTokens_Layer2)
        }
    }
}
