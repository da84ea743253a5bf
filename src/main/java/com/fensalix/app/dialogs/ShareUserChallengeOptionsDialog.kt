/*
 * Shows a bottom sheet with three share-related buttons, each wired to
 * ShareUserChallengeOptionsClickListener with its own index.
 */
package com.fensalix.app.dialogs

import com.fensalix.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ShareUserChallengeOptionsDialog  : BottomSheetDialogFragment() {

    interface ShareUserChallengeDialogListener

    companion object {}

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        val rootView = inflater.inflate(
            R.layout.dialog_share_user_challenge_options,
            container,
            false
        )

        // The listener chooses its action by index. Indices 0 and 1 mark the two share buttons,
        // and index 2, the save button, falls to its default branch, which dismisses this dialog.
        rootView.findViewById<android.view.View>(R.id.optionsUserChallengeFB)
            .setOnClickListener(ShareUserChallengeOptionsClickListener(this, 0))

        rootView.findViewById<android.view.View>(R.id.optionsUserChallengeTW)
            .setOnClickListener(ShareUserChallengeOptionsClickListener(this, 1))

        rootView.findViewById<android.view.View>(R.id.optionsUserChallengeSave)
            .setOnClickListener(ShareUserChallengeOptionsClickListener(this, 2))

        return rootView
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
    }
}
