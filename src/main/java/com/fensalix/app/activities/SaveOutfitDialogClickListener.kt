package com.fensalix.app.activities

import android.content.DialogInterface
import android.view.View
import com.fensalix.app.R
import com.fensalix.app.lorlelio.SaveOutfitBottomSheetDialog

class SaveOutfitDialogClickListener(private val isUpdate: Boolean, val activity: CanvasObletixActivity): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Both paths set the network-error and close-after-save flags. CanvasObletixObserver
        // reads and clears these flags when the save or update result arrives.
        if (!isUpdate) {
            // Repeated taps do not open a second save sheet while one is held.
            if (activity.saveOutfitDialog == null) {
                activity.model.shouldShowNetworkError = true

                // Close the activity once the outfit has been saved
                activity.model.shouldCloseActivityAfterSavingOutfit = true

                activity.saveOutfitDialog =
                        SaveOutfitBottomSheetDialog.newInstance(activity.model.lastOutfitCollectionId)
                activity.saveOutfitDialog?.show(
                        activity.supportFragmentManager,
                        "SaveOutfitBottomSheetDialog"
                )
            }
        } else {
            val view = activity.findViewById<View>(R.id.btnSave)
            // If the save button is absent, nothing happens and the flags are left unchanged.
            if (view != null) {
                activity.model.shouldShowNetworkError = true
                activity.model.shouldCloseActivityAfterSavingOutfit = true
                activity.onUpdateOutfitButtonClick(view)
            }
        }
    }

}
