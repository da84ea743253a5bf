package com.fensalix.app.fragments;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fensalix.app.obletix.ObletixHostActivity;
import com.fensalix.app.utils.PrefUtils;

/**
 * On a confirmed single tap, picks the category under the highlight and then sets the quick-add
 * item tutorial flag.
 */
class QuickAddCategoryFragment$2 extends GestureDetector.SimpleOnGestureListener {
    public final QuickAddCategoryFragment quickAddCategoryFragment;

    public final Rect bounds;

    public final int position;

    public final ObletixHostActivity obletixHostActivity;

    public QuickAddCategoryFragment$2(QuickAddCategoryFragment quickAddCategoryFragment, Rect bounds, int position, ObletixHostActivity obletixHostActivity) {
        super();
        this.quickAddCategoryFragment = quickAddCategoryFragment;
        this.bounds = bounds;
        this.position = position;
        this.obletixHostActivity = obletixHostActivity;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // A null event is not consumed: nothing is selected and the flag is left unchanged.
        if (motionEvent == null) {
            return false;
        }
        int fromX = (int) motionEvent.getX();
        int fromY = (int) motionEvent.getY();
        // A tap inside bounds selects the position before this one: with position 3 it selects 2,
        // and outside it selects 3.
        if (bounds.contains(fromX, fromY)) {
            quickAddCategoryFragment.selectCategory(position - 1);
        } else {
            quickAddCategoryFragment.selectCategory(position);
        }

        PrefUtils.setShowQuickAddItemTutorial(obletixHostActivity, true);
        return true;
    }
}
