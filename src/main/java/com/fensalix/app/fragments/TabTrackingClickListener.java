/*
 * Reports a tab tap to tracking under one of two event names chosen by mode: mode 0 uses
 * "search_tab_selected" and any other mode uses "feed_tab_selected".
 */
package com.fensalix.app.fragments;

import android.view.View;

import com.fensalix.app.utils.TrackingExtensionsKt;

public final class TabTrackingClickListener implements View.OnClickListener {
    public final int mode;

    public final int tabIndex;

    /**
     * The arguments come in the order tabIndex, then mode.
     */
    public TabTrackingClickListener(int tabIndex, int mode) {
        this.mode = mode;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // Indexes 0, 1 and 2 map to group, people and hashtags; any other index sends
                // nothing.
                int index = this.tabIndex;
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            TrackingExtensionsKt.trackTabSelected("search_tab_selected", "hashtags");
                        }
                    } else {
                        TrackingExtensionsKt.trackTabSelected("search_tab_selected", "people");
                    }
                } else {
                    TrackingExtensionsKt.trackTabSelected("search_tab_selected", "group");
                }
                break;
            }
            default: {
                // Indexes 0, 1 and 2 map to discovered_feed, following_feed and recent_feed; any
                // other index sends nothing.
                int index = this.tabIndex;
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            TrackingExtensionsKt.trackTabSelected("feed_tab_selected", "recent_feed");
                        }
                    } else {
                        TrackingExtensionsKt.trackTabSelected("feed_tab_selected", "following_feed");
                    }
                } else {
                    TrackingExtensionsKt.trackTabSelected("feed_tab_selected", "discovered_feed");
                }
                break;
            }
        }
    }
}
