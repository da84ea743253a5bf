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
        // Kind 0 asks for more comments. Any other kind retries.
        if (kind != 0) {
        adapter.listener.onRetryClick();
        } else {
        adapter.listener.onShowMoreClick();
        }
    }
}
