/*
 * Serializes the two delete inputs into JSON for outgoing GraphQL variables, with one adapter
 * object per input type. Each adapter writes an id and, when set, a clientMutationId. Reading
 * either type back throws, so both adapters work only in the writing direction.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.present
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.DeleteCollectionItemInput
import com.fensalix.app.type.DeleteCollectionInput

@StabilityInferred(parameters = 1)
public object DeleteCollectionItemInput_InputAdapter : Adapter<DeleteCollectionItemInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteCollectionItemInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    obj: DeleteCollectionItemInput,
  ) {
    // The id key is written unconditionally, using the non-null string adapter.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, obj.id)
    // An Absent value leaves the key out entirely, while Present(null) writes "clientMutationId":
    // null, so an unset value and a null value stay distinct in the output.
    if (obj.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, obj.clientMutationId)
    }
  }
}

/**
 * This adapter has the same shape as the one above: it writes id, then writes clientMutationId
 * only when that value is Present.
 */
object DeleteCollectionInput_InputAdapter : Adapter<DeleteCollectionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCollectionInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DeleteCollectionInput) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
  }
}
