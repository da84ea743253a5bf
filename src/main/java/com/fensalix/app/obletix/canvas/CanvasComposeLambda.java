/*
 * One class serves two composable call sites, picking the target by the kind field fixed in its
 * constructor. The field set is shared: subject, first and second hold different types per kind
 * and are cast back in invoke, so each constructor's assignments must stay in step with the casts
 * in the matching branch.
 */
package com.fensalix.app.obletix.canvas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.obletix.canvas.models.OutfitType;
import com.fensalix.app.monetization.models.SubscriptionPlan;
import com.fensalix.app.monetization.settings.SubscriptionActivityKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Shared composable lambda: kind 0 renders the canvas header, kind 1 a subscription plan card. */
public final class CanvasComposeLambda implements Function2 {
    /**
     * Set to 0 by the header constructor and 1 by the plan-card constructor; invoke switches on
     * it, and any value other than 0 takes the plan-card branch.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds an OutfitType for kind 0 and a SubscriptionPlan for kind 1.
     */
    public final Object subject;
    public final Function1 onChange;
    public final Object first;
    public final Object second;

    public CanvasComposeLambda(Modifier modifier, OutfitType outfitType, Function1 onChange, Function0 first, Function0 second, int changed) {
        kind = 0;
        this.modifier = modifier;
        this.subject = outfitType;
        this.onChange = onChange;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    OutfitType outfitType = (OutfitType) subject;
                    Function0 firstAction = (Function0) first;
                    Function0 secondAction = (Function0) second;
                    Composer composer = (Composer) o;
                    // Header flags come from the fixed value 385, while the plan card uses 1, so
                    // each branch keeps its own constant.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(385);
                    CanvasObletixKt.CanvasHeader(modifier, outfitType, onChange, firstAction, secondAction, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SubscriptionPlan plan = (SubscriptionPlan) subject;
                    String text = (String) first;
                    List list = (List) second;
                    Composer composer = (Composer) o;
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    SubscriptionActivityKt.SubscriptionPlanCard(plan, onChange, text, list, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds the plan-card variant: text goes into first and the list into second, which the
     * default branch casts back to String and List.
     */
    public CanvasComposeLambda(SubscriptionPlan plan, Function1 onChange, String text, List list, Modifier modifier, int changed) {
        kind = 1;
        this.subject = plan;
        this.onChange = onChange;
        this.first = text;
        this.second = list;
        this.modifier = modifier;
    }
}
