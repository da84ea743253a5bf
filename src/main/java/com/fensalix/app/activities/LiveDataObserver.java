/*
 * One LiveData observer class reused for four unrelated reactions, chosen by the action code given
 * at construction. The two untyped fields are cast per action, so a wrong pairing fails with
 * ClassCastException on the first update. Action 0 may show a canvas coach mark, 1 shows a
 * white-text snackbar for a profile feed list, and 2 applies a result to a user and refreshes the
 * profile screen. Every other action passes the value on to SingleLiveEvent.
 */
package com.fensalix.app.activities;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.fensalix.app.R;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.profile.ProfileFeedListFragment;
import com.fensalix.app.profile.ProfileFragment;
import com.fensalix.app.profile.UserProfilePagerAdapter;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ExtentionsKt;
import com.fensalix.app.utils.SingleLiveEvent;
import com.google.android.material.snackbar.Snackbar;

import java.util.regex.Pattern;

/**
 * Shared observer whose fields depend on the action. 0 holds (String, CanvasObletixActivity), 1
 * (View, ProfileFeedListFragment), 2 (UserItem, ProfileFragment), and any other action
 * (SingleLiveEvent, Observer).
 */
public final class LiveDataObserver implements Observer {
    public final int action;
    public final Object first;
    public final Object second;

    public LiveDataObserver(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(Object obj) {
        Object second = this.second;
        Object first = this.first;
        switch (this.action) {
            case 0:
                CanvasObletixActivity canvasObletixActivity = (CanvasObletixActivity) second;
                Boolean bool = (Boolean) obj;
                // Whether the value is true or false does not matter. Any non-null value shows the
                // coach mark, but only while the first field's string is null.
                if (bool != null && ((String) first) == null) {
                    canvasObletixActivity.showCoachMarkIfNeeded();
                    return;
                }
                return;
            case 1:
                View view = (View) first;
                Fragment fragment = (ProfileFeedListFragment) second;
                Integer messageResId = (Integer) obj;
                // A null value shows nothing. Otherwise the resource string gets an emoji appended
                // and is shown white on the given view.
                if (messageResId != null) {
                    int intValue = messageResId.intValue();
                    Snackbar snackbar = Snackbar.make(view, fragment.getString(intValue) + " 🎉", Snackbar.LENGTH_SHORT);
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                    snackbar.show();
                }
                return;
            case 2:
                UserItem userItem = (UserItem) first;
                ProfileFragment profileFragment = (ProfileFragment) second;
                Boolean succeeded = (Boolean) obj;
                Pattern pattern = ProfileFragment.LINK_PATTERN;
                // Only on success with a non-null firstName does this run: a cache entry keyed by
                // firstName is deleted, the followed flag is cleared, posts is decremented (10
                // becomes 9), and the new count is written to the database.
                if (succeeded.booleanValue() && userItem.firstName != null) {
                    CacheUtils.createEmptyActivityCombination(userItem.firstName).deleteEventually();
                    userItem.isFollowed = false;
                    int posts = userItem.posts - 1;
                    userItem.posts = posts;
                    // Clearing firstName makes the condition above fail next time, so a second
                    // true value does not decrement posts again.
                    userItem.firstName = null;
                    DbHelper.updateUserFollowing(posts, userItem.userId, (String) null, false);
                }
                // On success the fragment reloads blocking details, follow status, counters and
                // the follow button, and hides the second item set in the pager. On failure only
                // the error toast runs.
                if (succeeded.booleanValue()) {
                    profileFragment.loadBlockingDetails();
                    profileFragment.updateFollowingStatus();
                    profileFragment.updateCounters();
                    profileFragment.resetFollowButton();
                    UserProfilePagerAdapter userProfilePagerAdapter = profileFragment.getPagerAdapter();
                    if (userProfilePagerAdapter != null) {
                        userProfilePagerAdapter.setShowItems2(false);
                    }
                    // A fragment that is no longer attached has no activity, and in that case the
                    // toast is skipped.
                    FragmentActivity fragmentActivity = profileFragment.getActivity();
                    if (fragmentActivity != null) {
                        ExtentionsKt.toast(fragmentActivity, 2131887217, 1);
                        return;
                    }
                    return;
                }
                FragmentActivity fragmentActivity2 = profileFragment.getActivity();
                if (fragmentActivity2 != null) {
                    ExtentionsKt.toast(fragmentActivity2, 2131886190, 1);
                    return;
                }
                return;
            default:
                // Any other action forwards to SingleLiveEvent.dispatchPending with the wrapped
                // observer.
                SingleLiveEvent.dispatchPending((SingleLiveEvent) first, (Observer) second, obj);
                return;
        }
    }
}
