/*
 * Builds the Retrofit client used for image uploads. provideImageUploadService defaults to
 * provideRetrofit, which in turn defaults to provideOkhttpClient. A call with no arguments
 * therefore creates a new OkHttpClient, cache and Retrofit every time. Requests resolve against
 * BASE_URL, and responses are converted with Gson.
 */
package com.fensalix.app.utils

import android.app.Application
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.feed.posting.ImageUploadApi
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {

    /** The file host that upload URLs point into: file_host_url in strings_backend.xml. */
    val BASE_URL: String get() = App.getApp().getString(R.string.file_host_url)
    fun provideImageUploadService(
        retrofit: Retrofit = provideRetrofit()
    ): ImageUploadApi {
        return retrofit.create(ImageUploadApi::class.java)
    }

    fun provideHttpCache(application: Application): Cache {
        // 10 * 1024 * 1024 gives 10,485,760 bytes (10 MiB), stored in the app's cache directory.
        val cacheSize = 10 * 1024 * 1024.toLong()
        return Cache(application.cacheDir, cacheSize)
    }

    fun provideOkhttpClient(): OkHttpClient {
        val application = App.getApp()
        val cache = provideHttpCache(application)
        val clientBuilder = OkHttpClient()
            .newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .cache(cache)
        val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Interceptors run in the order they are added, so the logging interceptor sees each
        // request before the header below is applied.
        clientBuilder.addInterceptor(loggingInterceptor)
        // Every request, whatever its payload, gets Content-Type set to image/jpeg; header()
        // replaces any value already present.
        clientBuilder.addInterceptor {
            val request = it.request().newBuilder()
                .header("Content-Type", "image/jpeg")
                .build()
            it.proceed(request)
        }
        return clientBuilder.build()
    }

    fun provideRetrofit(okHttpClient: OkHttpClient = provideOkhttpClient()): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(
                Gson()
            ))
            .build()
    }

}
