@file:JvmName("GraphQlTempKt")

package com.fensalix.app.graphql

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

// function to create a part from a Bitmap
fun createImageUploadPart(bitmap: Bitmap) : MultipartBody.Part {
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value has no effect; the whole image is buffered in memory
    // before upload.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
    val bytes = stream.toByteArray()
    val requestBody = bytes.toRequestBody("image/png".toMediaType())
    return MultipartBody.Part.createFormData("upload", "image.png", requestBody)
}
