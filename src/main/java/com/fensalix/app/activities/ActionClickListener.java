/*
 * Routes one shared click handler to nine different screens. The int kind chosen at construction
 * picks the branch of onClick that runs, and target is cast to the type that branch expects, so a
 * kind paired with the wrong target fails with a ClassCastException at click time. Most branches
 * close a screen or step back from it. The boarding branch saves follows for users picked in the
 * follow fragment, and the consent branch stamps the current user's consent fields; both start
 * background saves and move on without waiting for them.
 */
package com.fensalix.app.activities;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fensalix.app.R;
import com.fensalix.app.fragments.BoardingFollowFragment;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.LiveQueryManager;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.PrefUtils;
import com.fensalix.app.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 to 7 each have their own case, and any other value falls to
     * the default case.
     */
    public final int kind;
    /**
     * Screen or dialog acted on; its runtime type must match the branch chosen by kind.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BoardingActivity boardingActivity = (BoardingActivity) target;
                Fragment fragment = boardingActivity.getSupportFragmentManager().findFragmentById(R.id.boarding_content);
                // If the content area holds any other fragment, no follows are saved, but the page
                // still advances below.
                if (fragment instanceof BoardingFollowFragment) {
                    BoardingFollowFragment boardingFollowFragment = (BoardingFollowFragment) fragment;
                    ArrayList followedUsers = new ArrayList();
                    Iterator it = boardingFollowFragment.adapter.items.iterator();
                    while (it.hasNext()) {
                        UserItem userItem = (UserItem) it.next();
                        // Null rows and rows not marked followed are skipped, so only users the
                        // person tapped to follow are sent.
                        if (userItem != null && userItem.isFollowed) {
                            followedUsers.add(userItem);
                        }
                    }
                    if (followedUsers.size() > 0) {
                        ArrayList followObjects = new ArrayList();
                        Iterator it2 = followedUsers.iterator();
                        while (it2.hasNext()) {
                            UserItem followedUser = (UserItem) it2.next();
                            // Each follow points at a user built from the id alone, so no user
                            // fetch is needed before saving.
                            followObjects.add(ParseUtils.createFollowObject(CacheUtils.createEmptyParseUser(followedUser.userId)));
                        }
                        // All follows are saved in one batch call; SaveCompletionCallback kind 0
                        // returns without reading the exception, so a failed save is not shown.
                        ParseObject.saveAllInBackground(followObjects, new SaveCompletionCallback(0));
                    }
                }
                // Runs whether or not any follows were saved. For example, with zero followed rows
                // the batch is skipped and the user still moves to page 3.
                boardingActivity.page = 3;
                boardingActivity.updatePage();
                PrefUtils.setOnBoardingPageShowed(boardingActivity, 2);
                return;
            case 1:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                bottomSheetDialog.dismiss();
                return;
            case 2:
                ((FashionMatchActivity) target).onBackPressed();
                return;
            case 3:
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                feedbackActivity.submitFeedback();
                feedbackActivity.finish();
                return;
            case 4:
                GDPRCurrentUserActivity gDPRCurrentUserActivity = (GDPRCurrentUserActivity) target;
                // One Date is shared, so all three consent fields hold the same instant.
                Date date = new Date();
                ParseUser currentUser = ParseUser.getCurrentUser();
                currentUser.put("consentAge16", date);
                currentUser.put("consentPrivacyPolicy", date);
                currentUser.put("consentTermsAndConditions", date);
                // The activity finishes right after this call without waiting for the save;
                // callback kind 2 ignores the result.
                currentUser.saveInBackground(new SaveCompletionCallback(2));
                Utils.enableThirdParty(gDPRCurrentUserActivity);
                LiveQueryManager.getInstance().subscribeIfNeccessary();
                gDPRCurrentUserActivity.finish();
                return;
            case 5:
                GetUsernameConfirmActivity getUsernameConfirmActivity = (GetUsernameConfirmActivity) target;
                getUsernameConfirmActivity.finish();
                return;
            case 6:
                ItemCollectionTooltipActivity itemCollectionTooltipActivity = (ItemCollectionTooltipActivity) target;
                itemCollectionTooltipActivity.finish();
                return;
            case 7:
                LargeProfilePictureActivity.goBack((LargeProfilePictureActivity) target);
                return;
            // Reached by kind 8 and any other unlisted value, all of which assume an
            // OutfitCollectionToolTipActivity target.
            default:
                OutfitCollectionToolTipActivity outfitCollectionToolTipActivity = (OutfitCollectionToolTipActivity) target;
                outfitCollectionToolTipActivity.finish();
                return;
        }
    }
}
