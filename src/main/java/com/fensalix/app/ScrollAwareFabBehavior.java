package com.fensalix.app;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFabBehavior extends FloatingActionButton.Behavior {
    public ScrollAwareFabBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public final boolean w(FloatingActionButton child, int axes) {
        return axes == 2;
    }

    @Override
    public final void r(FloatingActionButton child, int dy) {
        // Positive dy calls i only while visibility is 0. Negative dy calls m only while it is
        // not. Zero dy does nothing.
        if (dy > 0 && child.getVisibility() == 0) {
            child.i(new ScrollAwareFabBehavior$1(), true);
        } else if (dy < 0 && child.getVisibility() != 0) {
            child.m(null, true);
        }
    }
}
