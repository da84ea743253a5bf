/*
 * Handles a tap on the profile banner from either the profile sheet or the profile fragment. The
 * constructor used fixes the action, 0 for the sheet and 1 for the fragment, and stores the
 * matching object in the shared fragment field. Premium users reach the banner options; others go
 * to the unlock callback or the paywall.
 */
package com.fensalix.app.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fensalix.app.monetization.paywall.PaywallScreen;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.profile.BannerBottomDialog;
import com.fensalix.app.profile.ProfileFragment;
import com.fensalix.app.utils.TrackingExtensionsKt;

public final class ProfileBannerClickListener
        implements View.OnClickListener {

    public final int action;
    public final boolean isPremium;
    public final Fragment fragment;


    /**
     * ProfileBottomDialog Constructor
     */
    public ProfileBannerClickListener(ProfileBottomDialog dialog, boolean isPremium) {
        // The cast in onClick relies on this pairing: action 0 always holds a ProfileBottomDialog
        // and action 1 a ProfileFragment.
        this.action = 0;
        this.fragment = dialog;
        this.isPremium = isPremium;
    }

    /**
     * ProfileFragment Constructor
     */
    public ProfileBannerClickListener(boolean isPremium, ProfileFragment fragment) {
        this.action = 1;
        this.isPremium = isPremium;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ProfileBottomDialog dialog = (ProfileBottomDialog) fragment;
                if (isPremium) {
                    // From the sheet, premium status only picks which listener callback runs; the
                    // sheet opens nothing itself.
                    dialog.listener.onChangeBannerClicked();
                } else {
                    dialog.listener.onUnlockBannerClicked();
                }
                break;
            default:
                ProfileFragment profileFragment = (ProfileFragment) fragment;
                TrackingExtensionsKt.trackEventNoParams("profile_banner_tapped");
                if (isPremium) {
                    UserItem userItem = profileFragment.getUserItem();
                    // arg_allow_removal is true only when both userItem and its bannerUrl are non-null.
                    boolean hasBio = (userItem != null ? userItem.bannerUrl : null) != null;
                    // The new sheet is stored on the fragment and given the fragment as its
                    // listener before show(), so each can reach the other once the sheet is
                    // visible.
                    BannerBottomDialog bannerDialog = new BannerBottomDialog();
                    Bundle bannerArgs = new Bundle();
                    bannerArgs.putBoolean("arg_allow_removal", hasBio);
                    bannerDialog.setArguments(bannerArgs);
                    profileFragment.setBannerBottomDialog(bannerDialog);
                    bannerDialog.setListener(profileFragment);
                    bannerDialog.show(
                            profileFragment.getChildFragmentManager(),
                            "banner_bottom_dialog"
                    );
                } else {
                    // Non-premium taps are tracked as a paywall trigger before the paywall
                    // launcher opens the default screen.
                    TrackingExtensionsKt.trackPaywallTriggered(null, "profilebanner_selected");
                    profileFragment.getPaywallLauncher().launch(PaywallScreen.DEFAULT_SCREEN);
                }
                break;
        }
    }
}
