/*
 * Shows a bottom sheet with a "have it" and a "want it" icon. The fragment arguments decide which
 * icon is drawn filled, and each icon gets its own EventPostClickListener built with a different
 * number.
 */
package com.fensalix.app.singleItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fensalix.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fensalix.app.activities.EventPostClickListener

class SingleItemBottomDialog : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.fragment_single_item_bottom_dialog, container, false)
        val haveIt: ImageView = view.findViewById(R.id.single_item_have_it)
        val wantIt: ImageView = view.findViewById(R.id.single_item_want_it)

        // When arguments is null these values are null, and a missing key yields false, so both
        // cases leave the icons unfilled.
        val haveSt: Boolean? = arguments?.getBoolean("arg_have_it", false)
        val wantSt: Boolean? = arguments?.getBoolean("arg_want_it", false)

        // Only one icon is filled: if both flags are true, only "have it" changes.
        if (haveSt == true) {
            haveIt.setImageResource(R.drawable.ic_check_fill)
        } else if (wantSt == true) {
            wantIt.setImageResource(R.drawable.ic_bookmark_fill)
        }

        haveIt.setOnClickListener(EventPostClickListener(5))

        wantIt.setOnClickListener(EventPostClickListener(6))

        return view
    }

    class OnWardrobeClickedEvent
    class OnBookmarkClickedEvent

    companion object
}
