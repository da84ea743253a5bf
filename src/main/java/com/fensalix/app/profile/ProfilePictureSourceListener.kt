/*
 * Handles the choice made in the profile picture source dialog: option 0 opens the system photo
 * picker limited to images, and option 1 takes a photo with the camera. The camera path first
 * checks the CAMERA permission. When it is granted, the path creates a photo URI, stores it on the
 * fragment and launches the camera with it; otherwise it requests the permission through the
 * fragment's permissionLauncher. Any other option index does nothing.
 */
package com.fensalix.app.profile

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.fensalix.app.R
import com.fensalix.app.utils.ImageUtils

class ProfilePictureSourceListener(val fragment: ProfileFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                fragment.profilePicturePickerLauncher.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            }
            1 -> {
                // Select from camera
                val hasCameraPermission = ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
                if (hasCameraPermission) {
                    // The URI is stored on the fragment before launching because the camera
                    // callback in ProfileResultListener gets only a success flag and reads
                    // fragment.outputFileUri to crop the photo.
                    fragment.outputFileUri = ImageUtils.createPhotoFileUri()
                    val outputFileUri = fragment.outputFileUri
                    if (outputFileUri != null) {
                        fragment.cameraLauncher.launch(outputFileUri)
                    }
                } else {
                    val shouldShowRequestPermissionRationale = fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    // Both branches request the permission; the rationale case, which is true
                    // after an earlier denial, first adds a short toast explaining why the camera
                    // is needed.
                    if (shouldShowRequestPermissionRationale) {
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.permission_camera_rationale,
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
                    } else {
                        fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
        }
    }
}
