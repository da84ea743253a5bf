/*
 * Retrofit interface that sends a request body by HTTP PUT to a full URL passed with each call.
 */
package com.fensalix.app.feed.posting

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface ImageUploadApi  {

    @PUT
    suspend fun uploadImage(@Url url: String, @Body data: RequestBody): Response<Unit>
}
