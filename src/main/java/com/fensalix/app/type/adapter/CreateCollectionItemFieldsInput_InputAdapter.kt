/*
 * Holds two write-only adapters for creating a collection item. The outer adapter emits fields and
 * clientMutationId when Present, and it hands fields to the inner adapter, which writes inside its
 * own JSON object. Both reject reading with IllegalStateException because input types never come
 * back in responses.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.CreateCollectionItemFieldsInput
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.type.CreateCollectionItemInput

object CreateCollectionItemFieldsInput_InputAdapter : Adapter<CreateCollectionItemFieldsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCollectionItemFieldsInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Emits no keys, so a non-null fields value is written as an empty object {}.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CreateCollectionItemFieldsInput) {
  }
}

object CreateCollectionItemInput_InputAdapter : Adapter<CreateCollectionItemInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCollectionItemInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CreateCollectionItemInput) {
    // Traced: fields = Present(x) with clientMutationId = Absent gives "fields":{} and nothing
    // more, while fields = Absent omits the key entirely.
    if (value.fields is Optional.Present) {
      writer.name("fields")
      CreateCollectionItemFieldsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.fields)
    }
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
  }
}
