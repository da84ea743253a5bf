/*
 * Base class for a popup built from a content view and a small triangle pointer, positioned with
 * RelativeLayout rules. A subclass must assign triangleView and contentView before any setter that
 * reads their layout params runs. setTrianglePos chooses the side the triangle sits on, sizes it,
 * swaps its drawable and places the content next to it. setTriangleGravity then aligns the
 * triangle along that side and reads trianglePos, so it should be called after setTrianglePos.
 * Left and right margins are applied later through a posted runnable, while the top margin is
 * applied at once.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.fensalix.app.R;
import com.fensalix.app.utils.Utils;

public abstract class AbsPopupView extends RelativeLayout {

    public View triangleView;
    /**
     * Triangle size in pixels; while a value is zero, setTrianglePos fills in a default for the
     * chosen side.
     */
    public float triangleWidth;
    public float triangleHeight;
    public RelativeLayout contentView;
    /**
     * Side last passed to setTrianglePos (0 left, 1 right, 2 top, 3 bottom); it reads as 0 until
     * that is first called.
     */
    public int trianglePos;

    public AbsPopupView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTriangleMarginLeft(final float px) {
        // Posted to the triangle's message queue instead of applied now; the only difference from
        // setTriangleMarginRight is the third argument, 0 here and 1 there.
        triangleView.post(new PopupMarginRunnable(this, px, 0));
    }

    public void setTriangleMarginRight(final float px) {
        triangleView.post(new PopupMarginRunnable(this, px, 1));
    }

    public void setTriangleMarginTop(final float px) {
        final RelativeLayout.LayoutParams triangleParams = (RelativeLayout.LayoutParams) triangleView.getLayoutParams();
        // The cast truncates, so 12.7f becomes a 12 px margin.
        triangleParams.topMargin = (int) px;
        triangleView.setLayoutParams(triangleParams);
    }

    public void setTriangleWidth(final float px) {
        triangleWidth = px;
    }

    public void setTriangleHeight(final float px) {
        triangleHeight = px;
    }

    public void setTriangleGravity(final int gravity) {
        final RelativeLayout.LayoutParams triangleParams = (RelativeLayout.LayoutParams) triangleView.getLayoutParams();

        // Every alignment rule is cleared first so a gravity set earlier cannot combine with the
        // new one; in RelativeLayout, a rule with subject 0 is removed.
        triangleParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        triangleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        triangleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        triangleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        triangleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        triangleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

        // gravity: 0 left, 1 right, 2 top, 3 bottom, 4 centered
        switch (gravity) {
            // Centring runs across the side: a left or right triangle is centred vertically, a top
            // or bottom one horizontally, and any other trianglePos adds no rule.
            case 4:
                // trianglePos: 0 left, 1 right, 2 top, 3 bottom
                switch (trianglePos) {
                    case 0:
                    case 1:
                        triangleParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        break;
                    case 2:
                    case 3:
                        triangleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        break;
                }
                break;
            case 0:
                triangleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case 1:
                triangleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case 2:
                triangleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 3:
                triangleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }

        // The clearing above also removed the right pinning that setTrianglePos gives a right-side
        // triangle, so it is put back; for example, trianglePos 1 with gravity 2 ends up aligned
        // both top and right.
        if (trianglePos == 1) {
            triangleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        triangleView.setLayoutParams(triangleParams);
    }

    public void setTrianglePos(final int pos) {
        final int previousPos = trianglePos;
        trianglePos = pos;

        // pos: 0 left, 1 right, 2 top, 3 bottom
        if (triangleWidth == 0) {
            switch (pos) {
                case 0:
                case 1:
                    triangleWidth = Utils.getPx(24.0F);
                    break;
                case 2:
                case 3:
                    triangleWidth = Utils.getPx(48.0F);
                    break;
            }
        }
        if (triangleHeight == 0) {
            switch (trianglePos) {
                case 0:
                case 1:
                    triangleHeight = Utils.getPx(48.0F);
                    break;
                case 2:
                case 3:
                    triangleHeight = Utils.getPx(24.0F);
                    break;
            }
        }

        final RelativeLayout.LayoutParams triangleParams =
                (RelativeLayout.LayoutParams) triangleView.getLayoutParams();
        final RelativeLayout.LayoutParams contentParams =
                (RelativeLayout.LayoutParams) contentView.getLayoutParams();

        // Casting drops fractional pixels.
        triangleParams.width = (int) triangleWidth;
        triangleParams.height = (int) triangleHeight;

        // Removes the content placement rules of the previous side before the rule for the new
        // side is added.
        contentParams.addRule(RelativeLayout.LEFT_OF, 0);
        contentParams.addRule(RelativeLayout.RIGHT_OF, 0);
        contentParams.addRule(RelativeLayout.BELOW, 0);
        triangleParams.addRule(RelativeLayout.BELOW, 0);
        // Only a right-side triangle pinned itself right; any other right alignment is the gravity's.
        if (previousPos == 1) triangleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);

        // The rules refer to the ids R.id.triangle and R.id.content, so the subclass layout must
        // give its triangle and content views those ids.
        switch (pos) {
            case 0:
                triangleView.setBackgroundResource(R.drawable.triangle_left);
                contentParams.addRule(RelativeLayout.RIGHT_OF, R.id.triangle);
                break;
            case 1:
                triangleView.setBackgroundResource(R.drawable.triangle_right);
                contentParams.addRule(RelativeLayout.LEFT_OF, R.id.triangle);
                triangleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case 2:
                triangleView.setBackgroundResource(R.drawable.triangle_top);
                contentParams.addRule(RelativeLayout.BELOW, R.id.triangle);
                break;
            case 3:
                triangleView.setBackgroundResource(R.drawable.triangle_bottom);
                // For the bottom side, the triangle is placed below the content instead of the
                // content next to the triangle, so contentParams gets no rule.
                triangleParams.addRule(RelativeLayout.BELOW, R.id.content);
                break;
        }

        // Both params are set again so RelativeLayout picks up the changed rules on the next
        // layout.
        triangleView.setLayoutParams(triangleParams);
        contentView.setLayoutParams(contentParams);
    }
}
