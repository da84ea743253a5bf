/*
 * Converts the CollectionOrder enum to and from its raw string form in JSON.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.CollectionOrder

object CollectionOrder_ResponseAdapter : Adapter<CollectionOrder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionOrder {
    val rawValue = reader.nextString()!!
    // A string not in knownValues, for example "X", yields UNKNOWN__ rather than an exception. A
    // JSON null fails at the !! above instead.
    return CollectionOrder.knownValues.find { it.rawValue == rawValue } ?: CollectionOrder.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionOrder) {
    writer.value(value.rawValue)
  }
}
