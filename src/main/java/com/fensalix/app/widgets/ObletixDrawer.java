/*
 * A frame layout whose last two children act as drawers: a left panel that slides in from the left
 * edge and a bottom panel that slides up, each moved only by changing its layout margin.
 * onFinishInflate hides both panels and builds a fling detector. onInterceptTouchEvent then
 * decides for each gesture whether the drawer keeps it, and onTouchEvent drags the chosen panel
 * and settles it on release. Shown and hidden states are read back from the margins, so the
 * animations, applyPanelMargins and the inset fields kept by DrawerInsetsListener must agree on
 * the target margins.
 */
package com.fensalix.app.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.fensalix.app.animations.BottomMarginAnimator;
import com.fensalix.app.animations.LeftMarginAnimator;
import com.fensalix.app.gestures.FlingLeftRightUpDownGestureDetector;
import com.fensalix.app.utils.GestureUtils;
import com.fensalix.app.utils.Utils;

public class ObletixDrawer extends FrameLayout {

    // left and bottom panels, moved by changing their margins
    public ViewGroup leftPanel;
    public ViewGroup bottomPanel;

    // gesture detector to detect up down right and left swipes
    public GestureDetector gestureDetector;

    // distance between the touched x position and the left panel's margin
    public float leftTouchOffset;

    // distance between the touched y position and the bottom panel's margin
    public float bottomTouchOffset;

    // insets applied to the panels' margins
    public int bottomPanelInset = 0;
    /**
     * topPanelInset is both the left panel's shown leftMargin and the bottom panel's leftMargin,
     * and it is added to the left panel's hidden offset.
     */
    public int topPanelInset = 0;
    public int rightPanelInset = 0;

    // to track manual drags
    public boolean draggingLeft;
    /**
     * draggingLeft and draggingBottom mean the drawer has taken the gesture and is moving that
     * panel. scrollBlocked marks a left-panel gesture that turned vertical, so it stays with the
     * children. All three are reset on every ACTION_DOWN.
     */
    public boolean draggingBottom;
    public boolean scrollBlocked;

    // left panel top margin
    public int leftPanelTopMargin = 0;

    // keep track of an initial down coordinates
    public float downX;
    public float downY;

    // minimum distance before a move counts as a drag
    public int touchSlop;

    // allows and disables bottom drawer
    public boolean bottomDrawerEnabled = true;
    public boolean touchable = true;

    // callback for drawer state
    public FensalixDrawerListener drawerListener;
    /**
     * Set when a down lands in the band reserved for item clicks inside the open bottom panel; it
     * stops drag detection for the rest of that gesture.
     */
    public boolean touchingBottomTab;

    /**
     * leftGestureStarted means the down began inside the open left panel. bottomTouchIgnored means
     * the down hit the open bottom panel's content below the tab band. bottomSwipeArmed means the
     * down may still become a bottom drag once it travels past touchSlop.
     */
    public boolean leftGestureStarted;
    public boolean bottomTouchIgnored;
    public boolean bottomSwipeArmed;

    public ObletixDrawer(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        setup(context);
    }

    private void setup(final Context context) {
        // System touch slop in pixels; a move shorter than this never starts a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        setupListeners();
    }


    private void setupListeners() {
        // Insets arrive through this listener, which stores them in the inset fields and calls
        // applyPanelMargins.
        ViewCompat.setOnApplyWindowInsetsListener(this, new DrawerInsetsListener(this));
    }

