package com.fensalix.app.challenges.create

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.fensalix.app.R
import com.fensalix.app.dialogs.FensalixConfirmDialog
import kotlinx.coroutines.launch

class ImageCreateConfirmListener(private val activity: CreateChallengeActivity, private val bitmap: Bitmap) :
    FensalixConfirmDialog.ConfirmDialogListener {
    /**
     * On confirm, creation runs in the activity's lifecycleScope and is cancelled if the activity
     * is destroyed. On decline, controls are re-enabled only if the image fragment still occupies
     * content.
     */
    override fun onResult(result: Boolean) {
        if(result) {
            activity.lifecycleScope.launch {
                activity.createChallenge(bitmap)
            }
        } else {
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.content)
            if(fragment is CreateChallengeImageFragment) {
                fragment.enableControls()
            }
        }
    }
}
