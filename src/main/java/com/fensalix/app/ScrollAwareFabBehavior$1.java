package com.fensalix.app;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Created fresh on each positive-dy scroll in ScrollAwareFabBehavior.onNestedScroll; holds no state.
 */
class ScrollAwareFabBehavior$1 extends FloatingActionButton.OnVisibilityChangedListener {
    public ScrollAwareFabBehavior$1() {
    }

    @Override
    public final void onHidden(FloatingActionButton fab) {
        fab.setVisibility(4);
    }
}
