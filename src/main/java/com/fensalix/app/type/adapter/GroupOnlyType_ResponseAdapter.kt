/*
 * Maps GroupOnlyType to and from a JSON string. Reading compares the string with each known
 * value's rawValue, and writing emits the enum's rawValue unchanged.
 */
package com.fensalix.app.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.GroupOnlyType

@StabilityInferred(parameters = 1)
public object GroupOnlyType_ResponseAdapter : Adapter<GroupOnlyType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GroupOnlyType {
    // The !! throws if the reader returns null where a string is expected.
    val rawValue = reader.nextString()!!
    // An unmatched string falls back to UNKNOWN__ instead of throwing.
    return GroupOnlyType.knownValues.firstOrNull { it.rawValue == rawValue } ?:
        GroupOnlyType.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    obj: GroupOnlyType,
  ) {
    writer.value(obj.rawValue)
  }
}
