/*
 * Converts the unfavoritePost mutation's JSON response to and from its Kotlin model classes. Data
 * reads the top-level unfavoritePost object and hands its body to UnfavoritePost, which reads the
 * post's objectId and favoriteCount. toJson follows the same path outward, writing keys in a fixed
 * order. Neither object keeps state beyond its constant list of response names.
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
import com.fensalix.app.UnfavoritePostMutation

public object UnfavoritePostMutation_ResponseAdapter {
  public object Data : Adapter<UnfavoritePostMutation.Data> {
    /**
     * The position of each name in this list is the number that selectName returns and that the
     * when branches in fromJson match on, so reordering the list changes which branch reads which
     * key.
     */
    public val RESPONSE_NAMES: List<String> = listOf("unfavoritePost")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnfavoritePostMutation.Data {
      var unfavoritePost: UnfavoritePostMutation.UnfavoritePost? = null
      // Keys may arrive in any order; the loop ends once selectName returns a value that no branch
      // matches, which the else branch treats as the end of this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the UnfavoritePost adapter so that the nested JSON object is opened before
          // its fields are read and closed afterwards.
          0 -> unfavoritePost = UnfavoritePost.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // unfavoritePost is required, so if the key never appeared, missingField raises an error
      // rather than building Data with a null.
      return UnfavoritePostMutation.Data(
        unfavoritePost = unfavoritePost ?: missingField(reader, "unfavoritePost")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UnfavoritePostMutation.Data) {
      writer.name("unfavoritePost")
      UnfavoritePost.obj().toJson(writer, customScalarAdapters, value.unfavoritePost)
    }
  }

  public object UnfavoritePost : Adapter<UnfavoritePostMutation.UnfavoritePost> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId", "favoriteCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnfavoritePostMutation.UnfavoritePost {
      var objectId: String? = null
      var favoriteCount: Int? = null
      // Both fields are nullable, so a missing key and an explicit JSON null both leave the value
      // null without an error.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> favoriteCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UnfavoritePostMutation.UnfavoritePost(
        objectId = objectId,
        favoriteCount = favoriteCount
      )
    }

    /**
     * Writes objectId and then favoriteCount, and writes null values as JSON null rather than
     * leaving out the key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UnfavoritePostMutation.UnfavoritePost) {
      writer.name("objectId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectId)

      writer.name("favoriteCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.favoriteCount)
    }
  }
}
