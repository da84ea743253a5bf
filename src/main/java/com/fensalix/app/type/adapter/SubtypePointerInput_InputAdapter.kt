/*
 * Only serializes SubtypePointerInput for outgoing requests. fromJson throws IllegalStateException
 * without consuming input, so placing this adapter where a response value is expected fails on the
 * first read.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.SubtypePointerInput

object SubtypePointerInput_InputAdapter : Adapter<SubtypePointerInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SubtypePointerInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubtypePointerInput
    ) {
    }
}
