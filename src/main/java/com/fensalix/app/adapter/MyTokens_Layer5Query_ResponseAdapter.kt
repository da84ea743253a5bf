/*
 * Converts the JSON response of MyTokens_Layer5Query to and from its Kotlin data classes. Data
 * reads the one top-level field and passes that object to the MyTokens_Layer5 adapter.
 * MyTokens_Layer5 first reads __typename, then rewinds the buffered object so that
 * Layer5FragmentImpl_ResponseAdapter can read the fragment fields from the same JSON object.
 * Writing follows the same path in reverse: __typename is written first, then the fragment's
 * fields.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.MyTokens_Layer5Query
import com.fensalix.app.fragment.Layer5FragmentImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object MyTokens_Layer5Query_ResponseAdapter {
    /**
     * @return [MyTokens_Layer5Query.Data]
     */
    @StabilityInferred(parameters = 0)
    object Data : Adapter<MyTokens_Layer5Query.Data> {
        /**
         * selectName matches against this list, so index 0 in the when below means
         * "myTokens_Layer5". The list order and the branch numbers must stay in step.
         */
        @JvmField
        val RESPONSE_NAMES = listOf(
            "myTokens_Layer5"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            MyTokens_Layer5Query.Data {
                var _myTokens_Layer5: MyTokens_Layer5Query.MyTokens_Layer5? = null
                while (true) {
                    // Any result other than a listed index ends the loop, which is how the end of
                    // the object is reached.
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // obj(true) buffers the nested object so that MyTokens_Layer5.fromJson can
                        // rewind it and read it a second time.
                        0 -> _myTokens_Layer5 = MyTokens_Layer5.obj(true)
                            .fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // If the field never appeared, missingField throws rather than building Data with
                // a null value.
                return MyTokens_Layer5Query.Data(
                    myTokens_Layer5 = _myTokens_Layer5 ?: missingField(reader, "myTokens_Layer5")
                )
            }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: MyTokens_Layer5Query.Data
        ) {
            writer.name("myTokens_Layer5")
            MyTokens_Layer5.obj(true)
                .toJson(writer, customScalarAdapters, value.myTokens_Layer5)
        }
    }

    /**
     * @return [MyTokens_Layer5Query.MyTokens_Layer5]
     */
    @StabilityInferred(parameters = 0)
    object MyTokens_Layer5 : Adapter<MyTokens_Layer5Query.MyTokens_Layer5> {
        @JvmField
        val RESPONSE_NAMES = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            MyTokens_Layer5Query.MyTokens_Layer5 {
                var _typename: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _typename = StringAdapter
                            .fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Rewinding returns to the start of the buffered object so the fragment adapter
                // sees all of its fields, including ones not in RESPONSE_NAMES. This depends on
                // the caller having wrapped this adapter with obj(true).
                reader.rewind()
                val layer5Fragment = Layer5FragmentImpl_ResponseAdapter.Layer5Fragment
                    .fromJson(reader, customScalarAdapters)
                return MyTokens_Layer5Query.MyTokens_Layer5(
                    _typename ?: missingField(reader, "__typename"),
                    layer5Fragment
                )
            }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: MyTokens_Layer5Query.MyTokens_Layer5
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)
            // The fragment's fields are written into the same JSON object as __typename, not under
            // a separate name.
            Layer5FragmentImpl_ResponseAdapter.Layer5Fragment.toJson(writer, customScalarAdapters,
                    value.layer5Fragment)
        }
    }
}
