package com.fensalix.app.dialogs;

import android.view.View;

import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.profile.ProfileFragment;
import com.fensalix.app.profile.ProfileFragment$onFollowClick$1;
import com.fensalix.app.utils.CacheUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.regex.Pattern;

/**
 * 0 confirms the unfollow; any other value only clears the stored unfollow dialog.
 */
public final class ProfileUnfollowClickListener
        implements View.OnClickListener {

    public final int action;
    public final ProfileUnfollowBottomDialog dialog;


    public ProfileUnfollowClickListener(ProfileUnfollowBottomDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ProfileFragment$onFollowClick$1 followListener = dialog.listener;
                UserItem followedUser = followListener.user;
                // The local user is updated and the counters and status refreshed before the
                // background delete finishes, so the change shows without waiting for the server.
                followedUser.isFollowed = false;
                followedUser.posts--;
                CacheUtils.createEmptyActivityCombination(followedUser.firstName).deleteInBackground(
                        new androidx.transition.a_2(9, followedUser, followListener.fragment)
                );
                Pattern pattern = ProfileFragment.PATTERN;
                followListener.fragment.updateCounters();
                followListener.fragment.updateFollowingStatus();
                BottomSheetDialogFragment unfollowDialog = followListener.fragment.unfollowBottomDialog;
                // Both branches call X0 on the stored dialog when present and then clear the
                // field, so a later tap cannot reach a stale dialog.
                if (unfollowDialog != null) unfollowDialog.dismiss();
                followListener.fragment.unfollowBottomDialog = null;
                break;
            default:
                ProfileFragment profileFragment = dialog.listener.fragment;
                BottomSheetDialogFragment bottomDialog = profileFragment.getUnfollowBottomDialog();
                if (bottomDialog != null) bottomDialog.dismiss();
                profileFragment.setUnfollowBottomDialog(null);
                break;
        }
    }
}
