/*
 * Draws the theme's listDivider as grid lines for a layout where even adapter positions are the
 * left cell of a pair. getItemOffsets reserves room for the lines. onDraw paints a horizontal line
 * under every visible child and a vertical line to the right of each even one. Both drawables come
 * from the same attribute but are fetched separately, so setting bounds on one does not move the
 * other.
 */
package com.fensalix.app.decorations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public class StandardGridDecoration extends RecyclerView.ItemDecoration {
    public static final int[] DIVIDER_ATTRS = {android.R.attr.listDivider};
    public final Drawable horizontalDivider;
    public final Drawable verticalDivider;
    /**
     * Pulls the right end of both dividers in by this many pixels; the Context constructor sets it
     * to 0.
     */
    public final int rightInset;

    public StandardGridDecoration(Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(DIVIDER_ATTRS);
        horizontalDivider = styledAttributes.getDrawable(0);
        verticalDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        rightInset = 0;
    }

    public StandardGridDecoration(FragmentActivity activity, int rightInset) {
        TypedArray styledAttributes = activity.obtainStyledAttributes(DIVIDER_ATTRS);
        horizontalDivider = styledAttributes.getDrawable(0);
        verticalDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        this.rightInset = rightInset;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Even adapter positions get only bottom space. Odd values also reserve the vertical
        // divider's width on the left, where the even neighbour's divider is drawn.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.set(0, 0, 0, horizontalDivider.getIntrinsicHeight());
        } else {
            outRect.set(verticalDivider.getIntrinsicWidth(), 0, 0, horizontalDivider.getIntrinsicHeight());
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Uses the adapter position rather than the loop index, so left and right cells stay
            // correct while scrolling. A child with no position (-1) gives -1 % 2 == -1 in Java
            // and gets no vertical line.
            int num = parent.getChildAdapterPosition(child);
            int top = child.getTop();
            int bottom = child.getBottom();
            int left = child.getLeft();
            // Lowering right moves the vertical divider inward too, since it starts at this value.
            int right = child.getRight() - rightInset;

            // Draw bottom horizontal dividers for every cell
            horizontalDivider.setBounds(
                    left,
                    bottom,
                    right,
                    bottom + horizontalDivider.getIntrinsicHeight());
            horizontalDivider.draw(c);

            // Draw right vertical dividers for even-positioned cells only
            if (num % 2 == 0) {
                // Running the vertical line down past the cell by the horizontal divider's height
                // makes the two lines meet with no gap at the corner.
                verticalDivider.setBounds(
                        right,
                        top,
                        right + verticalDivider.getIntrinsicWidth(),
                        bottom + horizontalDivider.getIntrinsicHeight());  // Include divider in bottom height
                verticalDivider.draw(c);
            }
        }
    }
}
