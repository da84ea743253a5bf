/*
 * Converts the like-post mutation's JSON response to and from its Kotlin model in two levels. Data
 * requires a likePost object, and LikePost holds an optional objectId and an optional like count.
 * fromJson collects fields through selectName and builds the model once no further listed name is
 * selected. toJson writes the fields back in RESPONSE_NAMES order.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@StabilityInferred(parameters = 0)
object LikePostMutation_ResponseAdapter {

    @StabilityInferred(parameters = 0)
    object Data : Adapter<com.fensalix.app.LikePostMutation.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.fensalix.app.LikePostMutation.Data {
            // Required: an object with no likePost field fails via missingField instead of
            // yielding a Data.
            var _likePost: com.fensalix.app.LikePostMutation.LikePost? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _likePost = LikePost.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.fensalix.app.LikePostMutation.Data(
                likePost = _likePost ?: missingField(reader, "likePost")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.LikePostMutation.Data
        ) {
            writer.name("likePost")
            LikePost.obj().toJson(writer, customScalarAdapters, value.likePost)
        }

        val RESPONSE_NAMES = listOf("likePost")
    }

    @StabilityInferred(parameters = 0)
    object LikePost : Adapter<com.fensalix.app.LikePostMutation.LikePost> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.fensalix.app.LikePostMutation.LikePost {
            // Both fields use nullable adapters and never reach missingField, so a missing field
            // and an explicit JSON null both end up as null. For example, {"likes":3} gives
            // LikePost(objectId = null, likes = 3).
            var _objectId: String? = null
            var _likes: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _objectId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _likes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.fensalix.app.LikePostMutation.LikePost(
                objectId = _objectId,
                likes = _likes
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.LikePostMutation.LikePost
        ) {
            writer.name("objectId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectId)

            writer.name("likes")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.likes)
        }

        /**
         * Indices 0 and 1 feed the when branches in fromJson, so reordering this list means
         * swapping those branches too.
         */
        val RESPONSE_NAMES = listOf(
            "objectId",
            "likes"
        )
    }
}
