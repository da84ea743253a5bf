/*
 * Hosts a user's profile. On first creation it adds a ProfileFragment to main_layout, built from
 * the intent's user id, auto-follow flag, username and deleted-user toolbar flag. Opening an
 * outfit adds a ProfileFeedListFragment on top in the same container, and onBackRequested removes
 * it and shows the profile fragment. Scroll and feed-item events are passed to the profile
 * fragment's tab visibility, and each back press is routed by whichever fragment is topmost in
 * main_layout.
 */
package com.fensalix.app.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fensalix.app.R;
import com.fensalix.app.activities.NotificationActivity;
import com.fensalix.app.challenges.feeds.ChallengesFragment;
import com.fensalix.app.utils.EdgeToEdgeHelper;

import timber.log.Timber;

public class ProfileActivity extends NotificationActivity implements ProfileFeedListener, ChallengesFragment.Callback {

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492937);

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // ProfileFragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // The enter transition waits until startPostponedEnterTransition is called; the
            // runnable is posted 1000 ms later on this thread's looper.
            postponeEnterTransition();
            new Handler(Looper.myLooper()).postDelayed(new ProfileDeferredRunnable(0, this), 1000);

            String userId = getIntent().getStringExtra("arg_user_id");
            boolean autoFollow = getIntent().getBooleanExtra("arg_auto_follow", false);
            String username = getIntent().getStringExtra("arg_user_name");
            boolean showToolbarOnUserDeleted = getIntent().getBooleanExtra("arg_show_toolbar_on_user_deleted", false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The tag is the class name, which onBackRequested uses to find this fragment and show
            // it again.
            transaction.add(R.id.main_layout, ProfileFragment.Companion.newInstance(userId, autoFollow, false, username, showToolbarOnUserDeleted, null), ProfileFragment.class.getName());
            transaction.commit();
        }
    }

    @Override
    public final void onOutfitOpened(String outfitId, String challengeId, String openedSource) {
        ProfileFeedListFragment fragment = ProfileFeedListFragment.Companion.newInstance(outfitId, challengeId, openedSource);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The four animations cover enter, exit, pop enter and pop exit, and onBackRequested uses
        // the same set with the pairs swapped so the removal mirrors the opening.
        transaction.setCustomAnimations(R.anim.anim_7f010045, R.anim.anim_7f010046, R.anim.anim_7f010044, R.anim.anim_7f010047);
        transaction.add(R.id.main_layout, fragment, ProfileFeedListFragment.class.getName());
        transaction.commit();
    }

    @Override
    public final void onBackRequested() {
        // Uses the tag given in onOutfitOpened; if no list fragment is open, only the show step
        // below runs.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileFeedListFragment.class.getName());
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_7f010044, R.anim.anim_7f010047, R.anim.anim_7f010045, R.anim.anim_7f010046);
            transaction.remove(fragment);
            transaction.commit();
        }

        // Runs whether or not a list fragment was removed, so the profile fragment is shown in
        // both cases.
        Fragment f = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getName());
        if (f != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(f);
            transaction.commit();
        }
    }

    @Override
    public final void onScrollTopChanged(int position, boolean isScrollingToTop) {
        // findFragmentById returns the fragment added last to main_layout, so while a feed list
        // sits on top these events are dropped.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.main_layout);
        if (f instanceof ProfileFragment) {
            ((ProfileFragment) f).updateTabVisibility(position, isScrollingToTop);
        }
    }

    /**
     * Uses the same updateTabVisibility as onScrollTopChanged, passing isRefreshing where that
     * method passes isScrollingToTop.
     */
    @Override
    public final void onFeedItemChanged(int position, boolean isRefreshing) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.main_layout);
        if (f instanceof ProfileFragment) {
            ((ProfileFragment) f).updateTabVisibility(position, isRefreshing);
        }
    }


    @Override
    public final void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.main_layout);

        if (f instanceof ProfileFragment) {
            ProfileFragment profileFragment = (ProfileFragment) f;
            // Priority 1: Close fashion reaction view if open
            try {
                // An open fashion reaction view takes the back press. Any exception while checking
                // or closing it is logged, and the back press then goes to the parent as usual.
                if (profileFragment.clFashionReaction != null && profileFragment.clFashionReaction.getVisibility() == View.VISIBLE) {
                    profileFragment.closeFashionReactionView();
                    return;
                }
            } catch (Exception e) {
                // Log error but don't crash - fall back to parent behavior
                Timber.d(e, "Error in onBackPressed");
            }
            // Priority 2: Call super to finish activity (only if not on ProfileFeedListFragment)
            super.onBackPressed();
        } else if (f instanceof ProfileFeedListFragment) {
            // The list fragment was added without addToBackStack, so it is removed here by hand
            // rather than through the back stack.
            onBackRequested();
        } else {
            super.onBackPressed();
        }

    }

}
