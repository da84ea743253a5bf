/*
 * Converts WalletCurrencyType to and from its raw GraphQL enum string. Any string not among the
 * known values maps to UNKNOWN__ rather than failing.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.WalletCurrencyType

public object WalletCurrencyType_ResponseAdapter : Adapter<WalletCurrencyType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WalletCurrencyType {
    // The !! throws if the response holds a JSON null here.
    val rawValue = reader.nextString()!!
    // Linear search over knownValues; an unrecognised raw string yields UNKNOWN__ so parsing does
    // not fail.
    return WalletCurrencyType.knownValues.firstOrNull() { it.rawValue == rawValue } ?:
        WalletCurrencyType.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WalletCurrencyType,
  ) {
    writer.value(value.rawValue)
  }
}
