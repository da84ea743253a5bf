/*
 * Adds a gap of Utils.getPx(8.0f) above every item and leaves the other three offsets unchanged.
 */
package com.fensalix.app.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.utils.Utils;

public class ChatDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = Utils.getPx(8.0f);
    }
}
