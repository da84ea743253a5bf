/*
 * Serializes TypesPointerInput, whose two fields are both Optional. Each key is written only when
 * its value is Optional.Present, so an Absent field leaves the key out entirely. createAndLink is
 * nested through CreateTypesFieldsInput_InputAdapter wrapped in obj(), which adds the inner
 * braces. Both adapters in this file throw on fromJson.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.type.TypesPointerInput
import com.fensalix.app.type.CreateTypesFieldsInput

object TypesPointerInput_InputAdapter : Adapter<TypesPointerInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TypesPointerInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypesPointerInput
    ) {
        // present() unwraps the Optional, so it is reached only for Present values. Present(null)
        // writes "link": null, whereas Absent writes no link key at all.
        if (value.link is Optional.Present) {
            writer.name("link")
            NullableStringAdapter.present().toJson(writer,customScalarAdapters,value.link)
        }
        if (value.createAndLink is Optional.Present) {
            writer.name("createAndLink")
            // Wrapping order matters here. present() unwraps the Optional, nullable() turns a null
            // into JSON null, and obj() surrounds the nested fields with their own object.
            CreateTypesFieldsInput_InputAdapter.obj().nullable().present().toJson(writer,customScalarAdapters,value.createAndLink)
        }
    }
}

/**
 * Adapter for the nested create payload referenced by createAndLink. Like the pointer adapter
 * above, its fromJson throws before reading anything.
 */
object CreateTypesFieldsInput_InputAdapter : Adapter<CreateTypesFieldsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTypesFieldsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CreateTypesFieldsInput) {
  }
}
