/*
 * Scroll helper for StickerFragment's grid. Any change in scroll state hides the keyboard. A
 * downward scroll that brings the last item into view asks the fragment's view model for the next
 * batch of user stickers without resetting the cache.
 */
package com.fensalix.app.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.utils.Utils;

class StickerScrollListener extends RecyclerView.OnScrollListener {
    private final StickerFragment fragment;
    private final View rootView;

    StickerScrollListener(StickerFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        Utils.hideKeyboard(rootView);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A zero delta is reported after layout changes without user movement and does not trigger
        // loading.
        if (dx == 0 && dy == 0) return;
        // The cast works for the grid because GridLayoutManager extends LinearLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager == null) return;
        int firstVisible = manager.findFirstVisibleItemPosition();
        int visibleCount = manager.getChildCount();
        int totalCount   = manager.getItemCount();
        // For example, first visible 9 with 6 children and 15 items gives 15 ≥ 15, so it loads.
        // firstVisible is -1 when nothing is shown, which blocks loading.
        if (dy > 0 && (visibleCount + firstVisible >= totalCount) && firstVisible >= 0) {
            fragment.stickerViewModel.loadUserStickers(false);
        }
    }
}
