/*
 * Forwards a long press on a wallpaper item to the listener, using the position captured at
 * construction, and returns true so the long press counts as consumed.
 */
package com.fensalix.app.wallpapers;

import android.view.View;

public final class WallpaperLongClickListener implements View.OnLongClickListener {

    public final WallpaperAdapter.WallpaperListener listener;
    public final int position;

    public WallpaperLongClickListener(final WallpaperAdapter.WallpaperListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(final View v) {
        listener.onWallpaperLongPressed(position);
        return true;
    }
}
