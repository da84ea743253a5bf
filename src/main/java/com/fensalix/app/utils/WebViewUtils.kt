/*
 * Opens a URL with request headers. It uses a Custom Tab when a Custom Tabs service is found in
 * one named browser package, and a full-screen WebViewDialog otherwise. launchUrl is the only
 * public entry: it runs the support check and picks one of the two private launchers. Each
 * launcher carries the header map along, as a Bundle for the tab and as a serialized argument for
 * the dialog.
 */
package com.fensalix.app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fensalix.app.R
import com.fensalix.app.dialogs.WebViewDialog

object WebViewUtils {

    private fun launchCustomTab(
        context: Context,
        headersMap: HashMap<String, String>,
        prodUrl: String,
        devUrl: String? = null,
    ) {
        // Headers are put into a Bundle sent as Browser.EXTRA_HEADERS; an entry whose value reads
        // as null is left out.
        val headers = Bundle()
        for (headerKey in headersMap.keys) {
            headersMap[headerKey]?.let { headers.putString(headerKey, it) }
        }

        val builder = CustomTabsIntent.Builder()
            .setStartAnimations(
                context,
                R.anim.transition_slide_in,
                R.anim.transition_slide_out
            )
        val customTabsIntent = builder.build()
        customTabsIntent.intent.putExtra(Browser.EXTRA_HEADERS, headers)
        customTabsIntent.launchUrl(
            context,
            Uri.parse(prodUrl)
        )
    }

    @JvmStatic
    fun launchUrl(
        activity: FragmentActivity,
        header: HashMap<String, String>,
        title: String,
        prodUrl: String,
        devUrl: String? = null,
        showProgress: Boolean = true,
    ) {
        // The Custom Tab is chosen whenever the check finds a service; showProgress and title only
        // affect the dialog path.
        if (supportsCustomTabs(activity)) {
            launchCustomTab(
                activity,
                header,
                prodUrl,
                devUrl
            )
        } else {
            launchWebViewDialog(
                activity,
                header,
                title = title,
                prodUrl = prodUrl,
                devUrl = devUrl,
                showProgress = showProgress
            )
        }
    }

    private fun launchWebViewDialog(
        baseActivity: FragmentActivity,
        headersMap: HashMap<String, String>,
        title: String,
        prodUrl: String,
        devUrl: String? = null,
        showProgress: Boolean = true,
    ) {
        val webViewDialog = WebViewDialog()
        val bundle = Bundle()
        // The dialog gets the URL, title, header map and progress flag through these argument
        // keys.
        bundle.putString(
            "arg_url",
            prodUrl
        )
        bundle.putString("arg_title", title)
        bundle.putSerializable("headers", headersMap)
        bundle.putBoolean("show_progress", showProgress)
        webViewDialog.arguments = bundle
        // The style is set before show so that it applies when the dialog is created.
        webViewDialog.setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.FullScreenDialogStyle
        )
        webViewDialog.show(
            baseActivity.supportFragmentManager,
            "web_view_dialog"
        )
    }

    // Custom tabs
    private fun supportsCustomTabs(context: Context): Boolean {
        // Asks the package manager for services that handle the Custom Tabs action, limited to the
        // single package set on the intent; any match counts as support.
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        serviceIntent.setPackage("com.android.chrome")
        val intentServices =
            context.packageManager.queryIntentServices(serviceIntent, 0)
        return intentServices.isNotEmpty()
    }
}
