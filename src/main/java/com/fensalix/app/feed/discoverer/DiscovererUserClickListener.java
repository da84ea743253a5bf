/*
 * Routes a click on a row of the discoverer list to the adapter's callback: mode 0 reports a tap
 * on the user along with the holder's avatar view, and any other mode reports a follow tap.
 */
package com.fensalix.app.feed.discoverer;

import android.view.View;

import com.fensalix.app.pojos.UserItem;

public final class DiscovererUserClickListener implements View.OnClickListener {
    public final DiscovererAdapter.UserViewHolder holder;
    public final DiscovererAdapter adapter;
    public final int mode;

    public DiscovererUserClickListener(DiscovererAdapter.UserViewHolder holder, DiscovererAdapter adapter, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public final void onClick(View it) {
        switch (mode) {
        case 0:
        {
            UserItem user = holder.getItem();
            // The holder may not have an item bound yet, and then the click does nothing.
            if (user != null) {
                adapter.getCallback().onUserClicked(user, holder.getAvatar());
            }
            return;
        }
        default:
        {
            // The item is read when the click happens, not at construction, so a recycled holder
            // reports whichever user it shows at that moment.
            UserItem user = holder.getItem();
            if (user != null) {
                adapter.getCallback().onFollowClicked(user);
            }
            return;
        }
        }
    }
}
