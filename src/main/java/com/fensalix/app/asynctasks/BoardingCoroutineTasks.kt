/*
 * Stores a profile picture for the current Parse user during boarding, either from a bitmap
 * already in memory or from an image URL fetched through Glide. Both paths compress the image to
 * JPEG at quality 90 on Dispatchers.IO. They upload it as a ParseFile and then link it to the
 * user's profilePicture field. saveBitmap reports its outcome through the MutableLiveData it
 * returns. AutoCutResult is the payload posted by the auto-cut task.
 */
package com.fensalix.app.asynctasks

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.fensalix.app.Resource
import com.fensalix.app.activities.BoardingActivity
import com.fensalix.app.utils.ImageUtils
import com.parse.ParseException
import com.parse.ParseFile
import com.parse.ParseUser
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BoardingCoroutineTasks {

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?): MutableLiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A null bitmap skips the upload entirely, yet success with an empty string is
                // still posted.
                bitmap?.let {
                    val bytes = ImageUtils.createJPGBytes(bitmap, 90)
                    val image = ParseFile("image.jpg", bytes)
                    // The file is saved before it is put on the user, so the user record refers to
                    // a file that has already been uploaded.
                    image.save()
                    // run makes the current user the receiver, so put and save act on it, and save
                    // blocks on this IO thread.
                    ParseUser.getCurrentUser().run {
                        put("profilePicture", image)
                        save()
                    }
                }
                liveData.postValue(Resource.success(""))
            } catch (e: ParseException) {
                liveData.postValue(Resource.errorWithException(e.message, e))
            }
        }
        return liveData
    }

    @JvmStatic
    fun saveUrl(activity: BoardingActivity, url: String?) {
        val liveData = MutableLiveData<Resource<String>>()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Glide centre-crops the image to 400 x 400 before compression; get() blocks and
                // wraps load failures in an ExecutionException.
                val bitmap: Bitmap = Glide.with(activity)
                        .asBitmap()
                        .load(url)
                        .centerCrop()
                        .submit(400, 400)
                        .get()
                val bytes = ImageUtils.createJPGBytes(bitmap, 90)
                val image = ParseFile("image.jpg", bytes)
                image.save()
                ParseUser.getCurrentUser().run {
                    put("profilePicture", image)
                    save()
                }
                liveData.postValue(Resource.success(""))
            } catch (e: ParseException) {
                liveData.postValue(Resource.success(""))
            } catch (e: InterruptedException) {
                liveData.postValue(Resource.errorWithException(e.message, e))
            } catch (e: ExecutionException) {
                liveData.postValue(Resource.errorWithException(e.message, e))
            }
        }
    }

    /**
     * bitmap is the image to show; the two URLs stay at their null defaults except on the final
     * result, where isProgress is false.
     */
    data class AutoCutResult(
        val bitmap: Bitmap?,
        val autoCutImageUrl: String? = null,
        val originalImageUrl: String? = null,
        val isProgress: Boolean = false
    )

}
