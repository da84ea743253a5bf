/*
 * Hands a Throwable, together with the Context and PostViewModel captured at construction, to one
 * of three PostViewModel error handlers. Kind 0 calls onErrorWithContext, kind 1 calls showError,
 * and any other kind calls handleError. ViewModelDispatcher kind 25 forwards values to one of
 * these.
 */
package com.fensalix.app.viewmodels;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class PostViewModelErrorFunction implements Function1 {
    public final int kind;
    public final Context context;
    public final PostViewModel model;

    public PostViewModelErrorFunction(PostViewModel postViewModel, Context context, int i) {
        this.kind = i;
        this.model = postViewModel;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Context context = this.context;
        PostViewModel postViewModel = this.model;
        switch (i) {
            case 0:
                return PostViewModel.onErrorWithContext(postViewModel, context, (Throwable) obj);
            case 1:
                return PostViewModel.showError(postViewModel, context, (Throwable) obj);
            default:
                return PostViewModel.handleError(postViewModel, context, (Throwable) obj);
        }
    }
}
