/*
 * Reads and writes the third-layer token query response. Data reads the required top-level field
 * through a buffered object adapter. MyTokens_Layer3 collects __typename, rewinds the buffered
 * object and then parses the whole object a second time with the Layer3Fragment adapter. When
 * writing, __typename goes first and the fragment adapter then writes its own fields into the same
 * JSON object. If __typename or the top-level field is absent, missingField raises an error.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.MyTokens_Layer3Query
import com.fensalix.app.fragment.Layer3Fragment
import com.fensalix.app.fragment.Layer3FragmentImpl_ResponseAdapter

object MyTokens_Layer3Query_ResponseAdapter {
    object MyTokens_Layer3 : Adapter<MyTokens_Layer3Query.MyTokens_Layer3> {
        private val SINGLE_RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): MyTokens_Layer3Query.MyTokens_Layer3 {
            var _typename: String? = null

            while(true) {
                // The name list holds only "__typename", so index 0 is the only match and
                // everything else is left for the fragment pass.
                when(reader.selectName(SINGLE_RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Returning to the start of the object gives the fragment adapter all fields,
            // including __typename. This relies on the buffering that obj(true) in Data applies.
            reader.rewind()
            val `_layer3Fragment`: Layer3Fragment =
                Layer3FragmentImpl_ResponseAdapter.Layer3Fragment.fromJson(reader, customScalarAdapters)

            return MyTokens_Layer3Query.MyTokens_Layer3(
                __typename = _typename ?: missingField(reader, "__typename"),
                layer3Fragment = _layer3Fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MyTokens_Layer3Query.MyTokens_Layer3,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            Layer3FragmentImpl_ResponseAdapter.Layer3Fragment.toJson(writer, customScalarAdapters,
                value.layer3Fragment)
        }
    }

    object Data : Adapter<MyTokens_Layer3Query.Data> {
        private val MYTOKENS_LAYER3_RESPONSE_NAMES: List<String> = listOf("myTokens_Layer3")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                MyTokens_Layer3Query.Data {
            var _myTokens_Layer3: MyTokens_Layer3Query.MyTokens_Layer3? = null

            while(true) {
                when(reader.selectName(MYTOKENS_LAYER3_RESPONSE_NAMES)) {
                    // obj(true) reads the nested object into memory first, so
                    // MyTokens_Layer3.fromJson can rewind it.
                    0 -> _myTokens_Layer3 =
                            MyTokens_Layer3.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return MyTokens_Layer3Query.Data(
                myTokens_Layer3 = _myTokens_Layer3 ?: missingField(reader, "myTokens_Layer3")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MyTokens_Layer3Query.Data,
        ) {
            writer.name("myTokens_Layer3")
            MyTokens_Layer3.obj(true).toJson(writer, customScalarAdapters,
                value.myTokens_Layer3)
        }
    }
}
