/*
 * Keeps the comment screen's root container as tall as the visible part of its app bar, resizing
 * it on every collapse or expand offset the app bar reports.
 */
package com.fensalix.app.activities;

import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

public final class CommentAppBarOffsetListener implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {

    public final CommentActivity activity;

    public CommentAppBarOffsetListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ViewGroup.LayoutParams layoutParams = this.activity.rootContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // The offset is zero when fully expanded and negative while collapsing, so a 200-pixel bar
        // at offset -50 yields 150.
        int newHeight = appBarLayout.getHeight() + verticalOffset;
        // Only reapplies the params when the height changed, so repeated callbacks with the same
        // offset cause no extra layout pass.
        if (marginLayoutParams.height != newHeight) {
            marginLayoutParams.height = appBarLayout.getHeight() + verticalOffset;
            this.activity.rootContainer.setLayoutParams(layoutParams);
        }
    }
}
