package com.fensalix.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFabBehavior extends FloatingActionButton.Behavior {
    public ScrollAwareFabBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout parent, FloatingActionButton child, View directTarget, View target, int axes, int type) {
        return axes == 2;
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout parent, FloatingActionButton child, View target, int dxConsumed, int dy, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Positive dy hides only while the button is VISIBLE. Negative dy shows only while it is
        // not. Zero dy does nothing.
        if (dy > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new InvisibleWhenHiddenListener());
        } else if (dy < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }

    /**
     * Created fresh on each positive-dy scroll in ScrollAwareFabBehavior.onNestedScroll; holds no state.
     */
    static class InvisibleWhenHiddenListener extends FloatingActionButton.OnVisibilityChangedListener {
        public InvisibleWhenHiddenListener() {
        }

        @Override
        public final void onHidden(FloatingActionButton fab) {
            fab.setVisibility(View.INVISIBLE);
        }
    }
}
