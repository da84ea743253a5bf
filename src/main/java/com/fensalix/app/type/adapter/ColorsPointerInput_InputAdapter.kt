/*
 * Writes the colors pointer input, which carries a link string and a nested createAndLink object.
 * Each key is written independently, link first, and only when its Optional is Present. The second
 * adapter here writes the createAndLink value inside its own JSON object, because obj(false) opens
 * and closes that object around it. Both adapters throw from fromJson, since input types only go
 * out in requests.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.ColorsPointerInput
import com.fensalix.app.type.CreateColorsFieldsInput

object ColorsPointerInput_InputAdapter : Adapter<ColorsPointerInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorsPointerInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColorsPointerInput) {
    val createAndLink = value.createAndLink
    val link = value.link
    // Optional.Absent omits the key, while Present(null) writes an explicit null through
    // NullableStringAdapter.
    if (link is Optional.Present) {
      writer.name("link")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, link)
    }
    if (createAndLink is Optional.Present) {
      writer.name("createAndLink")
      CreateColorsFieldsInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, createAndLink)
    }
  }
}

/**
 * Reading throws as in every input adapter here. toJson adds no keys, so a non-null createAndLink
 * value is written as an empty object {}.
 */
object CreateColorsFieldsInput_InputAdapter : Adapter<CreateColorsFieldsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateColorsFieldsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CreateColorsFieldsInput) {
  }
}
