/*
 * Writes a CreateOutfitStickerInput as request JSON, its itemId string first and then its
 * transforms as a nested object; reading one back is refused.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.type.CreateOutfitStickerInput

object CreateOutfitStickerInput_InputAdapter : Adapter<CreateOutfitStickerInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateOutfitStickerInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateOutfitStickerInput
    ) {
        writer.name("itemId")
        StringAdapter.toJson(writer,customScalarAdapters,value.itemId)
        writer.name("transforms")
        // obj() wraps the nested adapter so the transforms value is written inside its own braces.
        StickerTransformInput_InputAdapter.obj().toJson(writer,customScalarAdapters,value.transforms)
    }
}
