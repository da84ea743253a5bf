/*
 * Shows one contest outfit: on first creation it builds a ContestOutfitFragment from the intent's
 * outfit id and optional feed item id. The activity is also that fragment's ContestOutfitListener.
 * loadContest runs a background contest query, and its first result fills headerImage and
 * daysLeftView, the two views looked up in onCreate.
 */
package com.fensalix.app.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fensalix.app.R;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import core.app.common.util.DisplayUtils;
import core.app.common.util.OutfitQueries;
import core.app.common.fragments.ContestOutfitFragment;
import core.app.common.base.BaseActivity;
import f.e.a.c;
import f.e.a.h;

import i0.m.a.j;
import i0.m.a.r;

import java.util.List;

public class SingleContestOutfitActivity extends BaseActivity implements ContestOutfitFragment.ContestOutfitListener {

    public static final String TAG = SingleContestOutfitActivity.class.getSimpleName();

    public ImageView headerImage;
    public TextView daysLeftView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_contest_outfit);
        Toolbar toolbar = findViewById(R.id.singleContestOutfit_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().s("");

        // Without extras the activity finishes and returns before any view is looked up; after a
        // recreation no new fragment is built.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() == null) {
                finish();
                return;
            }

            String feedItemId = null, outfitId = null;
            // extra_outfit_id is read in both branches; feedItemId stays null unless
            // extra_feed_item_id is present.
            if (getIntent().getExtras().containsKey("extra_feed_item_id")) {
                feedItemId = getIntent().getExtras().getString("extra_feed_item_id");
                outfitId = getIntent().getExtras().getString("extra_outfit_id");
            } else {
                outfitId = getIntent().getExtras().getString("extra_outfit_id");
            }

            final j fm = (j) getSupportFragmentManager();
            r ft = new i0.m.a.a(fm);
            ft.b(R.id.singleContestOutfit_fl, ContestOutfitFragment.newInstance(feedItemId, outfitId, false));
            ft.g();
        }

        headerImage = findViewById(R.id.singleContestOutfit_iv_header);
        daysLeftView = findViewById(R.id.singleContestOutfit_tv_days_left);

        final ImageView backView = findViewById(R.id.singleContestOutfit_iv_back);

        // Adjust the back button against its parent once the parent is laid out
        final View backButtonView = backView;
        final View parent = (View) backButtonView.getParent();
        final int margin = DisplayUtils.dpToPx(25);
        parent.post(() -> DisplayUtils.expandTouchArea(backButtonView, margin, parent));

        // The toolbar's home item and this image both lead to onBackPressed.
        backView.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home item is handled and reported as consumed; any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadContest(String outfitId) {
        // The results, or the error, are handed to updateHeaderAndDays.
        final ParseQuery<? extends ParseObject> query = OutfitQueries.getContestQuery(outfitId);

        query.findInBackground(this::updateHeaderAndDays);
    }

    public void updateHeaderAndDays(List<? extends ParseObject> objects, ParseException e) {
        // An error, an empty list or a first result without customHeaderImage returns before
        // either view changes, so the days label then stays as laid out.
        if (e != null) {
            return;
        }

        if (objects.size() <= 0) {
            return;
        }

        // Only the first result is used; any further objects are ignored.
        final ParseFile headFile = objects.get(0).getParseFile("customHeaderImage");

        if (headFile == null) {
            return;
        }

        ((h) c.g(this)
                .r(headFile.state.url)
                .c())
                .H(headerImage);

        // The end date in milliseconds is compared with the current time by
        // DisplayUtils.daysBetween.
        long deadline = objects.get(0).getDate("endDate").getTime();
        int daysLeft = DisplayUtils
                .daysBetween(System.currentTimeMillis(), deadline);

        // With daysLeft 3 the challenge_days plural is picked for quantity 3 and filled with 3; 0
        // or less hides the label.
        if (daysLeft >= 1) {
            daysLeftView.setText(getResources().getQuantityString(R.plurals.challenge_days, daysLeft, daysLeft));
            daysLeftView.setVisibility(View.VISIBLE);
        } else {
            daysLeftView.setVisibility(View.GONE);
        }
    }
}
