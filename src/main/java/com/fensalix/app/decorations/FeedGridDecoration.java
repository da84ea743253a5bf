/*
 * Adds SPACING gaps to a two-span staggered grid. Span 0 gets its gap on the left and any other
 * span on the right. Only the first two positions get a top gap.
 */
package com.fensalix.app.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fensalix.app.utils.Utils;

public class FeedGridDecoration extends RecyclerView.ItemDecoration {
    public static final int SPACING = Utils.getPx(4.0f);

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.set(SPACING, SPACING, 0, 0);
        } else if (position == 1 && spanIndex == 0) {
            outRect.set(SPACING, 0, 0, 0);
        } else if (position == 1) {
            outRect.set(0, SPACING, SPACING, 0);
        } else if (spanIndex == 0) {
            outRect.set(SPACING, 0, 0, 0);
        } else {
            outRect.set(0, 0, SPACING, 0);
        }
    }
}
