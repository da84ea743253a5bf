/*
 * Sends one fixed value, chosen by type, to the stored callback each time it is invoked, and
 * returns Unit. The values come from ChallengesSearchAction, PostState, InviteFriendsAction,
 * PaywallAction, SubscriptionAction, WelcomeToPremiumAction and ShareAction, plus Boolean.FALSE.
 * Types 1 and 2 build a new PostState.Capturing on each call, while every other type sends a
 * shared singleton or Boolean.FALSE.
 */
package com.fensalix.app.challenges.search;

import com.fensalix.app.obletix.canvas.PostState;
import com.fensalix.app.inivitefriends.InviteFriendsAction;
import com.fensalix.app.monetization.paywall.PaywallAction;
import com.fensalix.app.monetization.settings.SubscriptionAction;
import com.fensalix.app.monetization.welcome.WelcomeToPremiumAction;
import com.fensalix.app.share.ShareAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Sends a fixed action, chosen by {@code type}, to the callback. */
public final class SearchActionDispatcher implements Function0 {
    /**
     * Fixed at construction; any value that is negative or above 28 falls through to the last
     * branch and sends ShareAction.Send.
     */
    public final int type;
    /**
     * The callback is untyped, so nothing here checks that it accepts the value its type sends.
     */
    public final Function1 callback;

    public SearchActionDispatcher(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    // Type 0 cancels the search.
                    callback.invoke(ChallengesSearchAction.Cancel.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Types 1 and 2 differ only in the argument given to the b instance that
                    // Capturing wraps.
                    PostState.Capturing capturing = new PostState.Capturing(new androidx.compose.ui.text.input.b(18));
                    callback.invoke(capturing);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    PostState.Capturing capturing = new PostState.Capturing(new androidx.compose.ui.text.input.b(19));
                    callback.invoke(capturing);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Type 3 sends the close action for inviting friends.
                    callback.invoke(InviteFriendsAction.Close.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Types 4 to 19 send paywall actions, several repeated under different types.
                    // RestorePurchase goes out for 4, 10 and 18; ShowTermsOfService for 5, 11 and
                    // 16; ShowPrivacyPolicy for 6, 12 and 17; Cancel for 7, 8, 13, 14, 15 and 19.
                    // UnlockFeatures goes out only for 9.
                    callback.invoke(PaywallAction.RestorePurchase.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    callback.invoke(PaywallAction.ShowTermsOfService.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    callback.invoke(PaywallAction.ShowPrivacyPolicy.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    callback.invoke(PaywallAction.Cancel.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    callback.invoke(PaywallAction.Cancel.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    callback.invoke(PaywallAction.UnlockFeatures.INSTANCE);
                    return Unit.INSTANCE;
                }
            // Sends the same action as type 4, so swapping these two types changes nothing here.
            case 10:
                {
                    callback.invoke(PaywallAction.RestorePurchase.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    callback.invoke(PaywallAction.ShowTermsOfService.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    callback.invoke(PaywallAction.ShowPrivacyPolicy.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    callback.invoke(PaywallAction.Cancel.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    callback.invoke(PaywallAction.Cancel.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    callback.invoke(PaywallAction.Cancel.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    callback.invoke(PaywallAction.ShowTermsOfService.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    callback.invoke(PaywallAction.ShowPrivacyPolicy.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    callback.invoke(PaywallAction.RestorePurchase.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    callback.invoke(PaywallAction.Cancel.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    // Types 20, 22, 23 and 25 send Boolean.FALSE instead of an action object, so
                    // their callback must accept a Boolean.
                    callback.invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    // Types 21, 24 and 26 send SubscriptionAction.Cancel.
                    callback.invoke(SubscriptionAction.Cancel.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    // Same Boolean.FALSE as type 20.
                    callback.invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    callback.invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    callback.invoke(SubscriptionAction.Cancel.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    callback.invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    callback.invoke(SubscriptionAction.Cancel.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    // Type 27 is the only one sending WelcomeToPremiumAction.Finish.
                    callback.invoke(WelcomeToPremiumAction.Finish.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    // Type 28 sends RepostToFeed, while the default below sends Send for every
                    // other value.
                    callback.invoke(ShareAction.RepostToFeed.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke(ShareAction.Send.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
