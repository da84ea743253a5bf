/*
 * Turns a MyTokens_Layer1PointerInput into GraphQL variables JSON through Apollo's Adapter
 * interface. It works in one direction only, because the type is only ever sent to the server.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.MyTokens_Layer1PointerInput

object MyTokens_Layer1PointerInput_InputAdapter : Adapter<com.fensalix.app.type.MyTokens_Layer1PointerInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.fensalix.app.type.MyTokens_Layer1PointerInput {
    // Parsing is not supported: any attempt to read this type from a response throws.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * No name/value pairs are written, so nothing from value reaches the writer.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.fensalix.app.type.MyTokens_Layer1PointerInput,
  ) {
  }
}
