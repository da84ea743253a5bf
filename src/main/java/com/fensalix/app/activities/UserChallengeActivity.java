/*
 * Shows one challenge. onCreate binds the views, disables the submit, share and more buttons, and
 * builds a tabbed pager from the "extra_contest_id" extra. It hands this activity to click
 * listeners and observers on the view model's challenge, loading, error, submit-enabled,
 * outfit-shared and celebration values, then requests the load. Sharing begins with a
 * storage-permission request under code 0, whose grant calls shareChallengeImage with the header
 * bitmap. Report and delete events open their dialogs, then act on the fragment tagged
 * "UserChallengeBottomDialog", and toggleDescription switches the description between 3 and 100
 * lines.
 */
package com.fensalix.app.activities;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import shared.app.core.repository.ShareImageCallable;
import shared.app.core.repository.ChallengeRepository;
import shared.app.core.activity.BaseActivity;
import shared.app.core.activity.PostResultRunnable;
import shared.app.core.activity.LoadingObserver;
import shared.app.core.activity.OutfitSharedObserver;
import shared.app.core.activity.ShareClickListener;
import shared.app.core.activity.BackClickListener;
import shared.app.core.activity.ApImageClickListener;
import shared.app.core.activity.SubmitClickListener;
import shared.app.core.activity.MoreClickListener;
import shared.app.core.activity.SubmitEnabledObserver;
import shared.app.core.activity.ChallengeObserver;
import shared.app.core.activity.ReportChallengeListener;
import shared.app.core.activity.ErrorObserver;
import shared.app.core.activity.DeleteChallengeListener;
import shared.app.core.adapter.UserChallengePagerAdapter;
import shared.app.core.util.PreferenceUtils;
import shared.app.core.util.AnalyticsUtils;
import shared.app.core.util.RegexPatterns;
import shared.app.core.celebration.Celebration;
import shared.app.core.celebration.CelebrationDialogFragment;
import shared.app.core.viewmodel.SharedOutfitCheckCallable;
import shared.app.core.viewmodel.UserChallengeViewModel;
import shared.app.core.viewmodel.ShareImageObserver;
import shared.app.core.viewmodel.SharedOutfitCheckObserver;
import shared.app.core.dialog.ReportDialog;
import shared.app.core.dialog.UserChallengeBottomDialog;
import shared.app.core.dialog.ChallengeEvents;
import shared.app.core.dialog.ConfirmDialog;
import shared.app.core.dialog.PermissionEvents;

import com.fensalix.app.R;
import com.fensalix.app.widgets.UsernameTextView;
import com.google.android.material.tabs.TabLayout;

import e.i.b.f;
import e.m.b.l_2;
import e.p.e0;

import n.d.y.e.f.g;

import y.b.a.j;

public class UserChallengeActivity extends BaseActivity {
  public static final String TAG = UserChallengeActivity.class.getSimpleName();

  public UserChallengePagerAdapter pagerAdapter;
  public TextView descriptionText;
  /**
   * Held so onDestroy can call z0 on it when it is non-null and then drop the reference.
   */
  public UserChallengeBottomDialog dialog;
  public ImageView apImage;
  public UsernameTextView displayNameText;
  public Button submitButton;
  public ImageButton moreButton;
  public ProgressBar progressBar;
  public UserChallengeViewModel viewModel;
  public ImageButton shareButton;
  public ImageView headerImage;
  public ViewPager viewPager;
  //store max lines of textView
  public int maxLines = 3;

