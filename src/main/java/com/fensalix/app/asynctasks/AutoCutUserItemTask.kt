/*
 * Cuts out the subject of an image the user picked, in the background. It decodes the image behind
 * a content Uri and rotates it by its stored orientation. It then uploads it, with a colour
 * sampled from its corner, to a remote cut service and downloads the cut result. Progress and
 * outcome flow through one MutableLiveData, which the caller receives together with the coroutine
 * Job so it can observe the work or cancel it. Observers first see the rotated bitmap marked as in
 * progress, then either the cut bitmap with its two URLs or an error Resource.
 */
package com.fensalix.app.asynctasks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.activities.UserItemActivity
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.utils.CrashUtils
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.UriUtils
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

object AutoCutUserItemTask {

    @JvmStatic
    fun autoCutUserItem(activity: UserItemActivity, uri: Uri): Pair<Job, MutableLiveData<Resource<BoardingCoroutineTasks.AutoCutResult>>> {
        val liveData = MutableLiveData<Resource<BoardingCoroutineTasks.AutoCutResult>>()

        // Runs on Dispatchers.IO because decoding, OkHttp's execute() and Glide's get() all block
        // the thread; postValue is used throughout because setValue may only be called on the main
        // thread.
        val job = GlobalScope.launch(Dispatchers.IO) {
            try {
                val picturePath = UriUtils.getPathFromUri(activity, uri)
                val orientation = ImageUtils.getOrientation(picturePath)
                // If the resolver returns no stream, the coroutine ends without posting anything,
                // so observers keep whatever value they last had.
                val inputStream = activity.contentResolver.openInputStream(uri) ?: return@launch
                // use closes the stream once decoding finishes; decodeStream returns null for data
                // it cannot decode, and that case is logged and reported as an error.
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                        ?: run {
                            CrashUtils.logException(CrashlyticsException("UserItemActivity: doInBackground: bitmap is null: " + " " + uri))
                            liveData.postValue(Resource.errorWithMessage("bitmap is null", null))
                            return@launch
                        }

                // The orientation read from the file path is applied here, so the sampled pixel
                // and the uploaded image match the way the picture is displayed.
                val rotatedBitmap = ImageUtils.rotateImage(bitmap, orientation)
                // The top-left pixel is sent along as the background colour
                val color = rotatedBitmap!!.getPixel(0, 0)
                // Masking with 0xFFFFFF drops the alpha byte so exactly six hex digits remain; for
                // example the opaque pixel 0xFF3366CC becomes "#3366CC".
                val hexColor = String.format("#%06X", 0xFFFFFF and color)
                // This first post, with isProgress = true, lets the UI show the rotated image
                // while the upload is still running.
                liveData.postValue(Resource.success(BoardingCoroutineTasks.AutoCutResult(bitmap = rotatedBitmap, isProgress = true)))

                // The pixel limit passed here is 1920 * 1920 = 3,686,400.
                val pngBytes = ImageUtils.createPNGBytesWithMaxPixels(rotatedBitmap, 1920 * 1920)
                val body = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart(
                                "image",
                                "image.jpg",
                                pngBytes!!.toRequestBody("image/jpg".toMediaTypeOrNull())
                        )
                        .addFormDataPart("color", hexColor)
                        .build()
                // Both the endpoint and the bearer token come from string resources.
                val request = Request.Builder()
                        .url(App.getApp().getString(R.string.cut_url))
                        .method("POST", body)
                        .addHeader("Authorization", "Bearer " + activity.getString(R.string.cut_token))
                        .build()
                val response = OkHttpClient().newCall(request).execute()
                // A missing body becomes an empty string, which JSONObject rejects with a
                // JSONException that the handler below catches.
                val jsonString = response.body?.string() ?: ""
                val jsonObj = JSONObject(jsonString)
                // optString returns an empty string instead of throwing when a key is absent.
                val autoCutUrl = jsonObj.optString("cut")
                val originalUrl = jsonObj.optString("original")

                // submit().get() blocks until the cut image has downloaded and throws
                // ExecutionException if loading fails.
                val autoCutBitmap = Glide.with(activity)
                        .asBitmap()
                        .load(autoCutUrl)
                        .submit()
                        .get()

                // The final post, with isProgress = false, carries the cut bitmap and both URLs
                // returned by the service.
                liveData.postValue(Resource.success(
                    BoardingCoroutineTasks.AutoCutResult(
                        bitmap = autoCutBitmap as Bitmap,
                        autoCutImageUrl = autoCutUrl,
                        originalImageUrl = originalUrl,
                        isProgress = false
                    )
                ))
            } catch (e: FileNotFoundException) {
                // FileNotFoundException has to come before IOException, its superclass; this
                // handler and the four after it post the exception with a null message.
                liveData.postValue(Resource.errorWithException(null, e))
            } catch (e: JSONException) {
                liveData.postValue(Resource.errorWithException(null, e))
            } catch (e: IOException) {
                liveData.postValue(Resource.errorWithException(null, e))
            } catch (e: InterruptedException) {
                liveData.postValue(Resource.errorWithException(null, e))
            } catch (e: ExecutionException) {
                liveData.postValue(Resource.errorWithException(null, e))
            } catch (e: Exception) {
                // Any other exception, including a NullPointerException from the !! assertions, is
                // logged through CrashUtils and reported with a generic message.
                CrashUtils.logException(e)
                liveData.postValue(Resource.errorWithMessage("Unknown error", null))
            }
        }

        return Pair(job, liveData)
    }

}
