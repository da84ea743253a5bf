/*
 * Entry screen that offers sign-up by email, Facebook, Twitter or Google, and login. onCreate
 * builds the terms sentence and makes its agbPart2 portion a styled link that opens the terms page
 * in a WebViewDialog. Each click handler records analytics before starting its flow; the email and
 * login screens slide in from the right, and going back slides from left to right.
 */
package com.fensalix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fensalix.app.App;
import com.fensalix.app.R;

import app.shared.core.util.Analytics;
import app.shared.core.util.AnalyticsTracker;
import app.shared.core.util.FacebookSignUpHelper;
import app.shared.core.dialog.WebViewDialog;
import app.shared.core.base.SignUpBaseActivity;
import f.l.a.e.e.s.f_2;

import i0.m.a.c;
import i0.m.a.i;

import q0.g;

public class SignUpOrLoginActivity extends SignUpBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup_or_login);

        TextView agbView = (TextView) findViewById(R.id.signupOrLogin_tv_agb);
        String agbPart1 = getString(R.string.signupWithEmail_agb_part1);
        String agbPart2 = getString(R.string.signupWithEmail_agb_part2);

        String text = String.format(agbPart1, agbPart2);
        SpannableString spannableText = new SpannableString(text);
        // agbPart2 fills the placeholder in agbPart1 and the span covers its first occurrence;
        // with part1 "Accept %s" and part2 "terms" the text is "Accept terms", the start is 7 and
        // the span runs from 7 to 12.
        final int startPart2 = text.indexOf(agbPart2);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = "https://legal.example/terms-of-usage";

                // Only when App.language is "de" is "-de" appended, giving the German terms page.
                if (App.language.equals("de")) {
                    url += "-de";
                }

                i fragmentManager = getSupportFragmentManager();
                c webViewDialog = WebViewDialog.newInstance(url);
                webViewDialog.q0(0, R.style.AppThemeFensalix);
                webViewDialog.s0(fragmentManager, "web_view_dialog");
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link; both spans
        // cover the same range, so the clickable part and the styled part match.
        spannableText.setSpan(clickableSpan, startPart2, startPart2 + agbPart2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new TextAppearanceSpan(this, R.style.AGBLink),
                startPart2, startPart2 + agbPart2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agbView.setText(spannableText);
        // Without the LinkMovementMethod the link does not get clickable
        agbView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void onSignUpWithEmailClick(View view) {
        // Tracking
        Bundle bundle = new Bundle();
        // The start is reported twice: once through App.instance.getAnalytics() with a bundle, and
        // once through AnalyticsTracker with a single name pair.
        bundle.putString("categoryName", "email");
        bundle.putString("name", "email");
        App.instance.getAnalytics().a("signup_started", bundle);
        AnalyticsTracker.trackEvent("signup_started", f_2.U0(new g<>("name", "email")));
        // End of tracking

        Intent intent = new Intent(this, SignUpWithEmailActivity.class);
        startActivity(intent);
        // Slides the new screen in from the right; onBackPressed plays the reverse direction.
        overridePendingTransition(R.anim.right_to_left_outgoing, R.anim.right_to_left_incoming);
    }

    public void onLoginClick(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.right_to_left_outgoing, R.anim.right_to_left_incoming);
    }

    public void onSignUpWithFacebookClick(View view) {
        Analytics.trackSignUpMethod("facebook");
        FacebookSignUpHelper.startFacebookSignUp(this);
    }

    public void onSignUpWithTwitterClick(View view) {
        Analytics.trackSignUpMethod("twitter");
        FacebookSignUpHelper.startTwitterSignUp(this);
    }

    public void onSignUpWithGoogleClick(View view) {
        Analytics.trackSignUpMethod("google");
        // Google sign-up is run by the base class rather than by a helper like the other
        // providers.
        super.startGoogleSignUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Calls this class's onBackPressed rather than super, so the home button also
                // plays the left-to-right animation.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Animation from left to right
        overridePendingTransition(R.anim.left_to_right_incoming, R.anim.left_to_right_outgoing);
    }
}
