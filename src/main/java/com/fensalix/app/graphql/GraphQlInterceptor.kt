/*
 * Rebuilds each outgoing request with three Parse headers and passes the copy down the OkHttp
 * chain.
 */
package com.fensalix.app.graphql

import com.fensalix.app.App
import com.fensalix.app.R
import com.parse.ParseUser
import okhttp3.Interceptor
import okhttp3.Response

class GraphQlInterceptor(private val app: App) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        return chain.proceed(originalRequest.newBuilder().apply {
            addHeader("X-Parse-Application-Id", app.getString(R.string.parse_app_id))
            // Sent as an empty value when no user is logged in; addHeader appends, so a header
            // with the same name already on the request is kept.
            addHeader("X-Parse-Session-Token", ParseUser.getCurrentUser()?.sessionToken ?: "")
            addHeader("X-Parse-Client-Key", app.getString(R.string.parse_client_key))
        }.build())
    }
}
