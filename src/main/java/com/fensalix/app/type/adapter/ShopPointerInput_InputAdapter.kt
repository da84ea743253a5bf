/*
 * Handles ShopPointerInput only on the request side. fromJson throws IllegalStateException at
 * once, without reading any token, so this adapter cannot parse a response field.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.ShopPointerInput

object ShopPointerInput_InputAdapter : Adapter<ShopPointerInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ShopPointerInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShopPointerInput
    ) {
    }
}
