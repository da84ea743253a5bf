/*
 * Writes a PublicACLInput into GraphQL variables as a read/write permission pair. Reading from a
 * response is refused, because the type is input only.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.PublicACLInput

object PublicACLInput_InputAdapter : Adapter<com.fensalix.app.type.PublicACLInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.type.PublicACLInput {
    // Always throws, since input objects are never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.fensalix.app.type.PublicACLInput,
  ) {
    // Both flags are constants and value is never read, so every call produces "read": true,
    // "write": false. Each writer.name call has to come right before its value call, or the JSON
    // pairs get out of step.
    writer.name("read")
    BooleanAdapter.toJson(writer, customScalarAdapters, true)
    writer.name("write")
    BooleanAdapter.toJson(writer, customScalarAdapters, false)
  }
}
