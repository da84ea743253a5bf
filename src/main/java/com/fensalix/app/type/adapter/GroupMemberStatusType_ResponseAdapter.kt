/*
 * Converts GroupMemberStatusType to and from its JSON string. Reading matches the string against
 * each known value's rawValue in turn, and writing emits rawValue back out.
 */
package com.fensalix.app.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.GroupMemberStatusType

@StabilityInferred(parameters = 1)
public object GroupMemberStatusType_ResponseAdapter : Adapter<GroupMemberStatusType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GroupMemberStatusType {
    // The !! throws if the reader yields null instead of a string.
    val rawValue = reader.nextString()!!
    // The first match wins; a string that matches no known value becomes UNKNOWN__ rather than
    // causing a failure.
    return GroupMemberStatusType.knownValues.firstOrNull { it.rawValue == rawValue } ?:
        GroupMemberStatusType.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    obj: GroupMemberStatusType,
  ) {
    writer.value(obj.rawValue)
  }
}
