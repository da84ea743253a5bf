/*
 * WebView that passes each scroll change, after the base handling, to one optional callback that
 * takes no arguments, so the callback has to read positions itself.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.webkit.WebView;

public class ObservableWebView extends WebView {
    public OnScrollChangedCallback scrollCallback;

    protected ObservableWebView() {
        super((Context) null);
    }

    @Override
    public final void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);

        if (scrollCallback != null) {
            scrollCallback.onScrolled();
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public interface OnScrollChangedCallback {
        void onScrolled();
    }

}
