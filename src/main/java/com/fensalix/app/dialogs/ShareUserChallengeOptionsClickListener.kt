package com.fensalix.app.dialogs

/**
 * Position is the option index set by ShareUserChallengeOptionsDialog. Index 2 dismisses the
 * dialog.
 */
class ShareUserChallengeOptionsClickListener(
    private val dialog: ShareUserChallengeOptionsDialog,
    private val position: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {

        // The two share targets have no listener behind them, so choosing one fails.
        when (position) {
            0 -> throw NullPointerException()
            1 -> throw NullPointerException()
            else -> dialog.dismiss()
        }
    }
}
