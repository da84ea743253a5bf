/*
 * Writes a CreateOutfitWallpaperInput as a JSON object of GraphQL request variables for Apollo;
 * only toJson does work, since an input type is only ever sent, never read.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.fensalix.app.type.CreateOutfitWallpaperInput

object CreateOutfitWallpaperInput_InputAdapter : Adapter<CreateOutfitWallpaperInput> {
    /**
     * An input type never comes back in a response, so reading one is refused with an
     * IllegalStateException.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateOutfitWallpaperInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateOutfitWallpaperInput
    ) {
        // Each field is checked separately, so either, both or neither may appear. An
        // Optional.Absent field is skipped; a present field writes its string.
        if (value.wallpaperId is Optional.Present) {
            // The field name is written before its value. present() unwraps Optional.Present, so
            // Present(null) writes a JSON null rather than dropping the field.
            writer.name("wallpaperId")
            NullableStringAdapter.present().toJson(writer,customScalarAdapters,value.wallpaperId)
        }
        if (value.wallpaperFileName is Optional.Present) {
            writer.name("wallpaperFileName")
            NullableStringAdapter.present().toJson(writer,customScalarAdapters,value.wallpaperFileName)
        }
    }
}
