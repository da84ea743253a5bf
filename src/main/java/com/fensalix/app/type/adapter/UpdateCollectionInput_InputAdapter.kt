/*
 * Serializes the top-level UpdateCollectionInput. The required id is always written first, then
 * the fields object and clientMutationId, each only when Present. fields is nested through
 * UpdateCollectionFieldsInput_InputAdapter wrapped in obj(), which opens and closes its own
 * object.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.UpdateCollectionInput

object UpdateCollectionInput_InputAdapter : Adapter<UpdateCollectionInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateCollectionInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateCollectionInput
    ) {
        // id is a non-null String with no Present check, so every serialized input carries it.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // Present(null) sends "fields": null, while Absent omits the key, so the two cases produce
        // different JSON.
        if (value.fields is Optional.Present) {
            writer.name("fields")
            UpdateCollectionFieldsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.fields)
        }
        if (value.clientMutationId is Optional.Present) {
            writer.name("clientMutationId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
        }
    }
}
