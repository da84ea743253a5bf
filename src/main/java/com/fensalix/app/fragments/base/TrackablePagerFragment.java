package com.fensalix.app.fragments.base;

/**
 * Declares a single trackPage callback for pager fragments to implement.
 */
public interface TrackablePagerFragment {

    void trackPage();

}
