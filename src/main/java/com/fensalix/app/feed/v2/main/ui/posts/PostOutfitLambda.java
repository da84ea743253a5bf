/*
 * Wraps outfit rendering in a composable lambda and passes it to a callback, in one of two forms
 * picked by the constructor used. Selector 0 builds the lambda from the click handler, the outfit
 * and a one-argument content function. Selector 1 builds it from the click handler and outfit
 * only, passes it on, then runs a zero-argument content function.
 */
package com.fensalix.app.feed.v2.main.ui.posts;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.fensalix.app.feed.v2.main.data.models.PostOutfit;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PostOutfitLambda implements Function0 {
    public final int selector;
    public final Function1 $onAction;
    /**
     * Typed as the common Function base so it can hold either content kind; each branch casts it
     * to the type its constructor stored, so selector and content type must stay paired.
     */
    public final Function $content;
    public final Function1 $onOutfitClick;
    public final PostOutfit $outfit;

    public PostOutfitLambda(Function1 onAction, Function1 onOutfitClick, PostOutfit outfit, Function1 content) {

        selector = 0;
        this.$onAction = onAction;
        this.$onOutfitClick = onOutfitClick;
        this.$outfit = outfit;
        this.$content = content;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                Function1 contentDelegate = (Function1) this.$content;

                ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(true, -352719619, new PostOutfitKt$PostOutfit$1$4$1$1(this.$onOutfitClick, this.$outfit, contentDelegate));
                this.$onAction.invoke(composableLambda);
                return Unit.INSTANCE;
            default:
                Function0 content = (Function0) this.$content;

                ComposableLambdaImpl composableLambda2 = new ComposableLambdaImpl(true, 69698620, new PostOutfitKt$PostOutfit$1$4$1$1$2$1$1(this.$onOutfitClick, this.$outfit));
                // The callback runs first and content runs only after it returns, so an exception
                // from the callback skips content.
                this.$onAction.invoke(composableLambda2);

                content.invoke();
                return Unit.INSTANCE; }
    }

    public PostOutfitLambda(Function1 onAction, Function0 content, Function1 onOutfitClick, PostOutfit outfit) {

        selector = 1;
        this.$onAction = onAction;
        this.$content = content;
        this.$onOutfitClick = onOutfitClick;
        this.$outfit = outfit;
    }
}
