/*
 * Captures the arguments for either the canvas screen or the main feed and passes them into the
 * chosen composable when invoked. Three fields are typed as Object because they hold different
 * values per kind: feedState is a CanvasViewModel or MutableState, extra is a Function0 or Flow,
 * and trailing is a Function2 or Modifier. The kind set by the constructor decides which casts
 * invoke performs, so a change to a constructor must be mirrored in its branch.
 */
package com.fensalix.app.obletix.canvas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.feed.v2.main.MainFeedFragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

/* Shared composable lambda: kind 0 renders the canvas screen, kind 1 the main feed. */
public final class CanvasFeedContent implements Function2 {
    /**
     * 0 from the canvas-screen constructor, 1 from the feed constructor; any value other than 0
     * runs the feed branch.
     */
    public final int kind;
    public final Object feedState;
    public final Function0 onBackClick;
    public final Function0 onFinish;
    public final Function1 onFeedScroll;
    public final Object extra;
    public final Function1 onSave;
    public final Function1 onRemixPost;
    public final Function1 onOpen;
    public final Object trailing;

    /**
     * Canvas-screen variant: onPostChange is kept in extra and onShare in trailing, to be cast
     * back in case 0.
     */
    public CanvasFeedContent(CanvasViewModel viewModel, Function0 onBackClick, Function0 onFinish, Function1 onFeedScroll, Function0 onPostChange, Function1 onSave,
            Function1 onRemixPost, Function1 onOpen, Function2 onShare, int changed) {
        kind = 0;
        feedState = viewModel;
        this.onBackClick = onBackClick;
        this.onFinish = onFinish;
        this.onFeedScroll = onFeedScroll;
        extra = onPostChange;
        this.onSave = onSave;
        this.onRemixPost = onRemixPost;
        this.onOpen = onOpen;
        trailing = onShare;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    CanvasViewModel viewModel = (CanvasViewModel) feedState;
                    Function0 onPostChange = (Function0) extra;
                    Function2 onShare = (Function2) trailing;
                    Composer composer = (Composer) o;
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    CanvasObletixKt.CanvasScreen(viewModel, onBackClick, onFinish, onFeedScroll, onPostChange, onSave, onRemixPost, onOpen, onShare, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState state = (MutableState) feedState;
                    Flow flow = (Flow) extra;
                    Modifier modifier = (Modifier) trailing;
                    Composer composer = (Composer) o;
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    // Argument order here differs from field order: onBackClick comes first and
                    // the state second, matching mainFeed's parameter list rather than the field
                    // layout.
                    MainFeedFragmentKt.mainFeed(onBackClick, state, onFinish, flow, onFeedScroll, modifier, onSave, onRemixPost, onOpen, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Feed variant: the state goes in feedState, the flow in extra and the modifier in trailing.
     */
    public CanvasFeedContent(Function0 onBackClick, MutableState state, Function0 onFinish, Flow flow, Function1 onFeedScroll, Modifier modifier,
            Function1 onSave, Function1 onRemixPost, Function1 onOpen, int changed) {
        kind = 1;
        this.onBackClick = onBackClick;
        feedState = state;
        this.onFinish = onFinish;
        extra = flow;
        this.onFeedScroll = onFeedScroll;
        trailing = modifier;
        this.onSave = onSave;
        this.onRemixPost = onRemixPost;
        this.onOpen = onOpen;
    }
}
