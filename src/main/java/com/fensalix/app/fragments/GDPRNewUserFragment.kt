/*
 * Shows the consent screen for new users, with an accept button, a cancel link, and a legal text
 * in which the privacy-policy and terms phrases open web dialogs. The host activity must implement
 * GDPRNewUserFragmentListener, which onAttach checks. GdprClickListener handles cancel and accept
 * clicks, and the cancel code depends on the ARG_DELETE_USER argument. The progressDialog field is
 * set by outside callbacks during account deletion and cleared here in onPause.
 */
package com.fensalix.app.fragments

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.dialogs.WebViewDialog

class GDPRNewUserFragment : Fragment() {
    var listener: GDPRNewUserFragmentListener? = null
    var progressDialog: ProgressDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Re-throws with a message naming the context, so a host without the interface fails at
        // attach time rather than on first use.
        listener = try {
            context as GDPRNewUserFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement GDPRNewUserFragmentListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view : View = inflater.inflate(R.layout.gdpr_new_user_fragment, container, false)
        // A missing argument bundle or key counts as false and gives cancel code 1; true gives
        // code 0.
        val isDeleteAccount = arguments?.getBoolean(ARG_DELETE_USER) ?: false
        val cancelTextView = view.findViewById<TextView>(R.id.cancel)
        if (isDeleteAccount) {
            cancelTextView.setOnClickListener(GdprClickListener(this, 0))
        } else {
            cancelTextView.setOnClickListener(GdprClickListener(this, 1))
        }
        val privacyPolicy = getString(R.string.action_privacy_policy)
        val termsAndConditions = getString(R.string.action_terms_and_conditions)
        val legal = getString(R.string.gdpr_new_user_legal)
        val spannableString = SpannableString(legal)
        // indexOf returns -1 when a phrase is absent from the translated legal string, and setSpan
        // then throws; every translation must contain both phrases verbatim.
        val privacyPolicyStartPosition = legal.indexOf(privacyPolicy)
        val termsAndConditionsStartPosition = legal.indexOf(termsAndConditions)
        val privacyPolicyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                var url = "https://www.fashion-app.example/privacy-policy-en"
                // The German locale selects a different address for each document; every other
                // locale uses the default one.
                if (App.LOCALE == "de") {
                    url = "https://www.fashion-app.example/privacy-policy"
                }
                val webViewDialog = WebViewDialog.newInstance(url)
                webViewDialog.setStyle(DialogFragment.STYLE_NORMAL, 2131951635)
                webViewDialog.show(childFragmentManager, "web_view_dialog")
            }
        }
        val termsAndConditionsClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                var url = "https://www.fashion-app.example/terms-of-usage"
                if (App.LOCALE == "de") {
                    url = "https://www.fashion-app.example/terms-of-usage-de"
                }
                val webViewDialog = WebViewDialog.newInstance(url)
                webViewDialog.setStyle(DialogFragment.STYLE_NORMAL, 2131951635)
                webViewDialog.show(childFragmentManager, "web_view_dialog")
            }
        }
        // Each phrase gets two spans over the same range: a clickable span and a bold text
        // appearance. Example: a phrase starting at index 40 with length 14 spans indices 40 to
        // 53, since the end index 54 is exclusive.
        spannableString.setSpan(
            privacyPolicyClickableSpan,
            privacyPolicyStartPosition,
            privacyPolicyStartPosition + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            TextAppearanceSpan(requireContext(), R.style.Fensalix_TextAppearance_Bold), privacyPolicyStartPosition,
            privacyPolicyStartPosition + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            termsAndConditionsClickableSpan, termsAndConditionsStartPosition,
            termsAndConditionsStartPosition + termsAndConditions.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            TextAppearanceSpan(requireContext(), R.style.Fensalix_TextAppearance_Bold),
            termsAndConditionsStartPosition,
            termsAndConditionsStartPosition + termsAndConditions.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val legalTextView = view.findViewById<TextView>(R.id.gdprNewUserLegal)
        // The transparent highlight hides the tap selection colour. LinkMovementMethod is what
        // delivers taps to the clickable spans.
        legalTextView.setHighlightColor(Color.TRANSPARENT)
        legalTextView.text = spannableString
        legalTextView.movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<Button>(R.id.buttonGdPrNewUserAccept).setOnClickListener(
            GdprClickListener(this, 2)
        )
        return view
    }

    /**
     * Dismisses any progress dialog when the fragment pauses. A deletion that finishes later then
     * finds the field null and dismisses nothing.
     */
    override fun onPause() {
        super.onPause()
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    companion object {
        private const val ARG_DELETE_USER = "arg_delete_user"
    }

    interface GDPRNewUserFragmentListener {
        fun onContinue()
    }
}
