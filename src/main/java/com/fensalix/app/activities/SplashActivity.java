/*
 * Launch screen that decides where the app starts. onCreate records the extras of a newly opened
 * push message into default preferences, then either skips the splash or shows it with a
 * navigation runnable posted for one second later. onStart either starts a Branch session or marks
 * the link as resolved, fetches deferred app-link data, and starts a Remote Config fetch, each
 * with its own callback. navigateWhenReady returns until four readiness flags are all true, so it
 * can be called after each step, and then opens the screen for the user's state and finishes.
 */
package com.fensalix.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.preference.PreferenceManager;

import app.callbacks.SwitchFunction0;

import com.fensalix.app.App;
import com.fensalix.app.inAppMessaging.AppFirebaseInAppMessagingDisplayComponent;
import com.fensalix.app.main.MainActivity;
import com.fensalix.app.onboarding.OnBoardingActivity;
import com.fensalix.app.remoteconfigs.OnBoardingRemoteConfig;
import com.fensalix.app.remoteconfigs.TaggedCallback;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.PrefUtils;
import com.fensalix.app.utils.RalviLinAnalytics;
import com.facebook.applinks.AppLinkData;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.parse.ParseUser;

import io.branch.referral.Branch;

public class SplashActivity extends ComponentActivity {
  public static final int DEFAULT_INT = 0;

  /**
   * Readiness flags checked by navigateWhenReady. They start false, and each one covers one
   * startup step.
   */
  public boolean uriResolved;
  public boolean splashSkipped;
  public boolean linkDataReady;
  public boolean remoteConfigReady;

  /**
   * Kept as fields so onDestroy can remove the pending navigation if the activity goes away within
   * the delay.
   */
  public Handler delayHandler;
  public ActivityRunnable delayedNavigation;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    EdgeToEdge.enable(this);
    super.onCreate(savedInstanceState);

    final SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    SharedPreferences.Editor editor = defaultPref.edit();

    // Recorded only when extras exist, both type and message id are present, and the message id
    // differs from the stored notification_push_id. Reopening the same push therefore does not
    // record it again.
    if (getIntent().getExtras() != null
        && getIntent().getStringExtra("type") != null
        && getIntent().getStringExtra("google.message_id") != null
        && !defaultPref
            .getString("notification_push_id", "")
            .equals(getIntent().getStringExtra("google.message_id"))) {
      App.getApp().getFirebaseInstance().setUserProperty("last_push_opened", getIntent().getStringExtra("google.message_id"));
      RalviLinAnalytics.setUserProperty("last_push_opened", getIntent().getStringExtra("google.message_id"));

      if (getIntent().getStringExtra("type") != null) {
        // Integer.parseInt throws NumberFormatException if the type extra is not a decimal
        // integer, for example "promo".
        editor.putInt("notification_type", Integer.parseInt(getIntent().getStringExtra("type")));
      }
      if (getIntent().getStringExtra("google.message_id") != null) {
        editor.putString("notification_push_id", getIntent().getStringExtra("google.message_id"));
      }
      if (getIntent().getStringExtra("objectId") != null) {
        editor.putString("notification_object_id", getIntent().getStringExtra("objectId"));
      }
      if (getIntent().getStringExtra("hashtag") != null) {
        editor.putString("notification_hash_tag", getIntent().getStringExtra("hashtag"));
      }
      if (getIntent().getStringExtra("layerNumber") != null) {
        // The layer number is parsed as an integer and stored as the key that ParseUtils maps it
        // to, not as the raw number.
        editor.putString("notification_layer_number", ParseUtils.getLayerKeyForLayerNumber(Integer.parseInt(getIntent().getStringExtra("layerNumber"))));
      }
      if (getIntent().getStringExtra("categoryId") != null) {
        editor.putString("notification_category_id", getIntent().getStringExtra("categoryId"));
      }
      if (getIntent().getStringExtra("isUnlockable") != null) {
        editor.putBoolean("notification_is_unlockable", Boolean.parseBoolean(getIntent().getStringExtra("isUnlockable")));
      }
      if (getIntent().getStringExtra("segment") != null) {
        editor.putString("segment", getIntent().getStringExtra("segment"));
      }

      // The editor is written only inside this branch. Without a new push, nothing is changed in
      // preferences.
      editor.apply();
    }

    isTaskRoot();
    if (!isTaskRoot()) {
      // Not the root of its task: close this instance
      finish();
      return;
    }

