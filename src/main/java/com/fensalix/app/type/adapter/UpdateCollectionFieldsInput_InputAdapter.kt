/*
 * Writes an UpdateCollectionFieldsInput as a partial update. Each of its six Optional fields is
 * emitted only when Present, so the JSON carries just the keys the caller set. Scalars use the
 * nullable String or Double adapters, while ACL and owner are nested objects handed to their own
 * adapters via obj(). Keys are written into an object the caller opened, as UpdateCollectionInput
 * does through obj().
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.UpdateCollectionFieldsInput

object UpdateCollectionFieldsInput_InputAdapter : Adapter<UpdateCollectionFieldsInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateCollectionFieldsInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateCollectionFieldsInput
    ) {
        // Present(null) still writes the key with JSON null, which differs from Absent. For
        // example, Present(null) for name gives "name": null, while Absent gives no name key.
        if (value.ACL is Optional.Present) {
            writer.name("ACL")
            ACLInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ACL)
        }
        if (value.name is Optional.Present) {
            writer.name("name")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
        }
        if (value.color is Optional.Present) {
            writer.name("color")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.color)
        }
        if (value.type is Optional.Present) {
            writer.name("type")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.type)
        }
        if (value.owner is Optional.Present) {
            writer.name("owner")
            UserPointerInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.owner)
        }
        // count is the only numeric field and is carried as a nullable Double.
        if (value.count is Optional.Present) {
            writer.name("count")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.count)
        }
    }
}
