/*
 * Used only to write StylesPointerInput into request variables. Any attempt to read one through
 * fromJson throws IllegalStateException before the reader advances, so the adapter cannot serve a
 * response field.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.StylesPointerInput

object StylesPointerInput_InputAdapter : Adapter<StylesPointerInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StylesPointerInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StylesPointerInput
    ) {
    }
}
