/*
 * Writes a LinkFileInput into GraphQL variables as a single "name" field. Reading is refused,
 * because this input type only flows from the client to the server.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.LinkFileInput

object LinkFileInput_InputAdapter : Adapter<com.fensalix.app.type.LinkFileInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.type.LinkFileInput {
    // Always throws, since input objects are never parsed from a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.fensalix.app.type.LinkFileInput,
  ) {
    // This key must match the schema's input field name; StringAdapter then writes value.name as a
    // JSON string.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
