package com.fensalix.app.profile

import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.fensalix.app.App
import com.fensalix.app.pojos.Optional
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.RalviLinAnalytics
import com.parse.ParseFile
import com.parse.ParseUser
import java.util.concurrent.Callable

/**
 * Saves the cropped banner image on the current user, or removes the banner when imageUri is
 * null. Blocking Parse calls: run it off the main thread. The result carries the banner URL, null
 * after a removal. (The same job as kind 12 of app.callbacks.TaskCallable, which is not built.)
 */
class BannerUploadCallable(private val imageUri: Uri?, private val fragment: ProfileFragment) : Callable<Optional<String>> {

    override fun call(): Optional<String> {
        val user = ParseUser.getCurrentUser()
        val url = if (imageUri != null) {
            val bitmap = Glide.with(fragment.requireContext())
                .asBitmap()
                .load(imageUri)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
            val file = ParseFile("banner.jpg", ImageUtils.createJPGBytes(bitmap, 90))
            // The file is saved before it is put on the user, so the saved user refers to an
            // uploaded file.
            file.save()
            user.put("banner", file)
            user.save()
            App.getApp().firebaseInstance.setUserProperty("profile_banner", "premium")
            RalviLinAnalytics.setUserProperty("profile_banner", "premium")
            file.url
        } else {
            user.remove("banner")
            user.save()
            App.getApp().firebaseInstance.setUserProperty("profile_banner", "default")
            RalviLinAnalytics.setUserProperty("profile_banner", "default")
            null
        }
        fragment.userItem?.bannerUrl = url
        return Optional(url)
    }
}
