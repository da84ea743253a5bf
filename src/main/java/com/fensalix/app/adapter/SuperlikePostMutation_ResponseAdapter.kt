/*
 * Converts the SuperlikePostMutation response between JSON and Kotlin: Data wraps a single
 * SuperlikePost carrying objectId, superlikeCount and superlikesRemaining. All four keys are
 * required, and any absent one stops the read through missingField. Reading accepts the three
 * inner keys in any order, and writing emits them in the order of RESPONSE_NAMES.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.SuperlikePostMutation

public object SuperlikePostMutation_ResponseAdapter {
  public object SuperlikePost : Adapter<SuperlikePostMutation.SuperlikePost> {
    /**
     * Indexes 0 to 2 here pick the branches below: objectId, superlikeCount, superlikesRemaining.
     */
    public val RESPONSE_NAMES: List<String> = listOf("objectId", "superlikeCount",
        "superlikesRemaining")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SuperlikePostMutation.SuperlikePost {
      var _objectId:
          String? = null
      var _superlikeCount:
          Int? = null
      var _superlikesRemaining:
          Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter yields a non-null Int, unlike the nullable adapters used for optional
          // fields.
          1 -> _superlikeCount = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _superlikesRemaining = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments go by position, so their order must match SuperlikePost's constructor; for
      // {"superlikeCount":3,"objectId":"a"} the first two resolve, then superlikesRemaining is
      // still null and missingField fails the read.
      return SuperlikePostMutation.SuperlikePost(
          _objectId ?: missingField(reader, "objectId"),
      _superlikeCount ?: missingField(reader, "superlikeCount"),
      _superlikesRemaining ?: missingField(reader, "superlikesRemaining")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SuperlikePostMutation.SuperlikePost,
    ) {
      // Keys go out in the same order as RESPONSE_NAMES, but the reader does not depend on that
      // order.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("superlikeCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.superlikeCount)
      writer.name("superlikesRemaining")
      IntAdapter.toJson(writer, customScalarAdapters, value.superlikesRemaining)
    }
  }

  public object Data : Adapter<SuperlikePostMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("superlikePost")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SuperlikePostMutation.Data {
      var _superlikePost:
          SuperlikePostMutation.SuperlikePost? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _superlikePost = SuperlikePost.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SuperlikePostMutation.Data(
        superlikePost = _superlikePost ?: missingField(reader, "superlikePost")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SuperlikePostMutation.Data,
    ) {
      writer.name("superlikePost")
      SuperlikePost.obj(false).toJson(writer, customScalarAdapters, value.superlikePost)
    }
  }
}
