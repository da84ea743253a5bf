/*
 * Pairs a stored target with an incoming Boolean. Kind 0 reads the target as a
 * CollectionOutfitPostInfo for PostViewModel.withCollectionPostInfo, and any other kind reads it
 * as an Optional for withOptionalValue. ViewModelDispatcher's Function path uses these as targets
 * in kind 26 and in its default case.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.pojos.Optional;
import com.fensalix.app.repositories.PostToFeedRepository;

import kotlin.jvm.functions.Function1;

public final class PostResultFunction implements Function1 {
    public final int kind;
    public final Object target;

    public PostResultFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return PostViewModel.withCollectionPostInfo((PostToFeedRepository.CollectionOutfitPostInfo) obj2, (Boolean) obj);
            default:
                return PostViewModel.withOptionalValue((Optional) obj2, (Boolean) obj);
        }
    }
}
