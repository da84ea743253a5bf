/*
 * Entry point for incoming links. onCreate stores the target_url of Facebook app-link data through
 * ReferralUtils. Each onStart starts a Branch session with the intent's data URI and callback code
 * 7, and onNewIntent swaps in the newest intent so that session sees the latest link.
 */
package com.fensalix.app.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.fensalix.app.utils.ReferralUtils;

import io.branch.referral.Branch;

public class UriActivity extends AppCompatActivity {
  public static final int DEFAULT_CODE = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    EdgeToEdge.enable(this);
    super.onCreate(savedInstanceState);

    Bundle applinks = getIntent().getBundleExtra("al_applink_data");
    if (applinks != null) {
      applinks.getString("target_url");
      ReferralUtils.putFacebookInPref(this, applinks.getString("target_url"));
    }
  }

  @Override
  public final void onNewIntent (Intent intent) {
    this.setIntent(intent);
  }

  @Override
  public final void onStart() {
    super.onStart();

    Branch.InitSessionBuilder initBuilder = Branch.sessionBuilder(this);
    initBuilder.withCallback(new ActivityCallbacks(this, 7));
    initBuilder.withData(getIntent().getData());
    initBuilder.init();
  }
}
