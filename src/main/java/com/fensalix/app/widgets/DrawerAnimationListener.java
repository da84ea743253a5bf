package com.fensalix.app.widgets;

import android.animation.ValueAnimator;

/**
 * Passes each animated value to the drawer's listener. Modes 1 and 2 move the left panel; mode 0 and
 * any other mode move the bottom panel. The animator must produce Integer values, or the cast fails.
 */
public final class DrawerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ObletixDrawer drawer;

    public DrawerAnimationListener(ObletixDrawer drawer, int mode) {
        this.mode = mode;
        this.drawer = drawer;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (drawer.drawerListener == null) return;
        switch (mode) {
            case 0 -> {
                int value = (Integer)animator.getAnimatedValue();
                drawer.drawerListener.onBottomPanelDragged(value);
            }
            case 1 -> {
                int value = (Integer)animator.getAnimatedValue();
                drawer.drawerListener.onLeftPanelDragged(value);
            }
            case 2 -> {
                int value = (Integer)animator.getAnimatedValue();
                drawer.drawerListener.onLeftPanelDragged(value);
            }
            default -> {
                int value = (Integer)animator.getAnimatedValue();
                drawer.drawerListener.onBottomPanelDragged(value);
            }
        }
    }
}
