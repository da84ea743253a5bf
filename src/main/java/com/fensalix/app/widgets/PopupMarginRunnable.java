/*
 * Moves the popup's triangle view so that its left margin (mode 0) or its right margin (other
 * modes) puts the triangle's centre offset pixels from that side. The triangle's layout params
 * must be RelativeLayout params, or the cast fails.
 */
package com.fensalix.app.widgets;

import android.view.View;
import android.widget.RelativeLayout;

public final class PopupMarginRunnable implements Runnable {
    public final int mode;
    public final AbsPopupView view;
    public final float offset;

    public PopupMarginRunnable(AbsPopupView view, float offset, int mode) {
        this.mode = mode;
        this.view = view;
        this.offset = offset;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                View triangleView = view.triangleView;

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)triangleView.getLayoutParams();
                // Example: offset 120.7 on a 31 px wide triangle gives 120 - 15 = 105; before
                // layout the width is 0, so the margin is the whole offset.
                lp.leftMargin = (int) offset - triangleView.getWidth() / 2;
                triangleView.setLayoutParams(lp);
            }
            default -> {
                View triangleView = view.triangleView;

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)triangleView.getLayoutParams();
                lp.rightMargin = (int) offset - triangleView.getWidth() / 2;
                triangleView.setLayoutParams(lp);
            }
        }
    }
}
