/*
 * Writes SuperCategoriesPointerInput for request variables only. fromJson throws
 * IllegalStateException as soon as it is called, without touching the reader, so the type has no
 * response-side decoding here.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.SuperCategoriesPointerInput

object SuperCategoriesPointerInput_InputAdapter : Adapter<SuperCategoriesPointerInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SuperCategoriesPointerInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SuperCategoriesPointerInput
    ) {
    }
}
