/*
 * Handles the unfollow confirmation sheet. Action 0 marks the listener's user as not followed at
 * once, decrements its posts count and refreshes the profile fragment. It also starts a background
 * delete whose callback either commits the change to the local database or rolls it back. Any
 * other action only closes the stored unfollow sheet.
 */
package com.fensalix.app.dialogs;

import android.view.View;

import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.profile.ProfileFragment;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.profile.ProfileUnfollowListener;
import com.fensalix.app.utils.CacheUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.regex.Pattern;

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
                ProfileUnfollowListener followListener = dialog.listener;
                UserItem followedUser = followListener.getUser();
                // The local state changes before the server answers, so the counters and follow
                // status update immediately. The callback undoes exactly these two changes if the
                // delete fails.
                followedUser.isFollowed = false;
                followedUser.posts--;
                CacheUtils.createEmptyActivityCombination(followedUser.firstName).deleteInBackground(
                        e -> {
                            // On success the stored follow object id is cleared and the local DB
                            // records the user as not followed; on failure the follow is restored.
                            if (e == null) {
                                followedUser.firstName = null;
                                // The local database gets the already decremented posts value; for
                                // example, 10 before the tap gives 9 here.
                                DbHelper.INSTANCE.updateUserFollowing(followedUser.posts, followedUser.userId, null, false);
                            } else {
                                followedUser.isFollowed = true;
                                followedUser.posts++;
                                // After a rollback the fragment is refreshed again, because it was
                                // already redrawn with the optimistic values.
                                followListener.getFragment().updateCounters();
                                followListener.getFragment().updateFollowingStatus();
                            }
                        }
                );
                Pattern pattern = ProfileFragment.LINK_PATTERN;
                // These refreshes run right after deleteInBackground starts, without waiting for
                // its callback.
                followListener.getFragment().updateCounters();
                followListener.getFragment().updateFollowingStatus();
                BottomSheetDialogFragment unfollowDialog = followListener.getFragment().getUnfollowBottomDialog();
                // Both branches dismiss the stored dialog when present and then clear the
                // field, so a later tap cannot reach a stale dialog.
                if (unfollowDialog != null) unfollowDialog.dismiss();
                followListener.getFragment().setUnfollowBottomDialog(null);
                break;
            default:
                ProfileFragment profileFragment = dialog.listener.getFragment();
                BottomSheetDialogFragment bottomDialog = profileFragment.getUnfollowBottomDialog();
                if (bottomDialog != null) bottomDialog.dismiss();
                profileFragment.setUnfollowBottomDialog(null);
                break;
        }
    }
}
