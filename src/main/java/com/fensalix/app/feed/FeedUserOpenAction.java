/*
 * Kotlin no-argument function that tells the holder's adapter listener that the stored feed item's
 * user was clicked. Both branches run the same steps, so the action value has no effect on
 * behavior. The listener is fetched at invocation, and a null listener means nothing is reported;
 * Unit is returned either way.
 */
package com.fensalix.app.feed;

import com.fensalix.app.pojos.FeedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedUserOpenAction implements Function0<Unit> {
    // Selects the branch taken in invoke()
    public final int action;
    public final FeedBaseViewHolder holder;
    public final FeedItem item;

    public FeedUserOpenAction(FeedBaseViewHolder holder, FeedItem item, int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final Unit invoke() {
        switch (action) {
            case 0: {
                FeedAdapterListener feedAdapterListener = holder.getListener();
                if (feedAdapterListener != null) {
                    // item.user is passed without a null check, so the listener must accept a
                    // missing user.
                    feedAdapterListener.onUserClicked(item.user);
                }
                return Unit.INSTANCE;
            }
            default: {
                FeedAdapterListener feedAdapterListener = holder.getListener();
                if (feedAdapterListener != null) {
                    feedAdapterListener.onUserClicked(item.user);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
