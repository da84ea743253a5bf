/*
 * Replays one of four screen composables from captured arguments, chosen by variant: 0 calls
 * StickySnackBar, 1 InviteFriendsContent, 2 paywallVariantScreen and any other value
 * subscriptionUI. The first constructor serves only the snack bar and sets variant 0, while the
 * second takes a state object, two callbacks and the variant. Untyped primary, secondary and
 * tertiary fields carry the per-variant values, and invoke casts them back before calling with the
 * modifier, default flags and change flags.
 */
package com.fensalix.app.compose.composable;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.inivitefriends.InviteFriendsActivityKt;
import com.fensalix.app.inivitefriends.InviteFriendsState;
import com.fensalix.app.monetization.paywall.PaywallState;
import com.fensalix.app.monetization.paywall.ui.PaywallVariantAUIKt;
import com.fensalix.app.monetization.settings.SubscriptionActivityKt;
import com.fensalix.app.monetization.settings.SubscriptionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverlayContentLambda implements Function2 {

    // Selects which composable invoke() calls
    public final int variant;

    /**
     * Holds the BoxScope for variant 0 and the screen state for the others. Its runtime class must
     * match the cast in the chosen branch.
     */
    public final Object primary;

    /**
     * Holds the snack bar message for variant 0 and the first callback for every other variant.
     */
    public final Object secondary;

    public final Modifier modifier;

    /**
     * Holds the SnackBarAction for variant 0 and the second callback for every other variant.
     */
    public final Object tertiary;

    public final int changed;

    public final int defaultFlags;

    public OverlayContentLambda(BoxScope boxScope, String message, Modifier modifier, SnackBarAction snackBarAction, int changed, int defaultFlags) {
        // Fixing 0 ties this constructor to the StickySnackBar branch, the only one that reads
        // primary as a BoxScope.
        this.variant = 0;
        this.primary = boxScope;
        this.secondary = message;
        this.modifier = modifier;
        this.tertiary = snackBarAction;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Values shared by every branch are read into locals once before the switch. modifier is
        // held as Object and cast back to Modifier in each call.
        int variant = this.variant;
        int defaultFlags = this.defaultFlags;
        int changed = this.changed;
        Object tertiary = this.tertiary;
        Object modifier = this.modifier;
        switch (variant) {
            case 0: {
                BoxScope boxScope = (BoxScope) this.primary;
                String message = (String) this.secondary;
                SnackBarAction snackBarAction = (SnackBarAction) tertiary;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // A captured changed of 2 is sent as updateChangedFlags(3), and the incoming
                // changed argument plays no part.
                SnackBarKt.StickySnackBar(boxScope, message, (Modifier) modifier, snackBarAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                InviteFriendsState inviteFriendsState = (InviteFriendsState) this.primary;
                Function1 firstCallback = (Function1) this.secondary;
                Function1 secondCallback = (Function1) tertiary;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                InviteFriendsActivityKt.InviteFriendsContent(inviteFriendsState, firstCallback, secondCallback, (Modifier) modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                PaywallState paywallState = (PaywallState) this.primary;
                Function1 firstCallback = (Function1) this.secondary;
                Function1 secondCallback = (Function1) tertiary;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                PaywallVariantAUIKt.paywallVariantScreen(paywallState, firstCallback, secondCallback, (Modifier) modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            // Every variant above 2, not only 3, reaches this branch and needs a SubscriptionState
            // in primary.
            default: {
                SubscriptionState subscriptionState = (SubscriptionState) this.primary;
                Function1 firstCallback = (Function1) this.secondary;
                Function1 secondCallback = (Function1) tertiary;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                SubscriptionActivityKt.subscriptionUI(subscriptionState, firstCallback, secondCallback, (Modifier) modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The variant must match the state's type: 1 with InviteFriendsState, 2 with PaywallState, and
     * 3 or above with SubscriptionState. Variant 0 would cast the state to BoxScope and throw
     * ClassCastException.
     */
    public OverlayContentLambda(Object state, Function1 firstCallback, Function1 secondCallback, Modifier modifier, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.primary = state;
        this.secondary = firstCallback;
        this.tertiary = secondCallback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
