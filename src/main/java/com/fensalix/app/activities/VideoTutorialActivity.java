/*
 * Hosts the tutorial screen: on first creation it places a TutorialFragment in the frame, with
 * arg_come_from set to this class's simple name. When that fragment calls showVideo, it builds a
 * VideoPlayerFragment for the given URL in the same frame.
 */
package com.fensalix.app.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fensalix.app.R;

import core.app.common.fragments.TutorialFragment;
import core.app.common.fragments.VideoPlayerFragment;
import core.app.common.base.BaseActivity;

import i0.m.a.j;
import i0.m.a.r;

public class VideoTutorialActivity extends BaseActivity implements TutorialFragment.TutorialListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_tutorial);

        if (savedInstanceState == null) {
            // add fragment
            final String comeFrom = VideoTutorialActivity.class.getSimpleName();
            final j fm = (j) getSupportFragmentManager();
            r ft = new i0.m.a.a(fm);
            Fragment fragment = new TutorialFragment();
            Bundle args = new Bundle();
            args.putString("arg_come_from", comeFrom);
            fragment.setArguments(args);
            ft.b(R.id.videoTutorial_fl, fragment);
            ft.g();
        }
    }

    @Override
    public void showVideo(String url) {
        // Unlike onCreate, there is no saved-state check here, so each call creates a fresh
        // VideoPlayerFragment with the URL in arg_url.
        final j fm = (j) getSupportFragmentManager();
        r ft = new i0.m.a.a(fm);
        Fragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putString("arg_url", url);
        fragment.setArguments(args);
        ft.m(R.id.videoTutorial_fl, fragment, null);
        ft.f(null);
        ft.g();
    }
}
