/*
 * Plays a bundled tutorial video scaled to cover the screen and loops it after each completion.
 * The Got it button appears after the first completion or when the root is tapped. The button logs
 * an analytics event, opens MainActivity with extra_from_signup set and finishes, while back does
 * nothing. playbackPosition is recorded in onPause and sought to in onResume, so playback
 * continues where it stopped.
 */
package com.fensalix.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.fensalix.app.R;

import core.app.common.util.Analytics;
import core.app.common.util.DisplayUtils;
import core.app.common.base.BaseActivity;

/**
 * Shows the tutorial video, then continues to the main screen.
 */
public class TutorialActivity extends BaseActivity {

    public static final String TAG = TutorialActivity.class.getSimpleName();

    private static final String KEY_PLAYBACK_TIME = "key_playback_time";
    private static final String KEY_SHOW_BUTTON = "key_show_button";

    public VideoView videoView;
    public Button gotItButton;

    /**
     * Milliseconds from VideoView.getCurrentPosition; it starts at 0, so a fresh activity plays
     * from the beginning.
     */
    public int playbackPosition;

    /**
     * The video will play consecutively 1 times before Got it button is shown.
     * Then the video will continue to play consecutively.
     */
    public int completionCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);

        RelativeLayout root = findViewById(R.id.tutorial_root);
        videoView = findViewById(R.id.tutorial_vw);
        gotItButton = findViewById(R.id.tutorial_btn_got_it);

        // 16:9 aspect ratio and make sure video completely covers the view
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();

        // maxWidth comes from the screen height minus a 25 dp margin and maxHeight from the screen
        // width. For example, with a 1080 by 1920 screen and 75 px for the margin, maxWidth is
        // 1845 and the first pass gives a width of (int)(1845 / 1.78) = 1036.
        final int maxWidth = DisplayUtils.getScreenHeight(this) - DisplayUtils.dpToPx(25);
        final int maxHeight = DisplayUtils.getScreenWidth(this);

        int videoHeight = maxWidth;
        int videoWidth = (int) (videoHeight / 1.78f);

        // In the example 1036 is below 1080, so the width becomes 1080 and the height (int)(1080 *
        // 1.78) = 1922, taller than the space available.
        if (videoWidth < maxHeight) {
            // Reverse, scale by the other side
            videoWidth = maxHeight;
            videoHeight = (int) (videoWidth * 1.78f);
        }

        params.height = videoHeight;
        params.width = videoWidth;

        // Clip top and bottom
        if (videoHeight >= maxWidth) {
            // In the example (1922 - 1845) / 2 = 38, so the root moves up 38 px and the button is
            // placed relative to maxWidth plus that offset. Its Y is set in a posted runnable
            // because its height is zero until it has been laid out.
            int clipAmount = (videoHeight - maxWidth) / 2;

            root.setY(-clipAmount);
            gotItButton.post(() -> gotItButton.setY(maxWidth - gotItButton.getHeight() + clipAmount
                    - DisplayUtils.dpToPx(56)));
        }

        // Clip left and right
        if (videoWidth >= maxHeight) {
            // Width and maxHeight are equal in the example, so the clip is 0 and the root stays in
            // place.
            int clipAmount = (videoWidth - maxHeight) / 2;

            root.setX(-clipAmount);
        }

        root.setLayoutParams(params);

        videoView.setVideoURI(Uri.parse("android.resource://com.fensalix.app/raw/tutorial"));

        videoView.setOnCompletionListener(mp -> {
            completionCount++;

            // The count has just been incremented, so this holds from the first completion on.
            if (completionCount >= 1) {
                gotItButton.setVisibility(View.VISIBLE);
            }

            // loop
            videoView.seekTo(0);
            videoView.start();
        });

        // Only the button flag and the position are restored here; playback itself starts in
        // onResume, which runs after onCreate.
        if (savedInstanceState != null) {
            playbackPosition = savedInstanceState.getInt(KEY_PLAYBACK_TIME, 0);

            if (savedInstanceState.getBoolean(KEY_SHOW_BUTTON, false)) {
                gotItButton.setVisibility(View.VISIBLE);
            }
        }

        gotItButton.setOnClickListener(v -> {
            Analytics.logEvent("onboarding_video_tutorial_finished");

            // Go to main, finish activity
            Intent intent = new Intent(TutorialActivity.this, MainActivity.class);
            intent.putExtra("extra_from_signup", true);
            startActivity(intent);
            finish();
        });

        root.setOnClickListener(v -> gotItButton.setVisibility(View.VISIBLE));
    }

    @Override
    public void onPause() {
        super.onPause();

        playbackPosition = videoView.getCurrentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();

        //seek to position and play the video
        videoView.seekTo(playbackPosition);
        videoView.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The position is stored only while the button is visible; otherwise a recreated activity
        // restarts the video from 0.
        if (gotItButton != null && gotItButton.getVisibility() == View.VISIBLE) {
            outState.putBoolean(KEY_SHOW_BUTTON, true);
            outState.putInt(KEY_PLAYBACK_TIME, videoView.getCurrentPosition());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back is disabled on this screen
    }
}
