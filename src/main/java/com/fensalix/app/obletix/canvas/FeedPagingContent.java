/*
 * Packs the arguments for one of two composables into a single Function2 so they can be passed
 * along again on each invoke. Eight loosely typed slots are reused across the two kinds and cast
 * back in the matching switch branch; only modifier and onEvent keep one type in both. The
 * constructors store arguments in their own parameter order, so the slot a value lands in differs
 * between kinds, e.g. source is the LazyPagingItems for the feed but the close callback for the
 * bar.
 */
package com.fensalix.app.obletix.canvas;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import com.fensalix.app.obletix.canvas.focus.FocusManager;
import com.fensalix.app.feed.v2.FeedKt;
import com.fensalix.app.feed.v2.PageState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/* Shared composable lambda: kind 0 renders the canvas action bar, kind 1 a paged feed. */
public final class FeedPagingContent implements Function2 {
    public final int kind;
    public final Object source;
    public final Modifier modifier;
    public final Object stateArgument;
    /**
     * Typed as kotlin.Function, the common supertype, because it holds a Function3 header for kind
     * 1 and a Function0 action for kind 0.
     */
    public final Function function;
    public final Object secondArgument;
    public final Object thirdArgument;
    public final Object fourthArgument;
    public final Object fifthArgument;
    public final Function1 onEvent;
    public final Object lastArgument;

    /**
     * Paged-feed constructor sets kind 1; header, itemContent and footer land in function,
     * secondArgument and thirdArgument, and the two page states in fourthArgument and
     * fifthArgument.
     */
    public FeedPagingContent(LazyPagingItems items, Modifier modifier, LazyListState listState, Function3 header, Function3 itemContent,
            Function4 footer, PageState refreshState, PageState appendState, Function1 onEvent, Function2 keyProvider, int changed) {
        kind = 1;
        this.source = items;
        this.modifier = modifier;
        stateArgument = listState;
        function = header;
        secondArgument = itemContent;
        thirdArgument = footer;
        fourthArgument = refreshState;
        fifthArgument = appendState;
        this.onEvent = onEvent;
        lastArgument = keyProvider;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    Function0 onClose = (Function0) this.source;
                    Function0 firstAction = (Function0) stateArgument;
                    Function0 secondAction = (Function0) function;
                    // For the bar, secondArgument holds a PostState and thirdArgument a List, not
                    // the item and footer lambdas they hold for the feed.
                    PostState state = (PostState) secondArgument;
                    List list = (List) thirdArgument;
                    FocusManager manager = (FocusManager) fourthArgument;
                    MutableState firstState = (MutableState) fifthArgument;
                    MutableState secondState = (MutableState) lastArgument;
                    Composer composer = (Composer) o;
                    // Each branch uses its own fixed flag constant, 196609 here and 9 for the
                    // feed.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(196609);
                    CanvasObletixKt.CanvasActionsBar(onClose, firstAction, secondAction, state, list, onEvent, manager, modifier, firstState, secondState, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    LazyPagingItems items = (LazyPagingItems) this.source;
                    LazyListState listState = (LazyListState) stateArgument;
                    Function3 header = (Function3) function;
                    Function3 itemContent = (Function3) secondArgument;
                    Function4 footer = (Function4) thirdArgument;
                    PageState refreshState = (PageState) fourthArgument;
                    PageState appendState = (PageState) fifthArgument;
                    Function2 keyProvider = (Function2) lastArgument;
                    Composer composer = (Composer) o;
                    int flags = RecomposeScopeImplKt.updateChangedFlags(9);
                    // The paged feed takes its arguments in the constructor's order, with the
                    // Composer and flags at the end.
                    FeedKt.PagedFeed(items, modifier, listState, header, itemContent, footer, refreshState, appendState, onEvent, keyProvider, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Action-bar constructor sets kind 0; modifier and onEvent sit mid-list here, and the two
     * MutableState arguments fill fifthArgument and lastArgument.
     */
    public FeedPagingContent(Function0 onClose, Function0 firstAction, Function0 secondAction, PostState state, List list, Function1 onEvent,
            FocusManager manager, Modifier modifier, MutableState firstState, MutableState secondState, int changed) {
        kind = 0;
        this.source = onClose;
        stateArgument = firstAction;
        function = secondAction;
        secondArgument = state;
        thirdArgument = list;
        this.onEvent = onEvent;
        fourthArgument = manager;
        this.modifier = modifier;
        fifthArgument = firstState;
        lastArgument = secondState;
    }
}
