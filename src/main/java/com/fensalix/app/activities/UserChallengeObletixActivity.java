/*
 * Hosts a UserChallengeCombynerFragment for the challenge id taken from the "extra_challenge_id"
 * extra and passed on as "arg_challenge_id". onCreate reads the id, inflates the layout and
 * disables the bottom drawer. It adds the fragment only when there is no saved state, so
 * recreation does not add a second copy. Back presses finish the activity unless consumeBackPress
 * returns true.
 */
package com.fensalix.app.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import shared.app.core.activity.SwipeBaseActivity;
import shared.app.core.fragment.UserChallengeCombynerFragment;
import shared.app.core.model.ClothingCategory;

import com.fensalix.app.R;

import e.m.b.z_2;

import java.util.List;

public class UserChallengeObletixActivity extends SwipeBaseActivity {
    public static final String TAG = UserChallengeObletixActivity.class.getSimpleName();
    public String challengeId;

    @Override
    public boolean isChildScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        challengeId = getIntent().getStringExtra("extra_challenge_id");
        setContentView(R.layout.activity_user_challenge_obletix);
        drawerLayout.setBottomDrawerEnabled(false);

        if (savedInstanceState == null) {
            z_2 fragmentManager = getSupportFragmentManager();
            e.m.b.a fragmentTransaction =
                    new e.m.b.a(fragmentManager);
            Fragment fragment = new UserChallengeCombynerFragment();
            Bundle arguments = new Bundle();
            arguments.putString("arg_challenge_id", challengeId);
            fragment.setArguments(arguments);
            fragmentTransaction.b(R.id.userChallengeObletix_fl, fragment);
            fragmentTransaction.f();
        }
    }

    @Override
    public void onBackPressed() {
        if (!consumeBackPress()) {
            finish();
        }
    }

    /**
     * Clothing category selections are ignored on this screen.
     */
    @Override
    public void onClothingCategorySelected(ClothingCategory clothingCategory, List<String> clothingSizes) {
    }
}
