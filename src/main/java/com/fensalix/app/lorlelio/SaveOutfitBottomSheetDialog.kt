/*
 * A bottom sheet for saving an outfit, which hosts CollectionsFragment in its own child container
 * and opens it on the last used collection id passed through newInstance. The sheet reports cancel
 * and dismiss to a Callback. That callback is either set through setCollectionsCallback before
 * attach or, failing that, taken from the host context.
 */
package com.fensalix.app.lorlelio

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.fensalix.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SaveOutfitBottomSheetDialog : BottomSheetDialogFragment() {
    interface Callback {
        fun onSheetCancelled()
        fun onDismiss()
    }

    /**
     * Not kept across recreation: after the sheet is recreated it is null again, so onAttach falls
     * back to the context.
     */
    var callback: Callback? = null

    fun setCollectionsCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when no callback was set and the context does not implement Callback.
        if (callback == null) {
            if (context is Callback) {
                callback = context
            } else {
                throw IllegalArgumentException("The activity hosting this bottom dialog must implement SaveOutfitBottomSheetDialog.Callback")
            }
        }
    }

    /**
     * A cancel by back press or outside touch is followed by a dismiss, so the callback gets
     * onSheetCancelled and then onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        callback?.onSheetCancelled()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.save_outfit_bottom_sheet, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when no id was passed to newInstance.
        val lastCollectionId = arguments?.getString(ARG_KEY_LAST_COLLECTION_ID)

        val collections = CollectionsFragment.newInstance(lastCollectionId, false)
        // Added to the child back stack, so the sheet's own back stack starts with the collections
        // list.
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, collections)
            .addToBackStack("CollectionsFragment").commit()
    }

    companion object {

        private const val ARG_KEY_LAST_COLLECTION_ID = "arg_last_collection_id"

        /** Fragment tag the sheet is shown under. */
        const val tag = "SaveOutfitBottomSheetDialog"

        fun newInstance(lastCollectionId: String?): SaveOutfitBottomSheetDialog {
            val dialog = SaveOutfitBottomSheetDialog()
            // Kept in the arguments so the id survives recreation. A null id is stored as it is.
            dialog.arguments = bundleOf(ARG_KEY_LAST_COLLECTION_ID to lastCollectionId)
            return dialog
        }
    }
}
