/*
 * Writes an UpdateOutfitStickerInput as an itemId plus a transforms object, and both keys are
 * always emitted. Parsing one through fromJson throws IllegalStateException.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.type.UpdateOutfitStickerInput

object UpdateOutfitStickerInput_InputAdapter : Adapter<UpdateOutfitStickerInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateOutfitStickerInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateOutfitStickerInput
    ) {
        writer.name("itemId")
        StringAdapter.toJson(writer,customScalarAdapters,value.itemId)
        writer.name("transforms")
        // transforms is nullable but not Optional, so its key is always written. A null gives
        // "transforms": null; otherwise obj() opens an object and
        // StickerTransformInput_InputAdapter fills in its seven keys.
        StickerTransformInput_InputAdapter.obj().nullable().toJson(writer,customScalarAdapters,value.transforms)
    }
}
