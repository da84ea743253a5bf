/*
 * Writes a ShareOutfitMentionInput into a JSON object for an outgoing GraphQL request. Reading one
 * from a response throws, because fromJson is not supported. toJson always emits the same four
 * fields in a fixed order.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.ShareOutfitMentionInput

object ShareOutfitMentionInput_InputAdapter : Adapter<ShareOutfitMentionInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ShareOutfitMentionInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareOutfitMentionInput
    ) {
        // No beginObject or endObject is called here, so the caller must already have opened the
        // object, as obj() does when this input is nested.
        writer.name("userId")
        StringAdapter.toJson(writer,customScalarAdapters,value.userId)
        writer.name("content")
        // content is the only nullable field. A null value is written as JSON null rather than
        // being left out, while start and end always go out as JSON integers.
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.content)
        writer.name("start")
        IntAdapter.toJson(writer,customScalarAdapters,value.start)
        writer.name("end")
        IntAdapter.toJson(writer,customScalarAdapters,value.end)
    }
}
