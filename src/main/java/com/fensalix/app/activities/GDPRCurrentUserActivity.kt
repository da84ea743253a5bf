/*
 * Shows a consent screen for an existing user. It builds two notice texts from format strings and
 * turns the privacy policy, terms and updates phrases inside them into links. Each link opens a
 * WebViewDialog with a page picked by App.LOCALE, using the German variant when it is "de". The
 * accept button hands control to ActionClickListener with kind 4, and back presses are swallowed,
 * so that button is the way off this screen.
 */
package com.fensalix.app.activities

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.utils.EdgeToEdgeHelper

class GDPRCurrentUserActivity : AppCompatActivity() {
    companion object {
        /**
         * Shows the url in a WebViewDialog styled as a normal dialog with the app theme, on this
         * activity's fragment manager and tagged web_view_dialog; each of the three link spans
         * below calls it.
         */
        fun openWebView(activity: GDPRCurrentUserActivity, url: String) {
            val ft = activity.supportFragmentManager
            val df = WebViewDialog.newInstance(url)
            df.setStyle(DialogFragment.STYLE_NORMAL, R.style.FensalixDialogTheme)
            df.show(ft, "web_view_dialog")
        }
    }

    lateinit var gdprCurrentUser_btn_acccept: Button
    lateinit var gdprCurrentUser_tv_text_2: TextView
    lateinit var gdprCurrentUser_tv_text_4: TextView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gdpr_current_user)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        gdprCurrentUser_btn_acccept = findViewById(R.id.btn_i_accept)
        gdprCurrentUser_tv_text_2 = findViewById(R.id.txt_accept_privacy)
        gdprCurrentUser_tv_text_4 = findViewById(R.id.txt_accept_updates)
        val txtAcceptPrivacy = getString(R.string.text_accepting_new_policy)
        val txtAcceptUpdates = getString(R.string.text_accepting_new_updates)
        val txtPrivacy = getString(R.string.text_privacy_policy)
        val txtTerms = getString(R.string.text_terms)
        val txtUpdates = getString(R.string.title_04_new_updates)
        // The spans below depend on each phrase appearing literally in the formatted text, so
        // every translation of the notice strings must keep its placeholders.
        val privacy = String.format(txtAcceptPrivacy, txtPrivacy, txtTerms)
        val updates = String.format(txtAcceptUpdates, txtUpdates)
        val spannable1: SpannableString = SpannableString(privacy)
        val spannable2: SpannableString = SpannableString(updates)
        // indexOf gives the first occurrence, and each span runs from there for the phrase length
        // with the end exclusive; for example, a 14-character phrase found at offset 20 covers
        // offsets 20 up to 34.
        val indexPrivacy = privacy.indexOf(txtPrivacy)
        val indexTerms = privacy.indexOf(txtTerms)
        val indexUpdates = updates.indexOf(txtUpdates)
        // Each phrase gets two spans over the same range: a ClickableSpan that opens the page and
        // a TextAppearanceSpan that gives it the link styling.
        val clickablePrivacyPolicy = object : ClickableSpan() {
            override fun onClick(view: View) {
                val url =
                    if (App.LOCALE == "de") "https://www.fashion-app.example/privacy-policy"
                    else "https://www.fashion-app.example/privacy-policy-en"
                openWebView(
                    this@GDPRCurrentUserActivity,
                    url
                )
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // edge.
        spannable1.setSpan(
            clickablePrivacyPolicy,
            indexPrivacy,
            indexPrivacy + txtPrivacy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable1.setSpan(
            TextAppearanceSpan(this, R.style.FensalixClickableSpan),
            indexPrivacy,
            indexPrivacy + txtPrivacy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickableTermsAndConditions = object : ClickableSpan() {
            override fun onClick(view: View) {
                val url =
                    if (App.LOCALE == "de") "https://www.fashion-app.example/terms-of-usage-de"
                    else "https://www.fashion-app.example/terms-of-usage"
                openWebView(this@GDPRCurrentUserActivity, url)
            }
        }
        spannable1.setSpan(
            clickableTermsAndConditions,
            indexTerms,
            indexTerms + txtTerms.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable1.setSpan(
            TextAppearanceSpan(this, R.style.FensalixClickableSpan),
            indexTerms,
            indexTerms + txtTerms.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        gdprCurrentUser_tv_text_2.text = spannable1
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans,
        // and the links would do nothing.
        gdprCurrentUser_tv_text_2.movementMethod = LinkMovementMethod.getInstance()
        val clickableWhatAreMyOptions = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url =
                    if (App.LOCALE == "de") "https://www.fashion-app.example/updates-terms-services-privacy-policy-de/"
                    else "https://www.fashion-app.example/updates-terms-services-privacy-policy/"
                openWebView(
                    this@GDPRCurrentUserActivity,
                    url
                )
            }
        }
        spannable2.setSpan(
            clickableWhatAreMyOptions,
            indexUpdates,
            indexUpdates + txtUpdates.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable2.setSpan(
            TextAppearanceSpan(this, R.style.FensalixClickableSpan),
            indexUpdates,
            indexUpdates + txtUpdates.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        gdprCurrentUser_tv_text_4.text = spannable2
        gdprCurrentUser_tv_text_4.movementMethod = LinkMovementMethod.getInstance()
        // Kind 4 selects the accept action inside ActionClickListener, where the actual behaviour
        // is defined.
        gdprCurrentUser_btn_acccept.setOnClickListener(ActionClickListener(4, this))
    }

    /**
     * Not calling super means back presses are simply dropped.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
