/*
 * Converts the favorite-post mutation's JSON response to typed objects and back. Data's reader
 * finds the "favoritePost" key and passes that nested object to FavoritePost's reader, which fills
 * the nullable objectId and favoriteCount. Writing follows the same path outward, with keys in a
 * fixed order. No state is kept between calls.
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
import com.fensalix.app.FavoritePostMutation

/**
 * @see FavoritePostMutation
 */
@StabilityInferred(parameters = 0)
object FavoritePostMutation_ResponseAdapter {
  /**
   * @see FavoritePostMutation.Data
   */
  @StabilityInferred(parameters = 0)
  object Data : Adapter<FavoritePostMutation.Data> {
    /**
     * selectName returns a position in this list, so the 0 branch below stands for "favoritePost"
     * and the list order must match the branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("favoritePost")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoritePostMutation.Data {
      var _favoritePost: FavoritePostMutation.FavoritePost? = null
      while (true) {
        // The loop ends when selectName gives an index with no branch, which is taken as the end
        // of this object's fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _favoritePost = FavoritePost.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // favoritePost is required, so if the key never appeared, missingField fails the read
      // instead of building Data with null.
      return FavoritePostMutation.Data(
        _favoritePost ?: missingField(reader, "favoritePost")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: FavoritePostMutation.Data
    ) {
      writer.name("favoritePost")
      FavoritePost.obj(false).toJson(writer, adapters, value.favoritePost)
    }
  }

  /**
   * @see FavoritePostMutation.FavoritePost
   */
  @StabilityInferred(parameters = 0)
  object FavoritePost : Adapter<FavoritePostMutation.FavoritePost> {
    val RESPONSE_NAMES: List<String> = listOf("objectId", "favoriteCount")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoritePostMutation.FavoritePost {
      var _objectId: String? = null
      var _favoriteCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike Data, a missing key here is not an error: {"objectId":"a"} yields favoriteCount
          // null.
          1 -> _favoriteCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoritePostMutation.FavoritePost(
        _objectId,
        _favoriteCount
      )
    }

    override
        fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: FavoritePostMutation.FavoritePost
    ) {
      // Both keys are always written, with JSON null when a value is null.
      writer.name("objectId")
      NullableStringAdapter.toJson(writer, adapters, value.objectId)
      writer.name("favoriteCount")
      NullableIntAdapter.toJson(writer, adapters, value.favoriteCount)
    }
  }
}
