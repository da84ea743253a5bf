/*
 * Click span for a link found in profile text; it opens the matched text in a WebViewDialog on the
 * fragment's child fragment manager.
 */
package com.fensalix.app.profile

import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fensalix.app.R
import com.fensalix.app.dialogs.WebViewDialog
import java.util.regex.Matcher

class ProfileLinkClickableSpan(private val matcher: Matcher, private val fragment: ProfileFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Reads the matcher's current match at click time, so the matcher must still hold the
        // intended match when the span is tapped.
        var url = matcher.group()
        if (url.startsWith("www.")) url = "http://$url"
        val fm = fragment.childFragmentManager
        val dialog = WebViewDialog.newInstance(url)
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.TDocLoadingDialogTheme)
        dialog.show(fm, "web_view_dialog")
    }
}
