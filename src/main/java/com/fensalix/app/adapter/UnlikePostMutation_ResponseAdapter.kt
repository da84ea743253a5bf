/*
 * Converts the unlikePost mutation's JSON response to and from its Kotlin model classes. Data
 * reads the required top-level unlikePost object and hands its body to UnlikePost, which reads
 * objectId and likes. toJson walks the same nesting outward with a fixed key order. The objects
 * share no mutable state, only their constant lists of response names.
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
import com.fensalix.app.UnlikePostMutation

public object UnlikePostMutation_ResponseAdapter {
  public object Data : Adapter<UnlikePostMutation.Data> {
    /**
     * Each name's index in this list is the number that the when branches in fromJson match on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("unlikePost")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlikePostMutation.Data {
      var unlikePost: UnlikePostMutation.UnlikePost? = null
      // Reads keys in whatever order they arrive and stops once selectName returns a value that no
      // branch matches, which marks the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> unlikePost = UnlikePost.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If unlikePost never appeared, missingField raises an error, so Data is never built with a
      // null post.
      return UnlikePostMutation.Data(
        unlikePost = unlikePost ?: missingField(reader, "unlikePost")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UnlikePostMutation.Data) {
      writer.name("unlikePost")
      UnlikePost.obj().toJson(writer, customScalarAdapters, value.unlikePost)
    }
  }

  public object UnlikePost : Adapter<UnlikePostMutation.UnlikePost> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId", "likes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlikePostMutation.UnlikePost {
      var objectId: String? = null
      var likes: Int? = null
      // A missing or null objectId or likes simply stays null; neither field is checked after the
      // loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> likes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UnlikePostMutation.UnlikePost(
        objectId = objectId,
        likes = likes
      )
    }

    /**
     * Both keys are always written, with null values written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UnlikePostMutation.UnlikePost) {
      writer.name("objectId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectId)

      writer.name("likes")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.likes)
    }
  }
}
