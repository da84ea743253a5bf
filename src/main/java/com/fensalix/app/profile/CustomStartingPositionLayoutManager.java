package com.fensalix.app.profile;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomStartingPositionLayoutManager extends LinearLayoutManager {

    /**
     * -1 in either field means no start position is pending.
     */
    public int pendingOffset;
    public int pendingPosition;

    public CustomStartingPositionLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        pendingPosition = -1;
        pendingOffset = -1;
    }

    public CustomStartingPositionLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        pendingPosition = -1;
        pendingOffset = -1;
    }

    // Applies the pending start position once the adapter has items
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (pendingPosition != -1 && state.getItemCount() > 0) {
            scrollToPositionWithOffset(pendingPosition, pendingOffset);
            // Cleared after one use so that later layout passes do not apply the same position again.
            pendingPosition = -1;
            pendingOffset = -1;
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Restoring state drops any pending position, so a later layout pass will not scroll to it
        // after the restore.
        pendingPosition = -1;
        pendingOffset = -1;
        super.onRestoreInstanceState(state);
    }

}