  public LinearLayout moreLayout;
  public ImageView showMoreIcon;
  public ImageView showLessIcon;
  public TextView showMoreLessText;
  public TextView headingText;
  public TextView userCountText;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_challenge);

    ImageView backImage = findViewById(R.id.userChallenge_iv_back);
    headerImage = findViewById(R.id.userChallenge_iv_header);
    apImage = findViewById(R.id.userChallenge_ap);
    displayNameText = findViewById(R.id.userChallenge_tv_display_name);
    userCountText = findViewById(R.id.userChallenge_tv_user_count);
    headingText = findViewById(R.id.userChallenge_tv_heading);
    descriptionText = findViewById(R.id.userChallenge_tv_description);
    submitButton = findViewById(R.id.userChallenge_btn_submit);
    shareButton = findViewById(R.id.userChallenge_ib_share_to_other_networks);
    moreButton = findViewById(R.id.userChallenge_ib_more);
    progressBar = findViewById(R.id.userChallenge_progressbar);
    moreLayout = findViewById(R.id.userChallenge_more);
    showMoreIcon = findViewById(R.id.showMore);
    showLessIcon = findViewById(R.id.showLess);
    showMoreLessText = findViewById(R.id.showMoreLess);

    final View errorView = findViewById(R.id.errorView);
    final TextView errorMessageText = findViewById(R.id.txtErrorTitle);
    final TextView errorTextView = findViewById(R.id.txtErrorMessage);
    final Button showOtherChallengesBtn = findViewById(R.id.btnShowOtherChallenges);
    final View clMain =  findViewById(R.id.userChallenge_cl);

    int imageCornerSize = RegexPatterns.dpToPx(20.0F);
    RegexPatterns.expandHitArea(backImage, imageCornerSize);

    backImage.setOnClickListener(new BackClickListener(this));

    // Nothing in this class enables these buttons again, so any later enabling has to come through
    // the listeners or observers attached below.
    submitButton.setEnabled(false);
    shareButton.setEnabled(false);
    moreButton.setEnabled(false);

    viewPager = findViewById(R.id.userChallenge_vp);
    TabLayout tabLayout = findViewById(R.id.userChallenge_tablayout);
    // The adapter gets the tab titles from a string array resource, the support fragment manager
    // and the contest id extra, which is null if the intent lacks it.
    String[] tabTitles = getResources().getStringArray(R.array.userChallenge_tab_titles);
    //noinspection ConstantConditions
    pagerAdapter = new UserChallengePagerAdapter(getSupportFragmentManager(), tabTitles, getIntent().getStringExtra("extra_contest_id"));
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);
    // Keeps one page on each side of the visible one alive, and opens the first tab without a
    // smooth-scroll animation.
    viewPager.setOffscreenPageLimit(1);
    viewPager.setCurrentItem(0, false);

    apImage.setOnClickListener(new ApImageClickListener(this));

    submitButton.setOnClickListener(new SubmitClickListener(this));

    shareButton.setOnClickListener(new ShareClickListener(this));

    moreButton.setOnClickListener(new MoreClickListener(this));

    // The factory gets the application and a new ChallengeRepository; the same view model then
    // serves every observer and both share paths below.
    viewModel = f.N(this, new UserChallengeViewModel.Factory(getApplication(), new ChallengeRepository())).a(UserChallengeViewModel.class);
    //observing challengeImage
    viewModel.challenge.f(this, new ChallengeObserver(this));

    viewModel.loading.f(this, new LoadingObserver(this));

    viewModel.error.f(this, new ErrorObserver(this, errorView, clMain, errorMessageText, errorTextView, showOtherChallengesBtn));

    viewModel.submitEnabled.f(this, new SubmitEnabledObserver(this));

    viewModel.outfitShared.f(this, new OutfitSharedObserver(this));

    // The load is requested after five of the observers are attached but before the celebration
    // observer is registered.
    viewModel.loadChallenge(getIntent().getStringExtra("extra_contest_id"));

    viewModel.celebration.f(this, new e0<Celebration>() {
      @Override
      public void a(Celebration celebration) {
        //handle celebrations
        if (celebration != null) {
          // Only a non-null celebration opens the dialog, which is shown under the tag
          // "CelebrationDialogFragment".
          CelebrationDialogFragment.newInstance(celebration)
              .H0(getSupportFragmentManager(), "CelebrationDialogFragment");
        }
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();

    // To dismiss dialog if any
    if (dialog != null) {
      dialog.z0();
      dialog = null;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result with request code 8020 is handled; any other result goes only to
    // the superclass.
    if (resultCode == RESULT_OK) {
      if (requestCode == 8020) {
        // PostResultRunnable is posted on the pager and runs 1000 ms later.
        viewPager.postDelayed(new PostResultRunnable(this), 1000L); //will be called after 1 second

        UserChallengeViewModel viewModel = this.viewModel;
        // The check runs if any one of the three preference flags is false. For example, if the
        // first two are true and the 25th-share flag is false, it still runs; it is skipped only
        // when all three are true.
        if (!PreferenceUtils.getBoolean(viewModel.application, "pref_show_first_challenge_outfit_shared") ||
        !PreferenceUtils.getBoolean(viewModel.application, "pref_show_first_outfit_shared")
            || !PreferenceUtils.getBoolean(viewModel.application, "pref_show_25th_outfit_shared")) {
          // The view model goes into a SharedOutfitCheckCallable, and its outcome is delivered to
          // a SharedOutfitCheckObserver built on the same view model.
          new g<>(new SharedOutfitCheckCallable(viewModel)).l(n.d.a0.a.c)
              .h(n.d.t.a.a.a())
              .a(new SharedOutfitCheckObserver(viewModel));
        }
      }
    }
  }

  /**
   * Shares the header image of the challenge.
   */
  public final void shareChallengeImage() {
    // The cast requires the header view to hold a BitmapDrawable: another drawable type throws
    // ClassCastException, and no drawable throws NullPointerException.
    Bitmap mOrgCombymationBitmap = ((BitmapDrawable) headerImage.getDrawable()).getBitmap();
    UserChallengeViewModel viewModel = this.viewModel;
    viewModel.loading.k(true);
    // If the object returned by d() is null, reading its name throws NullPointerException.
    String name = viewModel.challenge.d().name;
    String id = viewModel.challenge.d().id;
    // The repository, challenge id, name, application and bitmap go into a ShareImageCallable, and
    // its outcome is delivered to a ShareImageObserver.
    new g<>(new ShareImageCallable(viewModel.repository, id, name,
        viewModel.application, mOrgCombymationBitmap)).l(n.d.a0.a.c)
        .h(n.d.t.a.a.a())
        .a(new ShareImageObserver(viewModel));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Code 0 is the request code used by handlePermissionEvent.
    if(requestCode == 0) {
      // Only WRITE_EXTERNAL_STORAGE is requested, so index 0 carries its result, and a grant
      // starts the share at once.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        shareChallengeImage();
      } else {
        for (int i = 0; i < permissions.length; i++) {
          // The toast appears only for a denied permission for which the system no longer offers a
          // rationale. The loop breaks at the first match, so the toast shows at most once.
          if (grantResults[i] == PackageManager.PERMISSION_DENIED
              && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
            Toast.makeText(this, R.string.error_not_all_permission, Toast.LENGTH_SHORT).show();
            break;
          }
        }
      }
    }
  }

  /**
   * Asks for write-storage permission with code 0; the answer comes back in
   * onRequestPermissionsResult.
   */
  @j public void handlePermissionEvent(PermissionEvents.RequestEvent event) {
    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission
        .WRITE_EXTERNAL_STORAGE }, 0);
  }

  /**
   * Shows a report dialog with a hint, title and message, wired to a ReportChallengeListener, and
   * logs a report of type "challenge". It then casts the fragment found under
   * "UserChallengeBottomDialog" and calls y0 on it. If no fragment has that tag, the call throws
   * NullPointerException.
   */
  @j public void handleReportEvent(ChallengeEvents.ReportEvent event) {
    String dialogSubtitle = getString(R.string.userChallenge_report_challenge_hint);
    String dialogTitle = getString(R.string.userChallenge_report_challenge_title);
    String dialogMessage = getString(R.string.userChallenge_report_challenge_message);
    ReportDialog.newInstance(dialogTitle, dialogMessage, dialogSubtitle, new ReportChallengeListener(this))
        .H0(getSupportFragmentManager(), "report_dialog");
    AnalyticsUtils.logReport("challenge");
    ((l_2) getSupportFragmentManager().J("UserChallengeBottomDialog")).y0();
  }

  /**
   * Same sequence as the report handler, with a confirm dialog shown under
   * "fensalix_confirm_dialog" and a DeleteChallengeListener, and no analytics call.
   */
  @j public void handleDeleteEvent(ChallengeEvents.DeleteEvent event) {
    String dialogTitle = getString(R.string.userChallenge_delete_challenge_title);
    String dialogMessage = getString(R.string.userChallenge_delete_challenge_message);
    ConfirmDialog.newInstance(dialogTitle, dialogMessage, new DeleteChallengeListener(this))
        .H0(getSupportFragmentManager(), "fensalix_confirm_dialog");
    ((l_2) getSupportFragmentManager().J("UserChallengeBottomDialog")).y0();
  }

  /**
   * Animate between the max and minimum number of lines.
   * Forward animation to see more, reverse animation to see less.
   *
   */
  public final void toggleDescription(){
    ValueAnimator animator;
    // maxLines is the toggle state. A value of 3 means collapsed, so the animation runs from 3 to
    // 100 and the label becomes see less; any other value animates back to 3.
    if (maxLines == 3) {
      // Both directions last 100 ms, and maxLines takes its new target at once, before any frame
      // runs.
      animator = ValueAnimator.ofInt(maxLines, 100).setDuration(100);
      showMoreLessText.setText(R.string.see_less);
      showLessIcon.setVisibility(View.VISIBLE);
      showMoreIcon.setVisibility(View.GONE);
      maxLines = 100;
    } else {
      animator = ValueAnimator.ofInt(maxLines, 3).setDuration(100);
      showMoreLessText.setText(R.string.see_more);
      maxLines = 3;
      showLessIcon.setVisibility(View.GONE);
      showMoreIcon.setVisibility(View.VISIBLE);
    }
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      // No animated value between 3 and 100 equals -1, so the first frame always sets the line
      // count.
      public int lastValue = -1;
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();

        // Skips frames whose integer value repeats. With the accelerating curve, early frames can
        // yield 3, 3, 4, and the second 3 is dropped instead of being set again.
        if (value==lastValue)
          return;
        lastValue = value;
        descriptionText.setMaxLines(value);
      }
    });
    // The line count changes slowly at first and faster toward the end.
    animator.setInterpolator(new AccelerateInterpolator());
    animator.start();
  }
}
