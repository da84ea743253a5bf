/*
 * Maps the MigrateActivityItemsType enum to and from its raw GraphQL string. Both directions are
 * supported, so the same object serves responses through fromJson and variables through toJson.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.MigrateActivityItemsType

object MigrateActivityItemsType_ResponseAdapter : Adapter<com.fensalix.app.type.MigrateActivityItemsType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.fensalix.app.type.MigrateActivityItemsType {
    // The !! makes a JSON null throw a NullPointerException instead of mapping to a constant.
    val rawValue = reader.nextString()!!
    // Scans entries linearly by rawValue, so a string that matches no entry gives UNKNOWN__
    // instead of an exception.
    return MigrateActivityItemsType.entries.find { it.rawValue == rawValue } ?:
        MigrateActivityItemsType.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.fensalix.app.type.MigrateActivityItemsType,
  ) {
    // Writes rawValue rather than the Kotlin constant name, which mirrors the lookup in fromJson.
    writer.value(value.rawValue)
  }
}
