/*
 * Draws the theme's listDivider after each visible item. getItemOffsets reserves space equal to
 * the divider's intrinsic size, and onDraw paints the divider into that space for each child
 * currently attached to the parent.
 */
package com.fensalix.app.decorations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StandardListDecoration extends RecyclerView.ItemDecoration {
    public static final int[] DIVIDER_ATTRS = {android.R.attr.listDivider};
    public final Drawable divider;
    public final int orientation;

    public StandardListDecoration(Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        // The only constructor fixes the orientation as vertical.
        orientation = RecyclerView.VERTICAL;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves exactly the divider's size after each item so onDraw can draw into that gap.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == RecyclerView.VERTICAL) {
            int childCount = parent.getChildCount();
            // Vertical dividers span the parent's width inside its padding, not just the child's
            // width, so every line has the same length.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starting below the bottom margin keeps the margin between the item and its
                // divider. With a zero margin, the divider fills exactly the gap reserved by
                // getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            int childCount = parent.getChildCount();
            // In the horizontal branch, each divider runs the parent's height inside its top and
            // bottom padding.
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts after the child's right margin, mirroring the vertical branch's use of
                // bottomMargin.
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
