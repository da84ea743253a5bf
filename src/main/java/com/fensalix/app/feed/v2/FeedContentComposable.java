/*
 * Holds every argument of one FeedKt.Feed call and replays that call when invoked with a Composer,
 * in the two-argument form Compose uses to restart a composable's scope. The constructor only
 * stores its fourteen values. invoke passes thirteen of them back unchanged, in the order Feed
 * declares, and derives the final int from changedFlags.
 */
package com.fensalix.app.feed.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class FeedContentComposable implements Function2 {
    public final LazyPagingItems pagingItems;
    public final List items;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Function1 onRefresh;
    public final Function3 topBar;
    public final Function3 bottomBar;
    public final Function4 rowContent;
    public final PageState pageState;
    public final PageState refreshState;
    public final Function1 onEvent;
    public final ComposableLambdaImpl contentLambda;
    /**
     * These are the change-tracking bits from the original call. invoke sets bit 0 and passes the
     * result through updateChangedFlags instead of using the raw value.
     */
    public final int changedFlags;

    public FeedContentComposable(LazyPagingItems pagingItems, List items, Modifier modifier, boolean enabled,
            Function1 onSelect, Function1 onRefresh, Function3 topBar, Function3 bottomBar, Function4 rowContent,
            PageState pageState, PageState refreshState, Function1 onEvent, ComposableLambdaImpl contentLambda,
            int changedFlags) {
        this.pagingItems = pagingItems;
        this.items = items;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.rowContent = rowContent;
        this.pageState = pageState;
        this.refreshState = refreshState;
        this.onEvent = onEvent;
        this.contentLambda = contentLambda;
        this.changedFlags = changedFlags;
    }

    @Override public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
      ((Number) p1).intValue();
      Modifier modifier = this.modifier;
      Function4 function4 = this.rowContent;
      Function3 function3 = this.topBar;
      Function1 function1 = this.onEvent;
      // OR-ing with 1 turns on the lowest bit and keeps the other bits as captured, for example
      // 0b0110 becomes 0b0111.
      int i = this.changedFlags | 1;
      Function3 function32 = this.bottomBar;
      PageState pageState = this.pageState;
      Function1 function12 = this.onSelect;
      Function1 function13 = this.onRefresh;
      // Argument order matters here. The same types occur several times: two Function3 (topBar,
      // bottomBar), three Function1 (onSelect, onRefresh, onEvent) and two PageState (pageState,
      // refreshState). Swapping any pair would still compile but would route the wrong slot or
      // handler.
      FeedKt.Feed(this.pagingItems, this.items, modifier, this.enabled, function12, function13, function3, function32, function4, pageState, this.refreshState, function1, this.contentLambda, composer, RecomposeScopeImplKt.updateChangedFlags(i));
      return Unit.INSTANCE;
    }
}
