/*
 * Routes clicks from a posting item holder to its FeedPostingViewHolderCallback. Posting and
 * callback are read from the holder when the click happens, so a rebind before the click changes
 * what is reported.
 */
package com.fensalix.app.groups.groupDetails.feed;

import android.view.View;

import com.fensalix.app.pojos.FeedItemPosting;
import com.fensalix.app.pojos.FeedItemPostingContent;
import com.fensalix.app.pojos.FeedPostingViewHolderCallback;

// Clicks on a posting item holder: if posting, content and callback are all present, kind 0 calls
// onContentLongClick and any other kind onContentClick.
public final class GroupPostingItemClickListener implements View.OnClickListener {

    public final int kind;
    public final GroupPostingItemViewHolder holder;

    public GroupPostingItemClickListener(GroupPostingItemViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Each null check ends the click silently: an unbound holder, a posting without
                // content or a missing callback all do nothing.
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
                // Same chain of checks as kind 0; only the callback method differs.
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
