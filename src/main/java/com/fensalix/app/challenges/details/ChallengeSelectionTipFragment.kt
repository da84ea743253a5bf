/*
 * Shows the selection tip as a dialog with no title bar. Its close button is given a
 * ChallengeDetailsClickListener with code 19 and this fragment as the target.
 */
package com.fensalix.app.challenges.details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.fensalix.app.R

class ChallengeSelectionTipFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it is done here. A null window skips the request.
        d.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_selection_tip, container, false).apply {
            findViewById<Button>(R.id.closeButton).setOnClickListener(ChallengeDetailsClickListener(
                19, this@ChallengeSelectionTipFragment))
        }
    }
}
