/*
 * Builds a WeeklyChallengeFragment on first creation, copying extra_contest_id and extra_outfit_id
 * from the intent into its arguments. On recreation no new fragment is created.
 */
package com.fensalix.app.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fensalix.app.R;

import core.app.common.fragments.ContestOutfitFragment;
import core.app.common.fragments.WeeklyChallengeFragment;
import core.app.common.base.BaseActivity;

import i0.m.a.j;
import i0.m.a.r;

/**
 * Activity holding the weekly challenge screen.
 */
public class WeeklyChallengeActivity extends BaseActivity implements ContestOutfitFragment.ContestOutfitListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_challenge);

        if (savedInstanceState == null) {
            // getStringExtra yields null for a missing extra, and that null is stored in the
            // arguments as is.
            String contestId = getIntent().getStringExtra("extra_contest_id");
            String outfitId = getIntent().getStringExtra("extra_outfit_id");

            // insert weekly challenge fragment
            final j fm = (j) getSupportFragmentManager();
            r ft = new i0.m.a.a(fm);
            Fragment fragment = new WeeklyChallengeFragment();
            Bundle args = new Bundle();
            args.putString("arg_contest_id", contestId);
            args.putString("arg_outfit_id", outfitId);
            fragment.setArguments(args);
            ft.b(R.id.weeklyChallenge_fl, fragment);
            ft.g();
        }
    }

    /**
     * The ContestOutfitListener callback is accepted but does nothing here, so unlike
     * SingleContestOutfitActivity no contest query runs.
     */
    @Override
    public void loadContest(String contestId) {
        // empty
    }
}
