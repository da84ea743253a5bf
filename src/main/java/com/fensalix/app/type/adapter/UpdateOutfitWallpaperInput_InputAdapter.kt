/*
 * Serializes UpdateOutfitWallpaperInput, whose two String fields are both Optional and may each be
 * left out. fromJson throws IllegalStateException.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.fensalix.app.type.UpdateOutfitWallpaperInput

object UpdateOutfitWallpaperInput_InputAdapter : Adapter<UpdateOutfitWallpaperInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateOutfitWallpaperInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateOutfitWallpaperInput
    ) {
        // When both fields are Absent, toJson writes no keys and the caller's object stays empty.
        // Present(null) instead writes the key with a JSON null, for example "wallpaperId": null.
        if (value.wallpaperId is Optional.Present) {
            writer.name("wallpaperId")
            NullableStringAdapter.present().toJson(writer,customScalarAdapters,value.wallpaperId)
        }
        if (value.wallpaperFileName is Optional.Present) {
            writer.name("wallpaperFileName")
            NullableStringAdapter.present().toJson(writer,customScalarAdapters,value.wallpaperFileName)
        }
    }
}
