/*
 * Click listener for a feed item view that reports the click to the adapter's listener, passing it
 * the result of RecyclerView.N on the item view.
 */
package com.fensalix.app.challenges.feeds;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChallengeItemClickListener implements View.OnClickListener {
    public final ChallengesAdapter adapter;
    public final View itemView;

    public ChallengeItemClickListener(ChallengesAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        ChallengesAdapter challengesAdapter = this.adapter;
        RecyclerView recyclerView = challengesAdapter.recyclerView;
        ChallengesAdapter.ChallengesAdapterListener listener = challengesAdapter.listener;
        // Both adapter fields are read at click time, so the click is dropped while the adapter's
        // recyclerView or listener is null.
        if (recyclerView != null && listener != null) {
            listener.onItemClick(RecyclerView.N(itemView));
        }
    }
}
