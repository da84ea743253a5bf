/*
 * Handles taps on the collection screen's header controls. A listener built with from set to 0
 * pops the fragment back stack. Any other value opens a bottom sheet: its edit and delete buttons
 * hand the same dialog to CollectionActionClickListener, and its cancel button goes to
 * DialogDismissListener.
 */
package com.fensalix.app.lorlelio

import android.view.View
import android.widget.Button
import app.callbacks.DialogDismissListener
import com.fensalix.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class CollectionMenuClickListener(
    val fragment: CollectionOutfitListFragment,
    val from: Int
) : View.OnClickListener{

    override fun onClick(v: View) {
        when (from) {
            // go back
            0 -> {
                // Does nothing when the fragment has no fragment manager, such as after it is
                // detached.
                fragment.fragmentManager?.popBackStack()
            }
            // show the collection menu
            else -> {
                val dialog = BottomSheetDialog(fragment.requireActivity())
                // Inflated without a parent, so the dialog becomes its container when
                // setContentView runs below.
                val sheet = fragment.requireActivity().layoutInflater.inflate(R.layout.collection_bottom_sheet, null)
                val edit = sheet.findViewById<Button>(R.id.editCollection)
                val delete = sheet.findViewById<Button>(R.id.deleteCollection)
                val cancel = sheet.findViewById<Button>(R.id.cancel)
                // 0: edit the collection, 1: confirm deleting it
                edit.setOnClickListener(CollectionActionClickListener(fragment, dialog, 0))
                delete.setOnClickListener(CollectionActionClickListener(fragment, dialog, 1))
                cancel.setOnClickListener(DialogDismissListener(dialog, 6))
                dialog.setContentView(sheet)
                dialog.show()
            }
        }

    }




}
