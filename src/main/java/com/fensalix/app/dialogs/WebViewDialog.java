/*
 * Shows a web page in a dialog fragment. newInstance stores the URL. onCreateView builds the
 * toolbar and progress bar, configures the WebView and loads the URL with any headers found in the
 * arguments. Dismissals are forwarded to dismissListener, which is dropped when the fragment
 * detaches.
 */
package com.fensalix.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.fensalix.app.R;
import com.fensalix.app.activities.SettingsDismissListener;
import com.fensalix.app.challenges.create.CreateClickListener;

import java.util.HashMap;

public class WebViewDialog
        extends DialogFragment {

    public ProgressBar progressBar;
    public WebView webView;
    public Toolbar toolbar;
    /**
     * Starts empty and is replaced only when the arguments contain a "headers" entry, which
     * newInstance never adds.
     */
    public HashMap headers = new HashMap();
    public SettingsDismissListener dismissListener;


    public static WebViewDialog newInstance(String url) {
        WebViewDialog dialog = new WebViewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("arg_url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The title feature is requested off before any content is set, and the resize mode
            // keeps the content above the soft keyboard.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (getArguments().containsKey("headers")) {
            // The cast assumes the stored value is a HashMap. A stored null leaves headers null,
            // which the load below treats like an empty map.
            headers = (HashMap) getArguments().getSerializable("headers");
        }

        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        String url = getArguments().getString("arg_url");

        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new CreateClickListener(8, this));
        progressBar = rootView.findViewById(R.id.progressBar);

        if (getArguments() != null && getArguments().containsKey("arg_title")) {
            toolbar.setTitle(getArguments().getString("arg_title"));
            Context context = getContext();
            if (context != null) {
                toolbar.setTitleTextColor(context.getColor(R.color.slate_grey));
            }
        }
        // The progress bar keeps its layout visibility unless show_progress is true. The page
        // client hides it once any page finishes loading.
        if (getArguments() != null && getArguments().getBoolean("show_progress", false)) {
            progressBar.setVisibility(View.VISIBLE);
        }

        webView = rootView.findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript is enabled, while file access and content URL access are all turned off for
        // this WebView.
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // Headers are sent only when at least one is present; otherwise the plain loadUrl overload
        // is used.
        if (headers != null && !headers.isEmpty()) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }

        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing the listener on detach means a dismissal after that point reaches no listener.
        dismissListener = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