    boolean showSplash = true;
    // When the extra is absent, the default of true means the splash is shown.
    if (getIntent().getExtras() != null) {
      showSplash = getIntent().getExtras().getBoolean("arg_show_splash", true);
    }

    // Skipping the splash sets its flag at once and tries to navigate; the other flags must still
    // be set first.
    if (!showSplash) {
      splashSkipped = true;
      navigateWhenReady();
    } else {
      setContentView(2131492945);
      EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, 2131297963);

      delayHandler = new Handler(Looper.myLooper());
      delayedNavigation = new ActivityRunnable(4, this);
      // The runnable with code 4 runs after 1000 ms on this thread's looper.
      delayHandler.postDelayed(delayedNavigation, 1000L);
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    // Replacing the stored intent means the next onStart reads the new extras and data.
    this.setIntent(intent);
  }

  @Override
  public final void onStart() {
    super.onStart();
    FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(AppFirebaseInAppMessagingDisplayComponent.INSTANCE);

    // An intent marked arg_from_uri skips the Branch session and counts the link as already
    // resolved.
    if (!getIntent().getBooleanExtra("arg_from_uri", false)) {
      boolean alreadyInitialized = Branch.getInstance() != null;

      Branch.InitSessionBuilder initBuilder = Branch.sessionBuilder(this);
      initBuilder.withCallback(new SplashReferralCallback(this));
      initBuilder.withData(getIntent().getData());
      initBuilder.init();
    } else {
      uriResolved = true;
      navigateWhenReady();
    }

    // The deferred app-link fetch runs on every onStart, with its own callback instance.
    AppLinkData.fetchDeferredAppLinkData(this, new SplashReferralCallback(this));

    // A one-element array lets the fetch handler write a value back into a local it captured.
    final String[] lastPushCampaignIdLabel = {null};

    // The views exist only when the splash layout was set, which is also when delayHandler is created.
    if (delayHandler != null) {
      findViewById(2131296508).setVisibility(View.GONE);
      findViewById(2131296506).setVisibility(View.GONE);
      findViewById(2131296507).setVisibility(View.GONE);
      findViewById(2131298146).setVisibility(View.GONE);
      findViewById(2131298148).setVisibility(View.GONE);
      findViewById(2131298147).setVisibility(View.GONE);
      findViewById(2131298149).setVisibility(View.GONE);
      findViewById(2131296979).setVisibility(View.GONE);
      findViewById(2131297270).setVisibility(View.GONE);
      findViewById(2131298191).setVisibility(View.GONE);
      findViewById(2131297817).setVisibility(View.GONE);
    }

    SwitchFunction0 fetchHandler = new SwitchFunction0(5, this, lastPushCampaignIdLabel);

    OnBoardingRemoteConfig remoteConfig = OnBoardingRemoteConfig.INSTANCE;
    // The completion task is wrapped in TaggedCallback with tag 0, which forwards to the handler
    // built above.
    App.getApp().getFirebaseRemoteConfig().fetchAndActivate().addOnCompleteListener(new TaggedCallback(0, fetchHandler));
  }

  @Override
  public final void onResume() {
    super.onResume();
    FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(AppFirebaseInAppMessagingDisplayComponent.INSTANCE);
  }

  @Override
  public final void onPause() {
    super.onPause();
    FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(AppFirebaseInAppMessagingDisplayComponent.INSTANCE);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Stops the delayed navigation from running after the activity is destroyed. Both fields are
    // null when the splash was skipped.
    if (delayHandler != null && delayedNavigation != null) {
      delayHandler.removeCallbacks(delayedNavigation);
    }
  }

  public final void navigateWhenReady() {
    // A single false flag ends the call here, so earlier calls do nothing until the last flag is
    // set.
    if (!uriResolved || !splashSkipped || !linkDataReady || !remoteConfigReady) {
      return;
    }

    if (ParseUser.getCurrentUser() != null) {
      // A stored page of -1 or more resumes boarding at the next page: 2 starts at page 3, and -1
      // starts at page 0. Lower values go to the main screen.
      if (PrefUtils.getOnBoardingPageShowed(this) >= -1) {
        Intent boardingIntent = new Intent(this, BoardingActivity.class);
        boardingIntent.putExtra("extra_start_page", PrefUtils.getOnBoardingPageShowed(this) + 1);
        startActivity(boardingIntent);
      } else {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
      }

      // Finishing in both branches keeps the splash out of the back stack.
      finish();
    } else {
      Intent onBoardingIntent = new Intent(this, OnBoardingActivity.class);
      startActivity(onBoardingIntent);

      finish();
    }
  }
}
