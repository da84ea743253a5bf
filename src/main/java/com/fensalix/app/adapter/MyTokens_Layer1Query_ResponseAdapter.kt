/*
 * Reads and writes the first-layer token query response. Data reads the required top-level field
 * through a buffered object adapter. MyTokens_Layer1 reads __typename, rewinds that buffered
 * object and passes the whole object to the Layer1Fragment adapter, so the fields are read twice.
 * When writing, __typename goes first and the fragment adapter then adds its own fields to the
 * same JSON object. A missing __typename or top-level field makes missingField raise an error.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.MyTokens_Layer1Query
import com.fensalix.app.fragment.Layer1Fragment
import com.fensalix.app.fragment.Layer1FragmentImpl_ResponseAdapter

object MyTokens_Layer1Query_ResponseAdapter {
    object MyTokens_Layer1 : Adapter<MyTokens_Layer1Query.MyTokens_Layer1> {
        private val SINGLE_RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): MyTokens_Layer1Query.MyTokens_Layer1 {
            var _typename: String? = null

            while(true) {
                // Only "__typename" is matched here; the other fields are read by the fragment
                // adapter after the rewind.
                when(reader.selectName(SINGLE_RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewinding back to the start of this object lets the fragment adapter see every
            // field. This works only because Data reads the object with obj(true), which buffers
            // it.
            reader.rewind()
            val `_layer1Fragment`: Layer1Fragment =
                Layer1FragmentImpl_ResponseAdapter.Layer1Fragment.fromJson(reader, customScalarAdapters)

            return MyTokens_Layer1Query.MyTokens_Layer1(
                __typename = _typename ?: missingField(reader, "__typename"),
                layer1Fragment = _layer1Fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MyTokens_Layer1Query.MyTokens_Layer1,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            Layer1FragmentImpl_ResponseAdapter.Layer1Fragment.toJson(writer, customScalarAdapters,
                value.layer1Fragment)
        }
    }

    object Data : Adapter<MyTokens_Layer1Query.Data> {
        private val MYTOKENS_LAYER1_RESPONSE_NAMES: List<String> = listOf("myTokens_Layer1")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                MyTokens_Layer1Query.Data {
            var _myTokens_Layer1: MyTokens_Layer1Query.MyTokens_Layer1? = null

            while(true) {
                when(reader.selectName(MYTOKENS_LAYER1_RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object in memory, and that buffering is what
                    // makes the rewind in MyTokens_Layer1.fromJson possible.
                    0 -> _myTokens_Layer1 =
                            MyTokens_Layer1.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return MyTokens_Layer1Query.Data(
                myTokens_Layer1 = _myTokens_Layer1 ?: missingField(reader, "myTokens_Layer1")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MyTokens_Layer1Query.Data,
        ) {
            writer.name("myTokens_Layer1")
            MyTokens_Layer1.obj(true).toJson(writer, customScalarAdapters,
                value.myTokens_Layer1)
        }
    }
}
