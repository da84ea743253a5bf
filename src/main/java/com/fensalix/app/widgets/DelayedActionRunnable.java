package com.fensalix.app.widgets;

import android.view.ViewGroup;

/**
 * Runs one of three delayed tasks, chosen by mode. The group must be the view type that mode casts
 * to: 0 a ObletixDrawer, 1 a ObletixRecyclerView, any other a StickerView.
 */
public final class DelayedActionRunnable implements Runnable {
    public final int mode;
    public final ViewGroup group;

    public DelayedActionRunnable(ViewGroup group, int mode) {
        this.mode = mode;
        this.group = group;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ViewGroup group = this.group;
        switch (mode) {
            case 0 -> {
                ObletixDrawer d = (ObletixDrawer)group;
                d.applyPanelMargins();
            }
            case 1 -> {
                ObletixRecyclerView r = (ObletixRecyclerView)group;
                int x = ObletixRecyclerView.smallOffsetPx;
                int currentY = r.getScrollY();
                // Snap once scrolling has stopped, otherwise check again later
                if (r.lastScrollY - currentY == 0) {
                    int amount = 0;
                    r.snapToCenterItem(amount);
                } else {
                    r.lastScrollY = r.getScrollY();
                    // Checks again every 100 ms until two checks in a row see the same scroll
                    // position.
                    r.postDelayed(r.centerSnapRunnable, 100L);
                }
            }
            default -> {
                StickerView v = (StickerView)group;
                v.listener.onStickerChanged();
            }
        }
    }
}
