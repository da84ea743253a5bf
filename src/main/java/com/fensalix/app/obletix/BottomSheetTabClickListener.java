/*
 * Switches a BottomSheetViewPager to page 0, 1 or 2 with a smooth scroll when clicked, picking the
 * page from kind. Any kind other than 0 or 1 selects page 2.
 */
package com.fensalix.app.obletix;

import android.view.View;

import com.fensalix.app.widgets.BottomSheetViewPager;

public final class BottomSheetTabClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetViewPager pager;

    public BottomSheetTabClickListener(BottomSheetViewPager bottomSheetViewPager, int kind) {
        this.kind = kind;
        this.pager = bottomSheetViewPager;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.pager.setCurrentItem(0, true);
                return;
            case 1:
                this.pager.setCurrentItem(1, true);
                return;
            default:
                this.pager.setCurrentItem(2, true);
                return;
        }
    }
}
