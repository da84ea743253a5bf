/*
 * Encodes a Bitmap as PNG bytes in memory and wraps them in an Apollo Upload with a fixed name and
 * content type.
 */
@file:JvmName("GraphQlTempKt")

package com.fensalix.app.graphql

import android.graphics.Bitmap
import com.apollographql.apollo.api.DefaultUpload
import com.apollographql.apollo.api.Upload
import java.io.ByteArrayOutputStream

// function to create an upload from a Bitmap
fun Bitmap.createImageUploadPart(): Upload {
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value 100 has no effect; the whole encoded image is held in
    // memory.
    compress(Bitmap.CompressFormat.PNG, 100, stream)
    return DefaultUpload.Builder().content(stream.toByteArray()).contentType("image/png")
        .fileName("image.png").build()
}
