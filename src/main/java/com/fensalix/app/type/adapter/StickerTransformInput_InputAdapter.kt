/*
 * Writes the seven transform values of a StickerTransformInput as name/value pairs. They go into a
 * JSON object that the caller has already opened, as obj() does when UpdateOutfitStickerInput
 * nests it. Reading one back through fromJson throws IllegalStateException.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.StickerTransformInput

object StickerTransformInput_InputAdapter : Adapter<StickerTransformInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StickerTransformInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StickerTransformInput
    ) {
        // None of the fields is Optional, so every field is written unconditionally. The emitted
        // object always holds all seven keys in this order: x, y, z, width, height, rotation,
        // flip.
        writer.name("x")
        DoubleAdapter.toJson(writer,customScalarAdapters,value.x)
        writer.name("y")
        DoubleAdapter.toJson(writer,customScalarAdapters,value.y)
        writer.name("z")
        // z is the only integer among the numbers. A z of 3 is written through IntAdapter as 3,
        // while an x of 1.5 goes out through DoubleAdapter.
        IntAdapter.toJson(writer,customScalarAdapters,value.z)
        writer.name("width")
        DoubleAdapter.toJson(writer,customScalarAdapters,value.width)
        writer.name("height")
        DoubleAdapter.toJson(writer,customScalarAdapters,value.height)
        writer.name("rotation")
        DoubleAdapter.toJson(writer,customScalarAdapters,value.rotation)
        writer.name("flip")
        BooleanAdapter.toJson(writer,customScalarAdapters,value.flip)
    }
}
