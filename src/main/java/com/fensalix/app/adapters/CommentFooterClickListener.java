package com.fensalix.app.adapters;

import android.view.View;

public final class CommentFooterClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;

    public final int kind;

    public CommentFooterClickListener(CommentAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View viewHolder) {
        // Kind 0 is the call to action. Any other kind loads more comments.
        if (kind != 0) {
        adapter.listener.onLoadMoreRequested();
        } else {
        adapter.listener.onCallToActionClicked();
        }
    }
}
