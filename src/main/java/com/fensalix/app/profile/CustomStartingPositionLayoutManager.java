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

    public CustomStartingPositionLayoutManager(int orientation) {
        // This constructor leaves both fields at 0, not -1, so a later p0 passes 0, 0 to r1 once
        // state.b() is positive.
        super(orientation);
    }

    // Applies the pending start position once the adapter has items
    @Override
    public final void p0(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (pendingPosition != -1 && state.b() > 0) {
            r1(pendingPosition, pendingOffset);
            // Cleared after one use so that later p0 calls do not apply the same position again.
            pendingPosition = -1;
            pendingOffset = -1;
        }
        super.p0(recycler, state);
    }

    @Override
    public final void r0(Parcelable state) {
        // Restoring state drops any pending position, so a later p0 will not call r1 after the
        // restore.
        pendingPosition = -1;
        pendingOffset = -1;
        super.r0(state);
    }

}
