/*
 * Serializes the input for creating a collection. It nests the collection's fields object under
 * fields and passes clientMutationId through as a string, and each key appears only when Present.
 * Reading throws, since input types only travel outward.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.CreateCollectionInput

object CreateCollectionInput_InputAdapter : Adapter<CreateCollectionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCollectionInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CreateCollectionInput) {
    // obj() places the key/value pairs written by CreateCollectionFieldsInput_InputAdapter inside
    // a nested JSON object. Present(null) writes "fields": null instead.
    if (value.fields is Optional.Present) {
      writer.name("fields")
      CreateCollectionFieldsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.fields)
    }
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
  }
}
