/*
 * Adds a fixed top gap to every grid item and spreads horizontal space evenly by splitting one
 * spacing unit between each item's sides.
 */
package com.fensalix.app.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.utils.Utils;

public class ColorGridDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ColorGridDecoration(int columnCount, int totalWidth) {
        // Integer division into columnCount + 1 parts. For example, a width of 1000 with 4 columns
        // gives 200, so each item gets 100 on its left and right.
        spacing = totalWidth / (1 + columnCount);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = Utils.getPx(24.0f);
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
        outRect.bottom = 0;
    }
}
