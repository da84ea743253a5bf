/*
 * Exposes one of two actions on a LazyPagingItems' presenter as a no-argument function. Mode 0
 * calls b on the presenter's UiReceiver, any other mode calls a on it, and both return Unit.
 */
package com.fensalix.app.feed.v2;

import androidx.paging.PagingDataPresenter;
import androidx.paging.PagingLogger;
import androidx.paging.UiReceiver;
import androidx.paging.compose.LazyPagingItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedPagingActions implements Function0 {
    public final LazyPagingItems items;
    public final int mode;

    public FeedPagingActions(LazyPagingItems items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override public final Object invoke() {
        switch (mode) {
      case 0:
      {
          // The presenter and its receiver are read on each invoke rather than at construction, so
          // whichever receiver is current at that moment gets the call.
          PagingDataPresenter presenter = items.c;
          // level 3 is android.util.Log.DEBUG
          PagingLogger.isLoggable(3);
          UiReceiver receiver = presenter.c;
          // The receiver field may be null. In that case nothing is forwarded and Unit is still
          // returned.
          if (receiver != null) {
              receiver.b();
          }
          return Unit.INSTANCE;
      }
      
      default:{
          PagingDataPresenter presenter = items.c;
          PagingLogger.isLoggable(3);
          UiReceiver receiver = presenter.c;
          if (receiver != null) {
              receiver.a();
          }
          return Unit.INSTANCE;
      }
      }
    }
}
