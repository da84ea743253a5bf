/*
 * Receives the results of the profile screen's activity launchers and the report dialog,
 * dispatching on the resultType given at construction. Picked or captured image URIs go to
 * fragment.startCrop with a request code that marks where the image came from. A granted camera
 * permission leads straight to creating a photo URI and launching the camera. Submitting a report
 * queues a user report and confirms it with a toast.
 */
package com.fensalix.app.profile

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.fensalix.app.R
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.trackReportSent

/**
 * T must match what the launcher delivers for the chosen resultType: a Uri for 0 and 2, and a
 * Boolean for 3 and for the permission path; a mismatch fails at the casts below with
 * ClassCastException.
 */
class ProfileResultListener<T>(val fragment: ProfileFragment, val resultType: Int) : ActivityResultCallback<T>, ReportDialog.ReportDialogListener {
    override fun onActivityResult(result: T) {
        when (resultType){
            0 -> {
                val uri = result as Uri?
                if (uri != null) {
                    // Gallery picks and camera photos crop with CAMERA_REQUEST_CODE; resultType 2
                    // uses READ_EXTERNAL_CODE.
                    fragment.startCrop(uri, CAMERA_REQUEST_CODE)
                }
            }

            2 -> {
                val uri = result as Uri?
                if (uri != null) {
                    fragment.startCrop(uri, READ_EXTERNAL_CODE)
                }
            }

            3 -> {
                // The camera only reports success, so the image is read from
                // fragment.outputFileUri, which must be set before the camera is launched; on
                // false nothing happens.
                val success = result as Boolean
                if (success) {
                    val uri = fragment.outputFileUri
                    if (uri != null) {
                        fragment.startCrop(uri, CAMERA_REQUEST_CODE)
                    }
                }
            }

            else -> {
                // Every resultType other than 0, 2 and 3, including 1, is read as the camera
                // permission result. For example, a grant creates a new photo URI, stores it on
                // the fragment and launches the camera, so a later true result with resultType 3
                // crops that same URI.
                val granted = result as Boolean
                if (granted) {
                    val photoUri = ImageUtils.createPhotoFileUri()
                    fragment.outputFileUri = photoUri
                    if (photoUri != null) {
                        fragment.cameraLauncher.launch(photoUri)
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.permission_denied_use_gallery,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    override fun onReportSubmitted(reason: String?) {
        val userItem = fragment.userItem
        val report = ParseUtils.createUserReportObject(
            CacheUtils.createEmptyParseUser(userItem?.userId),
            reason
        )
        // saveEventually queues the save until it can be sent, so the toast and tracking event
        // follow at once without waiting for it; the reported user is referenced through an empty
        // user built from userId, which is null when no profile is loaded.
        report.saveEventually()
        Toast.makeText(
            fragment.activity,
            R.string.profile_reported,
            Toast.LENGTH_LONG
        ).show()
        trackReportSent("profile")
    }
}
