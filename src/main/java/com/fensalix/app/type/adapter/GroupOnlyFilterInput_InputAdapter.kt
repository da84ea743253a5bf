/*
 * Writes a GroupOnlyFilterInput as up to two JSON keys, equalTo and in, and each key is emitted
 * only when its Optional is Present. Values go through GroupOnlyType_ResponseAdapter as raw
 * strings. Reading this type throws, so it serves only as a variable.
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
import com.fensalix.app.type.GroupOnlyFilterInput
import com.fensalix.app.type.GroupOnlyType

@StabilityInferred(parameters = 1)
public object GroupOnlyFilterInput_InputAdapter : Adapter<GroupOnlyFilterInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GroupOnlyFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    obj: GroupOnlyFilterInput,
  ) {
    val `in`: com.apollographql.apollo.api.Optional<List<GroupOnlyType>?> = obj.`in`
    val equalTo: com.apollographql.apollo.api.Optional<GroupOnlyType?> = obj.equalTo
    // equalTo is always written before in, regardless of the order in which the locals were read.
    // Present(null) writes "equalTo": null.
    if (equalTo is com.apollographql.apollo.api.Optional.Present) {
      writer.name("equalTo")
      GroupOnlyType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, equalTo)
    }
    if (`in` is com.apollographql.apollo.api.Optional.Present) {
      writer.name("in")
      // The chain first unwraps Present and turns a null into JSON null. Otherwise it writes an
      // array of rawValue strings, so a two-element list becomes a two-string array.
      GroupOnlyType_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, `in`)
    }
  }
}
