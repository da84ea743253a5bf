/*
 * Compose restart lambda that redraws the super like purchase bottom sheet. It captures every
 * input of SuperLikePurchaseBottomSheet: the product list, selected index, enabled state, purchase
 * state, three callbacks and a modifier. It replays them with the Composer it receives, so a
 * recomposition uses the same inputs as the first draw.
 */
package com.fensalix.app.monetization.superlike;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuperLikePurchaseSheetLambda
        implements Function2 {
    public final List products;

    /**
     * Index into products, handed to the sheet unchanged; no bounds check happens here.
     */
    public final int selectedIndex;

    public final boolean enabled;

    public final PurchaseState purchaseState;

    public final Function1 bottomSheetFun;

    public final Function0 onPrimaryAction;

    public final Function0 onSecondaryAction;

    public final Modifier modifier;

    /**
     * The trailing changed argument is not kept; invoke supplies flags from updateChangedFlags(1).
     */
    public SuperLikePurchaseSheetLambda(List products, int selectedIndex, boolean enabled, PurchaseState purchaseState, Function1 bottomSheetFun, Function0 onPrimaryAction, Function0 onSecondaryAction, Modifier modifier, int changed) {
        this.modifier = modifier;
        this.onSecondaryAction = onSecondaryAction;
        this.onPrimaryAction = onPrimaryAction;
        this.bottomSheetFun = bottomSheetFun;
        this.purchaseState = purchaseState;
        this.enabled = enabled;
        this.selectedIndex = selectedIndex;
        this.products = products;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer_ = (Composer) composer;
        // Arguments go through in the order the composable declares them, with the Composer and
        // flags last. Swapping the two Function0 callbacks here would silently exchange the
        // primary and secondary actions.
        SuperLikePurchaseBottomSheetKt.SuperLikePurchaseBottomSheet(this.products, this.selectedIndex, this.enabled, this.purchaseState, this.bottomSheetFun, this.onPrimaryAction, this.onSecondaryAction, this.modifier, composer_, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }

}
