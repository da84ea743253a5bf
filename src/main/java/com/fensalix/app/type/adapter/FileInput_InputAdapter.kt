/*
 * Adapter for FileInput. fromJson always throws IllegalStateException, and toJson writes nothing
 * at all to the writer, so none of the object's contents reach the JSON.
 */
package com.fensalix.app.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.FileInput

@StabilityInferred(parameters = 1)
public object FileInput_InputAdapter : Adapter<FileInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FileInput {
    // This throws on every call, so the type must never be used where a response is parsed.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    obj: FileInput,
  ) {
    // No fields are written for this input.
  }
}
