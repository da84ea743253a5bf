/*
 * Runs a follow and then an unfollow between two new users through B's profile screen, and checks
 * each step against the server. B is created first and the session is logged out, so A, created
 * next, is the user who acts. A follows B, then the test waits for B's stored followerCount to
 * reach 1 and for A's following list to hold only B. A then unfollows through the sheet that the
 * following icon opens, and the test waits for the count to return to 0.
 */
package com.fensalix.app.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.activities.FollowingActivity;
import com.fensalix.app.dialogs.ProfileUnfollowBottomDialog;
import com.fensalix.app.pojos.UserItem;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 19: A opens B's profile and follows B (B's follower count rises, A's following list shows B), then unfollows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowJobTest {
    @Test
    public void followAndUnfollowAUser() throws Exception {
        ParseUser b = Jobs.newUser();
        // Logging out here keeps B's session from being the one that follows; from here on, the
        // follow comes from A.
        ParseUser.logOut();
        ParseUser a = Jobs.newUser();

        Intent intent = new Intent().putExtra("arg_user_id", b.getObjectId()).putExtra("arg_user_name", b.getUsername());
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getName());
        // Waits until the fragment holds the viewed user's item before it touches the fragment's
        // views.
        Jobs.waitFor(() -> profile.getUserItem() != null);
        View follow = profile.requireView().findViewById(R.id.btn_follow);
        follow.performClick();
        // Polls the stored count rather than the button, so the follow is shown to have reached
        // the server: B starts with no followers, and one follow makes 1.
        Jobs.waitFor(() -> followers(b) == 1);

        // Opens the list for A's id; after the follow, the test expects exactly one row there, and
        // that row must be B.
        Intent list = new Intent().putExtra("arg_user_id", a.getObjectId()).putExtra("arg_following_or_followers", true);
        FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class, list).setup().get();
        Jobs.waitFor(() -> following.adapter != null && following.adapter.items.size() == 1);
        assertEquals(b.getObjectId(), ((UserItem) following.adapter.items.get(0)).userId);
        // Closes the list screen. The profile fragment belongs to its own activity, which stays
        // built for the unfollow half.
        following.finish();

        // The following icon is clicked only after the profile's user item has its first name
        // filled in.
        Jobs.waitFor(() -> profile.getUserItem().firstName != null);
        profile.requireView().findViewById(R.id.iv_following).performClick();
        // The sheet is read through the fragment's getter. The test waits for the sheet's view
        // because the unfollow button is looked up from that view.
        Jobs.waitFor(() -> profile.getUnfollowBottomDialog() != null && profile.getUnfollowBottomDialog().getView() != null);
        ProfileUnfollowBottomDialog dialog = profile.getUnfollowBottomDialog();
        dialog.getView().findViewById(R.id.btn_follow_bottomsheet_unfollow).performClick();
        Jobs.waitFor(() -> followers(b) == 0);
    }

    /**
     * Reads followerCount from a fresh server query on each call. Any failure returns -1, which
     * matches neither wait above, so the polling goes on.
     */
    private static int followers(ParseUser user) {
        try {
            return ParseUser.getQuery().get(user.getObjectId()).getInt("followerCount");
        } catch (Exception e) {
            return -1;
        }
    }
}
