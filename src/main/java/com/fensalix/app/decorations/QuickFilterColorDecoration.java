/*
 * Adds horizontal gaps to a row of items: the first gets a wider left gap, later ones a smaller
 * left gap, and the last also gets a right gap.
 */
package com.fensalix.app.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.utils.Utils;

public class QuickFilterColorDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With a single item, position 0 matches first, so that item gets no right gap.
        if (position == 0) {
            outRect.left = Utils.getPx(16.0f);
        } else if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.left = Utils.getPx(8.0f);
            outRect.right = Utils.getPx(8.0f);
        } else {
            outRect.left = Utils.getPx(8.0f);
        }
    }
}
