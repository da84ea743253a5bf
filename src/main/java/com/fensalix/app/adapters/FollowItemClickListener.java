/*
 * Click handler for follow list rows. Kind 0 reports a removal and any other kind reports an item
 * click, both to FollowAdapter's listener with the row view's adapter position.
 */
package com.fensalix.app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FollowItemClickListener implements View.OnClickListener {
    public final FollowAdapter adapter;

    public final View view;

    public final int kind;

    public FollowItemClickListener(FollowAdapter adapter, View view, int kind) {
        this.adapter = adapter;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind != 0) {
        // The position comes from the stored row view, while v, the clicked view, is what
        // onItemClick receives.
        int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
        ((FollowAdapter.ClickListener) adapter.listener).onItemClick(v, position);
        } else {
        int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
        Object listener = adapter.listener;
        // The removal is skipped when no listener is set.
        if (listener != null) {
            ((FollowAdapter.ClickListener) listener).onItemRemoved(position);
        }
        }
    }
}
