/*
 * Adapter for the collection pointer input type, used only for writing variables. fromJson throws
 * IllegalStateException because input types never appear in responses, and toJson adds no keys to
 * the object its caller has opened.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.CollectionPointerInput

object CollectionPointerInput_InputAdapter : Adapter<CollectionPointerInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionPointerInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionPointerInput) {
  }
}
