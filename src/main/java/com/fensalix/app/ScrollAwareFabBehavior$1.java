package com.fensalix.app;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Created fresh on each positive-dy scroll in ScrollAwareFabBehavior.r; holds no state.
 */
class ScrollAwareFabBehavior$1 extends FloatingActionButton.OnVisibilityChangedListener {
    public ScrollAwareFabBehavior$1() {
    }

    @Override
    public final void a(FloatingActionButton fab) {
        fab.setVisibility(4);
    }
}
