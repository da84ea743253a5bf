/*
 * Compose restart lambda for one subscription plan row. It captures the row's modifier, three text
 * values, click handler and selected state. On invoke it calls SubscriptionActivityKt.planRow with
 * them and the current Composer.
 */
package com.fensalix.app.monetization.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriptionScreenLambda
        implements Function2 {
    public final Modifier modifier;

    public final String primaryText;

    public final String secondaryText;

    public final String tertiaryText;

    public final Function0 onClick;

    public final boolean selected;

    /**
     * The changed argument is accepted but not stored; invoke derives its own flags.
     */
    public SubscriptionScreenLambda(int changed, Modifier modifier, String primaryText, String secondaryText, String tertiaryText, Function0 onClick, boolean selected) {
        this.selected = selected;
        this.onClick = onClick;
        this.tertiaryText = tertiaryText;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer_ = (Composer) composer;
        SubscriptionActivityKt.planRow(RecomposeScopeImplKt.updateChangedFlags(1), composer_, this.modifier, this.primaryText, this.secondaryText, this.tertiaryText, this.onClick, this.selected);
        return Unit.INSTANCE;
    }

}
