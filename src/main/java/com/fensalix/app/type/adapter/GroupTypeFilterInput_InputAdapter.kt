/*
 * Writes a GroupTypeFilterInput as up to two JSON keys, equalTo and in, and each key is emitted
 * only if its Optional is Present. Values go through GroupTypeType_ResponseAdapter as raw strings.
 * Reading this type throws, so it serves only as a variable.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.GroupTypeFilterInput
import com.fensalix.app.type.GroupTypeType

@StabilityInferred(parameters = 1)
public object GroupTypeFilterInput_InputAdapter : Adapter<GroupTypeFilterInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GroupTypeFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    obj: GroupTypeFilterInput,
  ) {
    val `in`: com.apollographql.apollo.api.Optional<List<GroupTypeType>?> = obj.`in`
    val equalTo: com.apollographql.apollo.api.Optional<GroupTypeType?> = obj.equalTo
    // equalTo is written first, then in. An Absent value leaves its key out, while Present(null)
    // writes the key with a JSON null.
    if (equalTo is com.apollographql.apollo.api.Optional.Present) {
      writer.name("equalTo")
      GroupTypeType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, equalTo)
    }
    if (`in` is com.apollographql.apollo.api.Optional.Present) {
      writer.name("in")
      // The chain unwraps Present and writes null as JSON null. Otherwise it writes one rawValue
      // string per element, so three elements become a three-string array.
      GroupTypeType_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, `in`)
    }
  }
}
