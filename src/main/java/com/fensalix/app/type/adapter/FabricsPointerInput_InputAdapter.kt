/*
 * Adapter for FabricsPointerInput that works in one direction only. Reading always throws
 * IllegalStateException, and writing emits nothing, whatever values the object carries.
 */
package com.fensalix.app.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.FabricsPointerInput

@StabilityInferred(parameters = 1)
public object FabricsPointerInput_InputAdapter : Adapter<FabricsPointerInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FabricsPointerInput {
    // Decoding is refused because this type may appear only in input position, never in a parsed
    // response.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    obj: FabricsPointerInput,
  ) {
    // No fields are written for this input.
  }
}
