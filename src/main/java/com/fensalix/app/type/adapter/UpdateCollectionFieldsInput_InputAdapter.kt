package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.UpdateCollectionFieldsInput

object UpdateCollectionFieldsInput_InputAdapter : Adapter<UpdateCollectionFieldsInput> {
    /**
     * Only the toJson direction is meaningful for this input type, so decoding it from a response
     * throws IllegalStateException every time.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateCollectionFieldsInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateCollectionFieldsInput
    ) {
    }
}
