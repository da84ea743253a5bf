package com.fensalix.app.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Both fields start at 0 until set, so a fresh instance adds no space.
 */
public class ChallengesDecoration extends RecyclerView.ItemDecoration {
    public int topMargin;
    public int sideMargin;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topMargin;
        outRect.left = sideMargin;
        outRect.right = sideMargin;
        // Only the item whose adapter position equals the item count minus one gets topMargin below it.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = topMargin;
        } else {
            outRect.bottom = 0;
        }
    }
}
