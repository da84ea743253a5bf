/*
 * Mirrors the item holder's listener for outfit postings, routing clicks to the holder's
 * FeedPostingViewHolderCallback. All three values are looked up when the click happens, so the
 * latest bind decides what content is passed.
 */
package com.fensalix.app.groups.groupDetails.feed;

import android.view.View;

import com.fensalix.app.pojos.FeedItemPosting;
import com.fensalix.app.pojos.FeedItemPostingContent;
import com.fensalix.app.pojos.FeedPostingViewHolderCallback;

// Clicks on a posting outfit holder: if posting, content and callback are all present, kind 0 calls
// onContentLongClick and any other kind onContentClick.
public final class GroupPostingOutfitClickListener implements View.OnClickListener {

    public final int kind;
    public final GroupPostingOutfitViewHolder holder;

    public GroupPostingOutfitClickListener(GroupPostingOutfitViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // A null posting, content or callback at any step makes the click a no-op; nothing
                // is logged or thrown.
                FeedItemPosting lp = holder.getPosting();

                if (lp != null) {
                    FeedItemPostingContent content = lp.getContent();

                    if (content != null) {
                        FeedPostingViewHolderCallback cb = holder.getCallback();

                        if (cb != null) {
                            cb.onContentLongClick(content);
                        }
                    }
                }

                return;

            default:
                // Apart from calling onContentClick, this path checks the same three values in the
                // same order.
                FeedItemPosting cp = holder.getPosting();

                if (cp != null) {
                    FeedItemPostingContent content = cp.getContent();

                    if (content != null) {
                        FeedPostingViewHolderCallback cb = holder.getCallback();

                        if (cb != null) {
                            cb.onContentClick(content);
                        }
                    }
                }

                return;
        }
    }
}
