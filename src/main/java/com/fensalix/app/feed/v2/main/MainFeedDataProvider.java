/*
 * Gives lazy access to the fragment's FeedViewModel: mode 0 returns the view model itself, and any
 * other mode returns its paging data.
 */
package com.fensalix.app.feed.v2.main;

import kotlin.jvm.functions.Function0;

public final class MainFeedDataProvider implements Function0 {
    public final MainFeedFragment fragment;
    public final int mode;

    public MainFeedDataProvider(MainFeedFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override public final Object invoke() {
        switch (mode) {
      case 0:
      {
          return fragment.getFeedViewModel();
      }
      
      default:{
      // The view model is fetched from the fragment on every call and is not cached here.
      return fragment.getFeedViewModel().getPagingData();
      }
      }
    }
}
