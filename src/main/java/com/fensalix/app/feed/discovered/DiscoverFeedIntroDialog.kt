/*
 * Shows the discover-feed intro layout as a bottom sheet whose go_to_discover_button only
 * dismisses it.
 */
package com.fensalix.app.feed.discovered

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.fensalix.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DiscoverFeedIntroDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_discover_feed_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnDone = view.findViewById<Button>(R.id.go_to_discover_button)
        // The button only dismisses the sheet, and any other action comes from whatever shows it.
        btnDone.setOnClickListener { dismiss() }
    }

}
