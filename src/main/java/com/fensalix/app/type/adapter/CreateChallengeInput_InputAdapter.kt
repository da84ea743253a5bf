/*
 * Serializes the variables for creating a challenge. name, content and image are all required, so
 * each is written on every call, in that order, with no Optional check. Deserializing throws, as
 * input types only go out in requests.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.CreateChallengeInput

object CreateChallengeInput_InputAdapter : Adapter<CreateChallengeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChallengeInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CreateChallengeInput) {
    // StringAdapter takes non-null strings here. image is nested as its own JSON object through
    // LinkFileInput_InputAdapter wrapped by obj(false).
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("content")
    StringAdapter.toJson(writer, customScalarAdapters, value.content)
    writer.name("image")
    LinkFileInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.image)
  }
}
