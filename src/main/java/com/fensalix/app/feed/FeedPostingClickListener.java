/*
 * Forwards clicks on a posting row to the holder's callback. Each click reads the holder's item,
 * its content and the callback afresh, returning silently if any of the three is null. Action 0
 * reports a content click and any other action a content action click, both with the same content
 * object.
 */
package com.fensalix.app.feed;

import android.view.View;

import com.fensalix.app.pojos.FeedItemPosting;
import com.fensalix.app.pojos.FeedItemPostingContent;
import com.fensalix.app.pojos.FeedPostingViewHolderCallback;

public final class FeedPostingClickListener implements View.OnClickListener {

    // Selects which callback method is notified
    public final int action;
    public final FeedPostingViewHolder holder;

    public FeedPostingClickListener(FeedPostingViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time rather than stored, so a rebound holder reports its new posting.
        FeedItemPosting feedItemPosting = holder.getItem();

        if (feedItemPosting == null) return;
        FeedItemPostingContent content = feedItemPosting.getContent();

        if (content == null) return;
        FeedPostingViewHolderCallback callback = holder.getCallback();

        if (callback == null) return;
        switch (action) {
            case 0:
                callback.onContentClick(content);
                return;
            default:
                callback.onContentActionClick(content);
                return;
        }
    }
}
