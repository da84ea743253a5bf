/*
 * Receives the result of saving the profile banner and updates the fragment's banner view. A
 * present URL is loaded with Glide and an empty Optional means the banner was cleared, so the
 * default drawable is shown. The subscription is added to the fragment's disposables. UI updates
 * run only while the fragment is at least STARTED, and results that arrive later are dropped
 * without a toast.
 */
package com.fensalix.app.profile

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.pojos.Optional
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import timber.log.Timber

class BannerSaveObserver(private val fragment: ProfileFragment) : SingleObserver<Optional<String>> {
    override fun onSubscribe(d: Disposable) {
        fragment.disposables.add(d)
    }

    override fun onSuccess(url: Optional<String>) {
        if (fragment.lifecycle.currentState >= Lifecycle.State.STARTED) {
            if (!url.isEmpty()) {
                Toast.makeText(fragment.requireContext(), R.string.wallpaper_updated, Toast.LENGTH_SHORT).show()
                Glide.with(fragment.requireActivity()).load(url.value).centerCrop().into(fragment.ivProfileBanner)
            } else {
                Toast.makeText(fragment.requireContext(), R.string.wallpaper_removed, Toast.LENGTH_SHORT).show()
                fragment.ivProfileBanner.setImageResource(R.drawable.default_user_profile_banner)
            }
        }
    }

    override fun onError(e: Throwable) {
        Toast.makeText(fragment.requireContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show()
        Timber.e(e)
    }
}
