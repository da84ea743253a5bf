/*
 * Request-only adapter for UserFilterInput. Calling fromJson throws IllegalStateException straight
 * away and consumes nothing from the reader, so this adapter cannot be used to decode any response
 * value.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.UserFilterInput

object UserFilterInput_InputAdapter : Adapter<UserFilterInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserFilterInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserFilterInput
    ) {
    }
}
