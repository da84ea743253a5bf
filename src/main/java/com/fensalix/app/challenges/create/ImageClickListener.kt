/*
 * Handles the image step's clicks, chosen by the Action given at construction. Pick launches the
 * photo picker limited to images, submit hands selectedBitmap to the host, and previous calls
 * onPrevious.
 */
package com.fensalix.app.challenges.create

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class ImageClickListener(private val fragment: CreateChallengeImageFragment, private val action: Action) : View.OnClickListener {
    enum class Action {
        ACTION_PICK_IMAGE, ACTION_SUBMIT, ACTION_PREVIOUS
    }
    override fun onClick(v: View) {
        when(action) {
            Action.ACTION_PICK_IMAGE -> {
                fragment.photoPickerLauncher.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            }
            Action.ACTION_SUBMIT -> {
                val bitmap = fragment.selectedBitmap
                // With no bitmap yet, submit does nothing; otherwise all three controls are
                // disabled before the host is called, so a second tap cannot resubmit until
                // enableControls runs.
                if(bitmap != null) {
                    fragment.btnCreate.isEnabled = false
                    fragment.btnPrevious.isEnabled = false
                    fragment.ivImage.isEnabled = false
                    fragment.listener?.onImageConfirmed(bitmap)
                }
            }
            Action.ACTION_PREVIOUS -> {
                fragment.listener?.onPrevious()
            }
        }
    }
}
