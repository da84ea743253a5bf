/*
 * Shows a bottom sheet whose two buttons report to an optional caller-set listener and then close
 * the sheet. Each button gets a BannerButtonClickListener holding which button it is and the
 * fragment. On click, that listener calls the matching callback and dismisses. The remove button
 * can be hidden through the ARG_ALLOW_REMOVAL argument. The listener is cleared on dismiss, so it
 * has to be set again for every showing.
 */
package com.fensalix.app.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fensalix.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with remove and select buttons. Removal is reported through onBannerRemove and
 * select through onBannerCancel.
 */
class BannerBottomDialog : BottomSheetDialogFragment() {

    // ==========================================================================================
    // FIELDS AND PROPERTIES
    // ==========================================================================================
    var listener: BannerBottomDialogListener? = null

    // =========================================================================================
    // LIFECYCLE METHODS
    // =========================================================================================
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_bottom_dialog_banner, container, false)

        // allow removing?
        val allowRemoval = arguments?.getBoolean(ARG_ALLOW_REMOVAL, true) != false
        // Removal stays allowed when the key is absent, because getBoolean defaults to true. It is
        // also allowed when there are no arguments at all, since the null result still passes the
        // != false check.
        view.findViewById<View>(R.id.remove_button).apply {
            if (allowRemoval) {
                visibility = View.VISIBLE
                setOnClickListener(BannerButtonClickListener(BannerButton.REMOVE, this@BannerBottomDialog))
            } else visibility = View.GONE
        }

        // select
        view.findViewById<View>(R.id.select_button).setOnClickListener(BannerButtonClickListener(BannerButton.SELECT, this))

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Once cleared, the dismissed sheet no longer holds the host, and any later callback
        // through the safe call does nothing.
        listener = null
    }

    // ==========================================================================================
    // ENUM
    // ==========================================================================================
    private enum class BannerButton { REMOVE, SELECT }

    // ==========================================================================================
    // INTERFACE
    // ==========================================================================================
    interface BannerBottomDialogListener {
        fun onBannerRemove()
        fun onBannerCancel()
    }

    /**
     * As a nested (not inner) class, it reaches the fragment only through its explicit field.
     */
    private class BannerButtonClickListener constructor(private val button: BannerButton, private val fragment: BannerBottomDialog) : View.OnClickListener {

        override fun onClick(v: View) {
            when (button) {
                // Select has the listener open the banner picker, then closes the sheet.
                BannerButton.SELECT -> {
                    fragment.listener?.onBannerCancel()
                    fragment.dismiss()
                }
                BannerButton.REMOVE -> {
                    // The callback comes before dismiss(), as onDismiss nulls listener.
                    fragment.listener?.onBannerRemove()
                    fragment.dismiss()
                }
            }
        }
    }

    /**
     * Read in onCreateView, where passing false hides the remove button.
     */
    companion object {
        // ==========================================================================================
        // CONSTANTS
        // ==========================================================================================
        const val ARG_ALLOW_REMOVAL: String = "arg_allow_removal"
    }
}
