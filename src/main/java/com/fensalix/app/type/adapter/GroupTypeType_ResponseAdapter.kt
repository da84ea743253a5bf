/*
 * Maps GroupTypeType to and from a JSON string. fromJson searches the known values for a matching
 * rawValue, and toJson writes the enum's rawValue back.
 */
package com.fensalix.app.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.GroupTypeType

@StabilityInferred(parameters = 1)
public object GroupTypeType_ResponseAdapter : Adapter<GroupTypeType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GroupTypeType {
    // The !! throws when the reader hands back null instead of a string.
    val rawValue = reader.nextString()!!
    // If nothing matches, UNKNOWN__ is returned instead of an error being raised.
    return GroupTypeType.knownValues.firstOrNull { it.rawValue == rawValue } ?:
        GroupTypeType.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    obj: GroupTypeType,
  ) {
    writer.value(obj.rawValue)
  }
}
