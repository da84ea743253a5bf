package com.fensalix.app.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import b.a.a.c0.BaseFensalixActivity;
import b.a.a.c0.ContestSaveCallback;
import b.a.a.e1.BitmapUtils;
import b.a.a.e1.StringUtils;
import b.a.a.f.ChallengeDescriptionFragment;
import b.a.a.f.ChallengeIntroFragment;
import b.a.a.f.ChallengeNameFragment;

import com.fensalix.app.R;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import e.m.b.z_2;

/**
 * Activity that guides user through User Challenge creation process.
 */
public class CreateUserChallengeActivity extends BaseFensalixActivity
        implements ChallengeIntroFragment.Callback, ChallengeNameFragment.Callback,
        ChallengeDescriptionFragment.Callback {

    /**
     * Log Tag.
     */
    public static final String TAG = CreateUserChallengeActivity.class.getSimpleName();

    /**
     * Name of the user challenge.
     */
    public String challengeName;

    /**
     * Description of the user challenge.
     */
    public String challengeDescription;

    /**
     * Progress bar view.
     */
    public ProgressBar progressBar;

    /**
     * Sets up the toolbar and shows the first creation step.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Runs on every creation, including recreation after a configuration change.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_user_challenge);
        progressBar = (ProgressBar) findViewById(R.id.createUserChallenge_progressbar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.createUserChallenge_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().n(true);
        getSupportActionBar().s(getString(R.string.createUserChallenge_create_challenge));
        getSupportActionBar().p(R.drawable.ic_arrow_back);

        // A null bundle means first launch, so the intro step is set up only then; on recreation
        // the framework restores the shown step and only the entered texts are reloaded.
        if (savedInstanceState == null) {
            z_2 supportFragmentManager = getSupportFragmentManager();
            e.m.b.a fragmentTransaction = new e.m.b.a(
                    supportFragmentManager);
            fragmentTransaction.b(R.id.createUserChallenge_fl, new ChallengeIntroFragment());
            fragmentTransaction.f();
        } else {
            // Keys must match those written in onSaveInstanceState; a missing key yields null.
            challengeName = savedInstanceState.getString("key_name");
            challengeDescription = savedInstanceState
                    .getString("key_description");
        }
    }

    /**
     * Handles "Back Button" click.
     *
     * @param item
     *          Clicked menu item.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Saves the entered name and description.
     *
     * @param outState
     *          Current state bundle.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Either field may still be null if its step has not run yet; putString accepts null.
        outState.putString("key_name", challengeName);
        outState.putString("key_description", challengeDescription);
        super.onSaveInstanceState(outState);
    }

    /**
     * Uploads the chosen picture and saves the new contest.
     *
     * @param picture
     *          Bitmap of the chosen picture.
     */
    @Override
    public void onImageConfirmed(final Bitmap picture) {
        // Shown before compressing and saving and not hidden in this method; ContestSaveCallback
        // receives this activity.
        progressBar.setVisibility(View.VISIBLE);

        byte[] bitmapBytes = BitmapUtils.compress(picture, 90);
        ParseFile file = new ParseFile("image.jpg", bitmapBytes);

        ParseObject parseObject = ParseObject.create("Contest");
        parseObject.put("type", "user");
        parseObject.put("owner", ParseUser.getCurrentUser());
        // Name and content are sent as stored; either is null if its step never ran.
        parseObject.put("name", challengeName);
        parseObject.put("content", challengeDescription);
        parseObject.put("image", file);
        // The ACL is built for the same current user set as owner above.
        parseObject.setACL(StringUtils.createUserAcl(ParseUser.getCurrentUser()));

        // Returns at once; the ParseFile is attached unsaved and goes up with the contest.
        parseObject.saveInBackground(new ContestSaveCallback(this));
    }

    /**
     * Handles a back request from a creation step.
     */
    @Override
    public void onBackRequested() {
        // A back request from a step behaves exactly like the system back action.
        onBackPressed();
    }

    /**
     * Stores the entered name and shows the next step.
     *
     * @param challengeName
     *          Name of the user challenge.
     */
    @Override
    public void onNameEntered(final String challengeName) {
        // Stored before the step changes so onSaveInstanceState can keep it.
        this.challengeName = challengeName;
        z_2 supportFragmentManager = getSupportFragmentManager();
        e.m.b.a fragmentTransaction = new e.m.b.a(supportFragmentManager);
        fragmentTransaction.m(R.id.createUserChallenge_fl,
                new ChallengeNameFragment(),
                null);
        fragmentTransaction.e(null);
        fragmentTransaction.f();
    }

    /**
     * Stores the entered description and shows the next step.
     *
     * @param challengeDescription
     *          Description of the user challenge.
     */
    @Override
    public void onDescriptionEntered(final String challengeDescription) {
        this.challengeDescription = challengeDescription;
        z_2 supportFragmentManager = getSupportFragmentManager();
        e.m.b.a fragmentTransaction = new e.m.b.a(supportFragmentManager);
        fragmentTransaction.m(R.id.createUserChallenge_fl,
                new ChallengeDescriptionFragment(),
                null);
        fragmentTransaction.e(null);
        fragmentTransaction.f();
    }
}
