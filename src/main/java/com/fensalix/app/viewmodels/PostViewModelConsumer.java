package com.fensalix.app.viewmodels;

import app.callbacks.MultiLambda;
import com.fensalix.app.monetization.paywall.ui.TaggedActionHandler;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Shared RxJava adapter for PostViewModel and SearchPeopleViewModel. The kind selects the handler
 * and the type that target is cast to, so a mismatch throws ClassCastException when the stream
 * emits.
 */
public final class PostViewModelConsumer implements Consumer, Function {
    public final int kind;
    public final Object target;

    public PostViewModelConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 9:
                return PostViewModel.applyBuildFunction((PostBuildFunction) this.target, obj);
            default:
                return PostViewModel.applyPostInfoFunction((PostInfoFunction) this.target, obj);
        }
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PostViewModel.deliverToFunction((PostViewModelFunction) this.target, obj);
                return;
            case 1:
                PostViewModel.passToActionHandler((TaggedActionHandler) this.target, obj);
                return;
            case 2:
                PostViewModel.sendToFunction((PostViewModelFunction) this.target, obj);
                return;
            case 3:
                PostViewModel.deliverToActionHandler((TaggedActionHandler) this.target, obj);
                return;
            case 4:
                PostViewModel.routeToFunction((PostViewModelFunction) this.target, obj);
                return;
            case 5:
                PostViewModel.forwardToMultiLambda((MultiLambda) this.target, obj);
                return;
            case 6:
                PostViewModel.relayToAnimationLambda((androidx.compose.animation.core.a_2) this.target, obj);
                return;
            case 7:
                PostViewModel.dispatchToFunction((PostViewModelFunction) this.target, obj);
                return;
            case 8:
                PostViewModel.relayToErrorFunction((PostViewModelErrorFunction) this.target, obj);
                return;
            case 11:
                PostViewModel.feedToFunction((PostViewModelFunction) this.target, obj);
                return;
            case 12:
                PostViewModel.handToFunction((PostViewModelFunction) this.target, obj);
                return;
            case 13:
                PostViewModel.passToErrorFunction((PostViewModelErrorFunction) this.target, obj);
                return;
            // From kind 14 on, the handlers belong to SearchPeopleViewModel rather than
            // PostViewModel.
            case 14:
                SearchPeopleViewModel.forwardToFunction((SearchPeopleFunction) this.target, obj);
                return;
            // Unlike its neighbours, kind 15 holds the SearchPeopleViewModel itself and needs a
            // SearchResultState.Loaded value.
            case 15:
                SearchPeopleViewModel.onResultsLoaded((SearchPeopleViewModel) this.target, (SearchPeopleViewModel.SearchResultState.Loaded) obj);
                return;
            case 16:
                SearchPeopleViewModel.relayToFunction((SearchPeopleFunction) this.target, obj);
                return;
            case 17:
                SearchPeopleViewModel.passToFunction((SearchPeopleFunction) this.target, obj);
                return;
            case 18:
                SearchPeopleViewModel.deliverToFunction((SearchPeopleFunction) this.target, obj);
                return;
            default:
                SearchPeopleViewModel.sendToFunction((SearchPeopleFunction) this.target, obj);
                return;
        }
    }
}
