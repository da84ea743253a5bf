/*
 * Handles the uploaded profile picture URL. While the fragment is at least STARTED, it loads the
 * image into the round profile view at the small profile size. When MainActivity is the host, it
 * also asks the activity to refresh the profile tab. Errors show a generic toast and are logged.
 */
package com.fensalix.app.profile

import android.graphics.Color
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.main.MainActivity
import com.fensalix.app.utils.Constants
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ProfilePictureSaveObserver(private val fragment: ProfileFragment) : SingleObserver<String> {
    override fun onSubscribe(d: Disposable) {
        fragment.disposables.add(d)
    }

    override fun onSuccess(fileUrl: String) {
        if (fragment.lifecycle.currentState >= Lifecycle.State.STARTED) {
            val imageView = fragment.ivProfilePicture
            imageView!!.setCircleBackgroundColor(Color.TRANSPARENT)
            Glide.with(fragment.requireActivity())
                .load(fileUrl)
                .override(Constants.PROFILE_SMALL_IMAGE_SIZE, Constants.PROFILE_SMALL_IMAGE_SIZE)
                .centerCrop()
                .into(imageView)
            val activity = fragment.activity
            if (activity is MainActivity) {
                activity.updateProfileTabDelayed(false)
            }
        }
    }

    override fun onError(e: Throwable) {
        Toast.makeText(fragment.requireContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show()
        Timber.e(e)
    }
}
