/*
 * Converts the UndiscoverPostMutation response between JSON and Kotlin, where Data wraps one
 * UndiscoverPost holding objectId and reshares. Both inner fields are optional: they are read and
 * written with the nullable String and Int adapters and never reach missingField. Only the
 * undiscoverPost key itself must be present.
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
import com.fensalix.app.UndiscoverPostMutation

public object UndiscoverPostMutation_ResponseAdapter {
  public object UndiscoverPost : Adapter<UndiscoverPostMutation.UndiscoverPost> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId", "reshares")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UndiscoverPostMutation.UndiscoverPost {
      var _objectId:
          String? = null
      var _reshares:
          Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and an absent objectId both leave _objectId null, so {"reshares":2} gives
          // objectId null and reshares 2.
          0 -> _objectId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _reshares = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No missingField check applies here, so any mix of present and absent keys builds a value.
      return UndiscoverPostMutation.UndiscoverPost(
        objectId = _objectId,
        reshares = _reshares
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UndiscoverPostMutation.UndiscoverPost,
    ) {
      // Null fields are still written, as JSON null, so the output always has both keys.
      writer.name("objectId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("reshares")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.reshares)
    }
  }

  public object Data : Adapter<UndiscoverPostMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("undiscoverPost")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UndiscoverPostMutation.Data {
      var _undiscoverPost:
          UndiscoverPostMutation.UndiscoverPost? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _undiscoverPost = UndiscoverPost.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // undiscoverPost must be present; its absence fails the read through missingField even
      // though its inner fields may all be null.
      return UndiscoverPostMutation.Data(
        undiscoverPost = _undiscoverPost ?: missingField(reader, "undiscoverPost")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UndiscoverPostMutation.Data,
    ) {
      writer.name("undiscoverPost")
      UndiscoverPost.obj(false).toJson(writer, customScalarAdapters, value.undiscoverPost)
    }
  }
}