    /**
     * Re-anchors both panels to the current insets and keeps each at whichever end state it is in;
     * any partial position counts as shown and snaps to the shown margin. For example, with width
     * 300 and leftMargin -300, the left panel stays hidden and becomes -(300 + topPanelInset). The
     * test uses the layout params' width and height rather than measured sizes.
     */
    public final void applyPanelMargins() {
        // the panels may not be inflated yet
        if (leftPanel == null || bottomPanel == null) {
            return;
        }

        final ViewGroup.MarginLayoutParams leftPanelParams = (ViewGroup.MarginLayoutParams) leftPanel.getLayoutParams();
        final ViewGroup.MarginLayoutParams bottomPanelParams = (ViewGroup.MarginLayoutParams) bottomPanel.getLayoutParams();

        leftPanelParams.topMargin = leftPanelTopMargin;

        // The bottom panel is inset on the left and right by the bar insets instead of being moved
        // sideways.
        bottomPanelParams.leftMargin = topPanelInset;
        bottomPanelParams.rightMargin = rightPanelInset;

        // keep each panel in its hidden or shown position
        final boolean hiddenLeft = Math.abs(leftPanelParams.leftMargin) >= leftPanelParams.width;
        final boolean hiddenBottom = Math.abs(bottomPanelParams.bottomMargin) >= bottomPanelParams.height;

        if (hiddenLeft) {
            leftPanelParams.leftMargin = -(leftPanelParams.width + topPanelInset);
        } else {
            leftPanelParams.leftMargin = topPanelInset;
        }
        if (hiddenBottom) {
            bottomPanelParams.bottomMargin = -(bottomPanelParams.height + bottomPanelInset);
        } else {
            // Shown means bottomMargin equals minus the bottom inset, the same target
            // showBottomPanel animates to and isBottomPanelShown tests.
            bottomPanelParams.bottomMargin = -(bottomPanelInset);
        }

        leftPanel.setLayoutParams(leftPanelParams);
        bottomPanel.setLayoutParams(bottomPanelParams);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // grab the views that can be resized and hidden
        leftPanel = (ViewGroup) getChildAt(getChildCount() - 2);
        bottomPanel = (ViewGroup) getChildAt(getChildCount() - 1);

        // hide all panels
        final ViewGroup.MarginLayoutParams leftPanelParams = (ViewGroup.MarginLayoutParams) leftPanel.getLayoutParams();
        // The hidden offset is the full width plus the left inset, matching hideLeftPanel's
        // target; if insets have not arrived yet, they are 0 here and DrawerInsetsListener
        // reapplies them later.
        leftPanelParams.leftMargin = -(leftPanelParams.width + topPanelInset);
        leftPanel.setLayoutParams(leftPanelParams);

        final ViewGroup.MarginLayoutParams bottomPanelParams = (ViewGroup.MarginLayoutParams) bottomPanel.getLayoutParams();
        bottomPanelParams.bottomMargin = -(bottomPanelParams.height + bottomPanelInset);
        bottomPanel.setLayoutParams(bottomPanelParams);

        applyPanelMargins();

        // initialise gesture detector
        gestureDetector = new GestureDetector(getContext(), new FlingLeftRightUpDownGestureDetector(getContext(), new FlingLeftRightUpDownGestureDetector.FlingListener() {
            @Override
            public final void onFlingLeft() {
                if (!isLeftPanelHidden()) {
                    hideLeftPanel();
                }
            }

            @Override
            public final void onFlingRight() {
                if (!isLeftPanelHidden()) {
                    showLeftPanel(null, null, true);
                }
            }

            @Override
            public final void onFlingDown() {
                // Hides the bottom panel when it sits partway open with the left panel closed, or
                // when a bottom drag is under way while the panel still reads as hidden.
                if ((isLeftPanelHidden() && !isBottomPanelShown() && !isBottomPanelHidden())
                        || (draggingBottom && isBottomPanelHidden())) {
                    hideBottomPanel();
                }
            }

            @Override
            public final void onFlingUp() {
                if (bottomDrawerEnabled && isLeftPanelHidden() && !isBottomPanelShown()) {
                    showBottomPanel();
                }
            }
        }));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {

        // With touch disabled, touches to the right of the left panel's width are taken by the
        // drawer and then consumed by onTouchEvent, while touches over that width reach the
        // children.
        if (!touchable) {
            // touches within the left panel's width go through to the children
            if (ev.getX() > leftPanel.getWidth()) {
                return true;
            } else {
                return false;
            }
        }

        // flings are handled by the gesture detector
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return false;
        }

        float x = ev.getX();
        float y = ev.getY();

        ViewGroup.MarginLayoutParams leftParams =
                (ViewGroup.MarginLayoutParams) leftPanel.getLayoutParams();

        ViewGroup.MarginLayoutParams bottomParams =
                (ViewGroup.MarginLayoutParams) bottomPanel.getLayoutParams();

        switch (ev.getAction()) {
            // Each new gesture starts by clearing every per-gesture flag, so nothing carries over
            // from the previous one.
            case MotionEvent.ACTION_DOWN:
                draggingLeft = false;
                draggingBottom = false;
                scrollBlocked = false;
                leftGestureStarted = false;
                touchingBottomTab = false;
                bottomTouchIgnored = false;
                bottomSwipeArmed = false;

                // left panel open: touches outside it are intercepted, touches inside may start a drag
                if (isLeftPanelShown()) {
                    // Right of the panel's visible edge (width plus left inset), the drawer takes
                    // the touch and onTouchEvent hides the panel on release.
                    if (ev.getX() > leftPanel.getWidth() + topPanelInset) {
                        return true;
                    } else {
                        // assume in panel
                        downX = x;
                        downY = y;
                        // The finger-to-margin offset keeps the panel edge the same distance from
                        // the finger during a drag; for example, touching at x 120 with margin 0
                        // gives 120, and a later x of 80 puts the margin at -40.
                        leftTouchOffset = x - leftParams.leftMargin;
                        leftGestureStarted = true;
                        return false;
                    }
                } else if (isLeftPanelHidden()) {
                    // bottom panel open
                    if (isBottomPanelShown()) {

                        // Y of the open bottom panel's top edge in this view; for example, a view
                        // height of 2000, panel height 600 and inset 48 give 1352.
                        final float topOfBottomPanel = getHeight() - bottomPanel.getHeight() - bottomPanelInset;
                        // Above the panel, the drawer takes the touch so a release can close the
                        // panel and a movement can start a drag.
                        if (ev.getY() < topOfBottomPanel) {
                            downX = x;
                            downY = y;
                            // bind to touch
                            bottomTouchOffset = y - bottomParams.bottomMargin;
                            bottomSwipeArmed = true;
                            return true;
                        }
                        // A getPx(25) band at the panel's top acts as a handle and starts the drag
                        // at once.
                        if (ev.getY() > topOfBottomPanel && ev.getY() < topOfBottomPanel+ Utils.getPx(25.0F)) {
                            downX = x;
                            downY = y;
                            // bind to touch
                            bottomTouchOffset = y - bottomParams.bottomMargin;
                            draggingBottom = true;
                            return true;
                        }
                        // The band from getPx(25) to getPx(70) is left to the children for clicks,
                        // and no drag can start from it.
                        if (ev.getY() > topOfBottomPanel+Utils.getPx(25.0F) && ev.getY() < topOfBottomPanel+Utils.getPx(70.0F)) {
                            touchingBottomTab = true;
                            return false; // let item click
                        }
                        // Touches further down inside the panel belong to its content for the
                        // whole gesture.
                        bottomTouchIgnored = true;

                        return false;
                    } else if (bottomDrawerEnabled) {
                        // With both panels closed, the down only arms a possible upward swipe and
                        // the children still receive it.
                        bottomSwipeArmed = true;
                        downX = x;
                        downY = y;
                        bottomTouchOffset = y - bottomParams.bottomMargin;
                    }
                    return false;
                }
                // left panel is between its shown and hidden positions
                return true;

            case MotionEvent.ACTION_MOVE:
                // move with user
                if (!scrollBlocked && !touchingBottomTab && !bottomTouchIgnored) {
                    // if not scrolling intercept touch
                    float deltaX = Math.abs(downX - ev.getX());
                    float deltaY = Math.abs(downY - ev.getY());

                    // Inside the open left panel, a mainly horizontal move past the slop becomes a
                    // left drag; a mainly vertical move past the slop sets scrollBlocked and
                    // leaves the gesture to the children from then on.
                    if (leftGestureStarted) {
                        if (deltaX > deltaY) {
                            if (deltaX > touchSlop) {
                                draggingLeft = true;
                                if (drawerListener != null)
                                    drawerListener.onLeftPanelClosing();
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            if (deltaY > touchSlop) {
                                scrollBlocked = true;
                            }
                            return false;
                        }
                    }

                    // A bottom drag needs an armed down, vertical travel past the slop and an
                    // upward direction from GestureUtils.
                    if (bottomSwipeArmed && deltaY > touchSlop && GestureUtils.getDirection(downX, downY, ev.getX(), ev.getY()) == GestureUtils.Direction.up) {
                        draggingBottom = true;
                        return true;
                    }
                }
                break;
        }

        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // With touch disabled, every event that reaches here is consumed and no panel moves.
        if (!touchable) {
            return true;
        }

        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }

        float y = ev.getY();
        float x = ev.getX();

        ViewGroup.MarginLayoutParams leftParams =
                (ViewGroup.MarginLayoutParams) leftPanel.getLayoutParams();

        ViewGroup.MarginLayoutParams bottomParams =
                (ViewGroup.MarginLayoutParams) bottomPanel.getLayoutParams();

        switch (ev.getAction()) {
            // Returning true on a down keeps the rest of the gesture coming here; these areas
            // match the ones onInterceptTouchEvent takes, though the band below the panel's top
            // here is getPx(30).
            case MotionEvent.ACTION_DOWN:
                if (isLeftPanelShown()) {
                    if (ev.getX() > leftPanel.getWidth() + topPanelInset) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (isLeftPanelHidden()) {
                    // bottom panel open
                    if (isBottomPanelShown()) {
                        final float topOfBottomPanel = getHeight() - bottomPanel.getHeight() - bottomPanelInset;
                        if (ev.getY() < topOfBottomPanel || (ev.getY() > topOfBottomPanel && ev.getY() < topOfBottomPanel + Utils.getPx(30.0F))) {
                            // don't pass down to elements below
                            return true;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    // Follows the finger using the offset captured on the down and is capped at a
                    // margin of 0.
                    leftParams.leftMargin = (int) (x - leftTouchOffset);
                    if (leftParams.leftMargin > 0) {
                        leftParams.leftMargin = 0;
                    }
                    leftPanel.setLayoutParams(leftParams);
                    if (drawerListener != null)
                        drawerListener.onLeftPanelDragged(leftParams.leftMargin);

                    return false;
                }

                if (draggingBottom) {
                    final boolean shown = isBottomPanelShown();
                    final boolean hidden = isBottomPanelHidden();

                    // grab difference between current offset and new offset and apply it to margin
                    bottomParams.bottomMargin = (int)((downY-y) + downY - bottomTouchOffset);

                    // Clamps between fully shown and fully hidden; with height 600 and inset 48,
                    // the margin stays within -648 to -48.
                    final int normalHeight = - bottomPanelInset;
                    final int minHeight = -(bottomParams.height + bottomPanelInset);

                    if (bottomParams.bottomMargin > normalHeight) {
                        bottomParams.bottomMargin = normalHeight;
                    } else if (bottomParams.bottomMargin < minHeight) {
                        bottomParams.bottomMargin = minHeight;
                    }

                    // The opening and closing callbacks fire only while the panel sits strictly
                    // between its ends, and fire again on every such move.
                    if (bottomParams.bottomMargin < normalHeight && bottomParams.bottomMargin > minHeight) {
                        if (shown) {
                            if (drawerListener != null) {
                                drawerListener.onBottomPanelClosing();
                            }
                        } else if (hidden){
                            if (drawerListener != null) {
                                drawerListener.onBottomPanelOpening();
                            }
                        }
                    }

                    bottomPanel.setLayoutParams(bottomParams);
                    if (drawerListener != null)
                        drawerListener.onBottomPanelDragged(bottomParams.bottomMargin);
                    return false;
                }

                if (bottomSwipeArmed) {
                    // An armed touch over the open panel becomes a drag once its vertical travel
                    // passes the slop, in either direction.
                    if (isBottomPanelShown() && Math.abs(downY - ev.getY()) > touchSlop) {
                        draggingBottom = true;
                        return true;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:

                if (draggingLeft) {
                    // if less than half is showing, animate it shut, otherwise animate open
                    if (leftParams.leftMargin + leftParams.width < (leftParams.width / 2)) {
                        hideLeftPanel();
                    } else {
                        showLeftPanel(null, null, true);
                    }
                    return true;
                }

                // A release outside the open left panel closes it.
                if (isLeftPanelShown()) {
                    if (ev.getX() > leftPanel.getWidth() + topPanelInset) {
                        hideLeftPanel();
                        return true;
                    }
                } else {

                    if (draggingBottom) {
                        // if less than half is showing, animate it shut, otherwise animate open
                        if (bottomParams.height + bottomParams.bottomMargin + bottomPanelInset < (bottomParams.height / 2)) {
                            hideBottomPanel();
                        } else {
                            showBottomPanel();
                        }
                        return false;
                    }

                    if (isBottomPanelShown()) {
                        final float topOfBottomPanel = getHeight() - bottomPanel.getHeight() - bottomPanelInset;
                        // A release above the open bottom panel closes it.
                        if (ev.getY() < topOfBottomPanel) {
                            hideBottomPanel();
                            return true;
                        }
                    }
                }
                break;
        }

        return false;
    }

    /**
     * This flag gates only the armed swipe on a down with both panels closed and the upward fling;
     * an already open bottom panel still responds to drags.
     */
    public void setBottomDrawerEnabled(boolean enabled) {
        bottomDrawerEnabled = enabled;
    }

    /**
     * Animates leftMargin from its current value to topPanelInset over 200 ms, so it works from a
     * partial drag as well as from hidden. The opening callback fires only for user actions, while
     * onLeftPanelShown fires at the animation end with both ids passed through.
     */
    public final void showLeftPanel(final String linkedProfileId, final String foodSourceId, final boolean userAction) {
        if (userAction && drawerListener != null) {
            drawerListener.onLeftPanelOpening(linkedProfileId);
        }

        // animate into the shown position
        final ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) leftPanel.getLayoutParams();

        final ValueAnimator animator = ValueAnimator.ofObject(new LeftMarginAnimator(leftPanel), leftParams.leftMargin, topPanelInset);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                if (drawerListener != null)
                    drawerListener.onLeftPanelShown(linkedProfileId, foodSourceId);
            }
        });
        animator.addUpdateListener(new DrawerAnimationListener(this, 1));
        animator.start();

    }

    /**
     * Animates and notifies even when the panel is already shown, because nothing here checks its
     * current state.
     */
    public final void showBottomPanel() {

        if (drawerListener != null) {
            drawerListener.onBottomPanelOpening();
        }

        // animate into the shown position
        final ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottomPanel.getLayoutParams();

        // 0 - bottomPanelInset is the same shown margin that isBottomPanelShown tests for.
        final ValueAnimator animator = ValueAnimator.ofObject(new BottomMarginAnimator(bottomPanel), bottomParams.bottomMargin, 0 - bottomPanelInset);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                if (drawerListener != null)
                    drawerListener.onBottomPanelShown();
            }
        });
        animator.addUpdateListener(new DrawerAnimationListener(this, 3));
        animator.start();

    }

    /**
     * The early return means no closing or hidden callback fires when the panel is already hidden.
     */
    public final void hideLeftPanel() {

        if (isLeftPanelHidden()) {
            return;
        }

        if (drawerListener != null)
            drawerListener.onLeftPanelClosing();

        // animate into the hidden position
        final ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) leftPanel.getLayoutParams();
        final ValueAnimator animator = ValueAnimator.ofObject(new LeftMarginAnimator(leftPanel), leftParams.leftMargin, -(leftParams.width + topPanelInset));
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                if (drawerListener != null)
                    drawerListener.onLeftPanelHidden();
            }
        });
        animator.addUpdateListener(new DrawerAnimationListener(this, 2));
        animator.start();
    }

    public final void hideBottomPanel() {
        if (drawerListener != null) {
            drawerListener.onBottomPanelClosing();
        }

        // animate into the hidden position
        final ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottomPanel.getLayoutParams();
        final ValueAnimator animator = ValueAnimator.ofObject(new BottomMarginAnimator(bottomPanel), bottomParams.bottomMargin, -(bottomParams.height + bottomPanelInset));
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                if (drawerListener != null)
                    drawerListener.onBottomPanelHidden();
            }
        });
        animator.addUpdateListener(new DrawerAnimationListener(this, 0));
        animator.start();

    }

    public final boolean isLeftPanelHidden() {
        ViewGroup.MarginLayoutParams leftParams =
                (ViewGroup.MarginLayoutParams) leftPanel.getLayoutParams();

        // Uses the measured width, so before the first layout (width 0) the panel counts as
        // hidden.
        return Math.abs(leftParams.leftMargin) >= leftPanel.getWidth();
    }

    public final boolean isLeftPanelShown() {
        ViewGroup.MarginLayoutParams leftParams =
                (ViewGroup.MarginLayoutParams) leftPanel.getLayoutParams();

        // Exact equality, so the panel reads as shown only at the end value and not mid-drag or
        // mid-animation.
        return leftParams.leftMargin == topPanelInset;
    }

    public final boolean isBottomPanelShown() {
        ViewGroup.MarginLayoutParams bottomParams =
                (ViewGroup.MarginLayoutParams) bottomPanel.getLayoutParams();

        // Allows 1 px of slack around -bottomPanelInset.
        return Math.abs(bottomParams.bottomMargin + bottomPanelInset) <= 1;
    }

    public final boolean isBottomPanelHidden() {
        ViewGroup.MarginLayoutParams bottomParams =
                (ViewGroup.MarginLayoutParams) bottomPanel.getLayoutParams();

        // Also allows 1 px of slack; with height 600 and inset 48, the panel reads as hidden once
        // |margin| >= 647.
        return Math.abs(bottomParams.bottomMargin) >= bottomPanel.getHeight()+bottomPanelInset - 1;
    }

    /**
     * Receives panel state changes; the Dragged callbacks get the new left or bottom margin in
     * pixels.
     */
    public interface FensalixDrawerListener {
        void onLeftPanelOpening(String linkedProfileId);
        void onLeftPanelShown(String linkedProfileId, String foodSourceId);
        void onLeftPanelClosing();
        void onLeftPanelHidden();
        void onLeftPanelDragged(int newX);
        void onBottomPanelOpening();
        void onBottomPanelShown();
        void onBottomPanelClosing();
        void onBottomPanelHidden();
        void onBottomPanelDragged(int newY);
    }

    //region Interaction

    public void setFensalixDrawerListener(final FensalixDrawerListener listener) {
        drawerListener = listener;
    }

    /**
     * When false, onInterceptTouchEvent and onTouchEvent stop all dragging and flings.
     */
    public void setTouchable(final boolean touchable) {
        this.touchable = touchable;
    }

    //endregion

    /**
     * Copies the system bar insets into the drawer's panel inset fields and reapplies the panel
     * margins. The left inset goes to topPanelInset, which the drawer uses as the panels' left margin.
     */
    public static final class DrawerInsetsListener
            implements androidx.core.view.OnApplyWindowInsetsListener {
        public final ObletixDrawer drawer;

        public DrawerInsetsListener(ObletixDrawer drawer) {
            this.drawer = drawer;
        }

        @Override
        public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
            // Only system bar insets are read, and the same insets are returned so child views
            // still receive them.
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            drawer.topPanelInset = bars.left;
            drawer.rightPanelInset = bars.right;
            drawer.bottomPanelInset = bars.bottom;
            // The top inset becomes the left panel's top margin, which keeps the panel below the
            // top system bar.
            drawer.leftPanelTopMargin = bars.top;
            drawer.applyPanelMargins();
            return insets;
        }
    }
}
