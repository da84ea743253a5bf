package com.fensalix.app.viewmodels;

import io.reactivex.functions.Consumer;

/**
 * RxJava adapter for SearchPeopleViewModel (kinds 14 to 19). The kind selects the handler
 * and the type that target is cast to, so a mismatch throws ClassCastException when the stream
 * emits.
 */
public final class PostViewModelConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public PostViewModelConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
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
