/*
 * Shows a premium-account dialog with the fullscreen dialog theme, in one of two variants chosen
 * by the ARG_TYPE argument set in newInstance. TYPE_FEATURE shows the feature text and hides the
 * subscribe action and its divider. TYPE_DIALOG shows the general text with both visible. Tapping
 * the background only dismisses. Tapping subscribe dismisses and then starts the paywall through
 * an activity-result launcher registered when the fragment is constructed.
 */
package com.fensalix.app.profile

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.fensalix.app.R
import com.fensalix.app.monetization.paywall.ShowPaywall

class PremiumAccountDialogFragment : DialogFragment() {

    companion object {

        const val ARG_TYPE = "com.fensalix.app.profile.args.TYPE"
        /**
         * Equals 0, the value getInt returns for a missing key, so an unset type behaves as
         * TYPE_DIALOG.
         */
        const val TYPE_DIALOG = 0
        const val TYPE_FEATURE = 1

        // ==========================================================================================
        // PUBLIC METHODS
        // ==========================================================================================
        fun newInstance(type: Int): PremiumAccountDialogFragment {
            val fragment = PremiumAccountDialogFragment()

            // The style has to be set before the dialog is created, so setting it in the factory
            // gives every instance made here the fullscreen theme.
            fragment.setStyle(STYLE_NORMAL, R.style.Base_Theme_App_Dialog_Fullscreen)
            fragment.arguments = Bundle().also {
                it.putInt(ARG_TYPE,type)
            }

            return fragment
        }
    }

    // ==========================================================================================
    // FIELDS AND PROPERTIES
    // ==========================================================================================
    private lateinit var actionDivider: View
    private lateinit var root: ConstraintLayout
    private lateinit var txtDetails: TextView
    private lateinit var txtSubscribe: TextView

    // Launcher for showing the paywall
    val paywallLauncher = registerForActivityResult(ShowPaywall()) { }

    // =========================================================================================
    // LIFECYCLE
    // =========================================================================================
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Window features must be requested before the dialog's content is set, which is why this
        // happens in onCreateDialog rather than after the view is inflated.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // With a transparent window background, only the inflated layout decides what is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_premium_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionDivider = view.findViewById(R.id.action_divider)
        root = view.findViewById(R.id.root)
        txtDetails = view.findViewById(R.id.txt_details)
        txtSubscribe = view.findViewById(R.id.txt_subscribe)

        // ---------------------------------------------------------
        //  REQUESTED FEATURE VIEW
        // ---------------------------------------------------------
        if(arguments?.getInt(ARG_TYPE) == TYPE_FEATURE) {
            txtDetails.setText(R.string.screen_profile_premium_account_dialog_body_feature)
            actionDivider.visibility = View.GONE
            txtSubscribe.visibility = View.GONE
        }
        // ---------------------------------------------------------
        //  DIALOG TYPE VIEW
        // ---------------------------------------------------------
        else if(arguments?.getInt(ARG_TYPE) == TYPE_DIALOG){
            // A bundle without ARG_TYPE reads as 0 and lands here. With no arguments at all,
            // neither branch runs and the views keep the visibility from the layout.
            txtDetails.setText(R.string.screen_profile_premium_account_dialog_body_general)
            actionDivider.visibility = View.VISIBLE
            txtSubscribe.visibility = View.VISIBLE
        }

        // Taps on the root that no child consumes close the dialog.
        root.setOnClickListener {
            dismiss()
        }

        txtSubscribe.setOnClickListener {
            dismiss()
            // The paywall is launched with a null input, and its result callback is empty, so the
            // outcome is not handled here.
            paywallLauncher.launch(null)
        }

    }
}
