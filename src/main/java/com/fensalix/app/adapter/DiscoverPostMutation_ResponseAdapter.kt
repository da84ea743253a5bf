/*
 * Converts the JSON result of the discover-post mutation to and from DiscoverPostMutation models.
 * Data requires a non-null discoverPost object and passes it to DiscoverPost through an unbuffered
 * object wrapper. DiscoverPost reads objectId and reshares, either of which may be null or absent.
 * Writing emits the same two fields in a fixed order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.DiscoverPostMutation

object DiscoverPostMutation_ResponseAdapter {
    object Data: Adapter<DiscoverPostMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverPostMutation.Data {
            var _discoverPost: DiscoverPostMutation.DiscoverPost? = null

            while(true) {
                when (reader.selectName(Data.discoverPostKey)) {
                    // obj(false) reads the nested object straight from the stream with no
                    // buffering, since DiscoverPost never rewinds; there is no nullable() wrapper,
                    // so this field is not optional.
                    0 -> _discoverPost = DiscoverPost.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // discoverPost is required: an absent key leads to missingField, so Data is only ever
            // built with a real object.
            if(_discoverPost == null) {
                missingField(reader, "discoverPost")
            }
            return DiscoverPostMutation.Data(_discoverPost!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoverPostMutation.Data) {
            writer.name("discoverPost")
            DiscoverPost.obj(false).toJson(writer, customScalarAdapters, value.discoverPost)
        }

        @JvmField
        val discoverPostKey: List<String> = listOf("discoverPost")
    }


    object DiscoverPost: Adapter<DiscoverPostMutation.DiscoverPost> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverPostMutation.DiscoverPost {
            var _objectId: String? = null
            var _reshares: Int? = null

            while(true) {
                // Index 0 of RESPONSE_NAMES is objectId and index 1 is reshares; any other result
                // ends the loop.
                when (reader.selectName(DiscoverPost.RESPONSE_NAMES)) {
                    0 -> _objectId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _reshares = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Neither field is required: {"objectId":"p1"} with no reshares key yields
            // DiscoverPost("p1", null).
            return DiscoverPostMutation.DiscoverPost(_objectId, _reshares)
        }

        /**
         * Writes both fields every time, in RESPONSE_NAMES order, with null values written through
         * the nullable adapters.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoverPostMutation.DiscoverPost) {
            writer.name("objectId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectId)

            writer.name("reshares")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.reshares)

        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("objectId", "reshares")
    }

}
