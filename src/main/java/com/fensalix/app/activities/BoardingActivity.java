/*
 * Drives a new user through up to four onboarding pages held in the boarding_content container: a
 * consent page (0), a profile picture page (1), a follow page (2) and a notifications page (3),
 * then opens a paywall and finally MainActivity. The field page selects the step; updatePage swaps
 * in the fragment, toolbar title and footer for it. Each fragment reports back through one of the
 * listener interfaces, and the callbacks move page forward and record page - 1 in PrefUtils. The
 * picture step chains a chooser, a uCrop square crop and a background upload observed through
 * LiveData.
 */
package com.fensalix.app.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fensalix.app.R;
import com.fensalix.app.Resource;
import com.fensalix.app.asynctasks.BoardingCoroutineTasks;
import com.fensalix.app.dialogs.PermissionDialog;
import com.fensalix.app.exceptions.CrashlyticsException;
import com.fensalix.app.fragments.BoardingFollowFragment;
import com.fensalix.app.fragments.BoardingNotificationsFragment;
import com.fensalix.app.fragments.BoardingPictureFragment;
import com.fensalix.app.fragments.GDPRNewUserFragment;
import com.fensalix.app.main.MainActivity;
import com.fensalix.app.monetization.paywall.PaywallScreen;
import com.fensalix.app.monetization.paywall.ShowPaywall;
import com.fensalix.app.utils.CrashUtils;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.fensalix.app.utils.ImageUtils;
import com.fensalix.app.utils.ImageUtilsKt;
import com.fensalix.app.utils.PrefUtils;
import com.fensalix.app.utils.ReferralUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.fensalix.app.utils.Utils;
import com.parse.ParseUser;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BoardingActivity extends AppCompatActivity implements
        BoardingPictureFragment.BoardingPictureFragmentListener,
        BoardingFollowFragment.BoardingFollowFragmentListener,
        BoardingNotificationsFragment.BoardingNotificationsFragmentListener,
        GDPRNewUserFragment.GDPRNewUserFragmentListener {

    /**
     * Fallback page when the saved state has no "key_page" entry, which lands on the consent page.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Current step, 0 to 3, read by updatePage and saved across recreation under "key_page".
     */
    public int page = 0;
    public ProgressDialog progressDialog;
    public Button continueButton;
    public RelativeLayout footer;
    /**
     * Upload status from BoardingCoroutineTasks.saveBitmap; it is kept so onPause can detach
     * uploadObserver from it.
     */
    public MutableLiveData uploadResult;
    /**
     * Output location handed to camera apps in launchImagePicker and read back in
     * onActivityResult; it is saved in the instance state so a camera result still finds it after
     * recreation.
     */
    public Uri photoUri;
    /**
     * Passed to the follow page; filled from the referral or chat-invite preferences, or restored
     * from saved state.
     */
    public String referringUserId;
    public Toolbar toolbar;

    /**
     * Launches the paywall at the end of onboarding and handles how it was closed.
     */
    public final ActivityResultLauncher paywallLauncher = registerForActivityResult(
        new ShowPaywall(),
        result -> {
            // Ordinals 0 and 1 finish onboarding: the stored onboarding page is cleared so it is
            // not resumed, third-party services are enabled and MainActivity opens flagged as
            // coming from signup. Ordinal 2 only shows a toast and stays on the notifications
            // page; any other ordinal does nothing.
            switch(result.ordinal()){
                case 0:
                case 1:
                    PrefUtils.removeOnBoardingPageShowed(this);
                    Utils.enableThirdParty(this);
                    final Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("extra_from_signup", true);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    Toast.makeText(this,
                            getString(R.string.general_error),
                            Toast.LENGTH_SHORT).show();
                    break;
            }

        });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge must be enabled before super.onCreate and setContentView so the window is
        // set up before the layout is inflated.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_boarding);

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

        toolbar = findViewById(R.id.boarding_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

        footer = findViewById(R.id.boarding_footer);

        continueButton = findViewById(R.id.boarding_continue_button);
        // The continue button starts disabled except after recreation; onLoadingFinished enables
        // it once a fragment reports it is ready.
        continueButton.setOnClickListener(new ActionClickListener(0, this));

        // Three start cases: recreation restores the previous step; a user who already consented
        // skips the consent page; anyone else starts on page 0.
        if(savedInstanceState != null) {
            page = savedInstanceState.getInt("key_page", DEFAULT_VALUE);
            if(savedInstanceState.containsKey("key_output_uri")) {
                photoUri = savedInstanceState.getParcelable("key_output_uri");
            }
            referringUserId = savedInstanceState.getString("key_referring_user_id");
            // A restored activity may not receive onLoadingFinished again, so the button is
            // re-enabled here.
            continueButton.setEnabled(true);
        } else if(Utils.hasUserConsentedToGDPR(ParseUser.getCurrentUser())) {
            final Bundle extras = getIntent().getExtras();
            // An explicit start page from the launching intent wins over the picture URL route and
            // records no onboarding page.
            if(extras != null && extras.containsKey("extra_start_page")) {
                page = extras.getInt("extra_start_page");
            } else {
                final String pictureUrl = getIntent().getStringExtra("extra_picture_url");
                if(pictureUrl != null) {
                    // With a picture URL the picture step is skipped: the URL is saved as the
                    // user's picture and onboarding goes straight to the follow page.
                    BoardingCoroutineTasks.saveUrl(this, pictureUrl);
                    page = 2;
                    // The stored value is always page - 1: page 2 stores 1 and page 1 stores 0.
                    // onContinue relies on the same rule.
                    PrefUtils.setOnBoardingPageShowed(this, 1);
                } else {
                    page = 1;
                    PrefUtils.setOnBoardingPageShowed(this, 0);
                }
            }
        } else {
            // Page stays 0 (consent), so -1 is stored, following the page - 1 rule.
            PrefUtils.setOnBoardingPageShowed(this, -1);
        }

        // Mark as new user
        PrefUtils.setPrefNewUser(this, true);

        // Reset submit dialog preference.
        PrefUtils.setNumberOfSubmitViewShowed(this, 0);
        PrefUtils.setShowChallengeSwipe(this, true);
        PrefUtils.setPrefShowShareOutfit(this, true);

        // check for referrer
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

        // check if we started from a referral link
        if(settings.contains("pref_from_referral")) {
            referringUserId = settings.getString("pref_from_user_id", null);
        }

        // check if we started from a chat invite
        if(settings.contains("pref_chat_invite")) {
            // Checked after the referral preference, so a chat invite overrides a referral when
            // both are stored.
            referringUserId = settings.getString("pref_user_1_id", null);
        }

        // show the fragment for the current page
        updatePage();

        // Check the referral
        ReferralUtils.checkReferral();

        // Reset notification shared preferences
        SharedPreferences.Editor editor = settings.edit();
        // Clears any stored notification target so it is not acted on after signup.
        editor.remove("notification_type");
        editor.remove("notification_object_id");
        editor.apply();

    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregister from the EventBus
        EventBus.getDefault().unregister(this);

        if(progressDialog != null) {
            // Dismissing here stops the dialog window from outliving a paused or destroyed
            // activity; the field is nulled so later callbacks skip it.
            progressDialog.dismiss();
            progressDialog = null;
        }

        if(uploadResult != null) {
            // Detaches the upload observer so page changes are not triggered while paused.
            uploadResult.removeObserver(uploadObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register on the EventBus
        EventBus.getDefault().register(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so all values are in the bundle that onCreate reads back.
        outState.putInt("key_page", page);
        if (photoUri != null) {
            outState.putParcelable("key_output_uri", photoUri);
        }
        outState.putString("key_referring_user_id", referringUserId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Do nothing
    }

    @Override
    public void onContinue() {
        // Called when the consent page is accepted: the three consent fields get the current date,
        // and the save runs in the background without blocking the move to the next page.
        TrackingExtensionsKt.trackOnBoardingTerms("accepted");

        // save user consent
        Date today = new Date();
        ParseUser user = ParseUser.getCurrentUser();
        user.put("consentAge16", today);
        user.put("consentPrivacyPolicy", today);
        user.put("consentTermsAndConditions", today);
        user.saveInBackground(new SaveCompletionCallback(0));

        final String pictureUrl = getIntent().getStringExtra("extra_picture_url");
        if(pictureUrl != null) {
            BoardingCoroutineTasks.saveUrl(this, pictureUrl);
            page = 2;
        } else {
            page = 1;
        }

        // The preference is written after the fragment switch, with the same page - 1 rule as
        // onCreate: page 2 stores 1 and page 1 stores 0.
        updatePage();
        PrefUtils.setOnBoardingPageShowed(this, page - 1);
    }

    @Override
    public void onLoadingFinished() {
        continueButton.setEnabled(true);
    }

    @Override
    public void onPictureStepCompleted() {
        // The cast assumes the picture fragment is showing; the bitmap is taken from its image
        // view and is null when no drawable is set.
        final BoardingPictureFragment fragment = (BoardingPictureFragment) getSupportFragmentManager()
                .findFragmentById(R.id.boarding_content);
        final Bitmap bitmap = fragment.pictureView.getDrawable() != null
                ? ((BitmapDrawable) fragment.pictureView.getDrawable()).getBitmap() : null;

        // The dialog is not cancelable, so the user waits until uploadObserver dismisses it.
        progressDialog = new ProgressDialog(this, R.style.ProgressDialog);
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.setOnCancelListener(new BoardingCancelListener(this));

        // upload picture
        uploadResult = BoardingCoroutineTasks.saveBitmap(bitmap);
        // Observing with this activity as lifecycle owner delivers the result only while the
        // activity is at least started.
        uploadResult.observe(this, uploadObserver);
    }

    @Override
    public void onChoosePicture() {
        final int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        final int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
        // permissions are granted; for example granted storage and denied camera give 0 + -1 = -1.
        if(readStoragePermission + cameraPermission == PackageManager.PERMISSION_GRANTED) {
            launchImagePicker();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // When a rationale is due, the dialog explains the need first; its confirmation posts
            // a PermissionEvent, which handlePermissionEvent turns into the request.
            PermissionDialog.newInstance(getString(R.string.permission_camera)).show(getSupportFragmentManager(), "permission_dialog");
        } else {
            // Request code 0 is the code onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            }, 0);
        }
    }

    @Override
    public void onPictureStepSkipped() {
        // Go to the follow step
        page = 2;
        updatePage();
        // The follow page is 2, so 1 is stored.
        PrefUtils.setOnBoardingPageShowed(this, 1);
    }

    @Override
    public void onNotificationsStepCompleted() {
        // The result comes back to the paywallLauncher callback.
        paywallLauncher.launch(PaywallScreen.DEFAULT_SCREEN);
    }

    @Subscribe
    public void handlePermissionEvent(PermissionDialog.PermissionEvent permissionEvent) {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        }, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        if (requestCode == 0) {
            // The picker opens only when both requested permissions come back granted; a partial
            // grant or an empty result from a cancelled request does nothing.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                launchImagePicker();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the chooser from launchImagePicker. Camera apps write to photoUri and
        // may return no data, so photoUri is the default.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri selectedImageUri = photoUri;
            if (data != null && data.getData() != null) {
                // use the returned uri unless the result came from the camera
                if (data.getAction() == null || !data.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                    selectedImageUri = data.getData();
                }
            }

            // convert the URI to a bitmap and then to a file
            final ImageUtilsKt.Companion imageUtils = ImageUtilsKt.Companion;
            // The chosen image is copied into a new file so uCrop reads from a file URI and writes
            // the crop to a second new file.
            final Bitmap bitmap = imageUtils.getBitmap(this, selectedImageUri);
            final File fileInput = imageUtils.createFile();
            imageUtils.convertBitmapToFile(fileInput, bitmap);
            final File fileOutput = imageUtils.createFile();

            UCrop.Options options = new UCrop.Options();
            // Show / hide the gesture button
            options.setHideBottomControls(true);
            // Make dimmed layer circular
            options.setCircleDimmedLayer(true);
            options.setToolbarColor(getColor(R.color.white));
            options.setStatusBarLight(false);
            options.setToolbarWidgetColor(getColor(R.color.black));

            // Setup uCrop
            UCrop.of(Uri.fromFile(fileInput), Uri.fromFile(fileOutput))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(500, 500)
                    .withOptions(options)
                    .start(this);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            final Fragment fragment = getSupportFragmentManager()
                    .findFragmentById(R.id.boarding_content);
            if(fragment instanceof BoardingPictureFragment) {
                final Uri croppedUri = UCrop.getOutput(data);
                final BoardingPictureFragment boardingPictureFragment = (BoardingPictureFragment) fragment;

                // show the cropped picture
                boardingPictureFragment.pictureUri = croppedUri;
                ((RequestBuilder) Glide.with(boardingPictureFragment.requireContext()).as(Drawable.class)
                        .load(croppedUri).circleCrop()).into(boardingPictureFragment.pictureView);
                boardingPictureFragment.titleView.setText(boardingPictureFragment.getString(2131886219));
                boardingPictureFragment.captionView.setVisibility(View.VISIBLE);
                boardingPictureFragment.actionButton.setText(boardingPictureFragment.getString(2131886218));
                boardingPictureFragment.hasPicture = true;
            } else {
                final CrashlyticsException exception = new CrashlyticsException("BoardingActivity: Wrong fragment, page: " + page);
                CrashUtils.logException(exception);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Toast.makeText(this,
                    getString(R.string.error_try_again),
                    Toast.LENGTH_LONG).show();
        } else {
            // Results not handled above are passed on to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a chooser with the gallery picker as its main intent and one explicit camera intent
     * per installed camera app, each told to write to the same photoUri.
     */
    public void launchImagePicker() {
        // Determine Uri of camera image to  save.
        photoUri = ImageUtils.createPhotoFileUri();

        List<Intent> cameraIntents = new ArrayList<>();

        // Camera
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            // Each camera intent is bound to one resolved activity so it appears as its own entry
            // in the chooser.
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            cameraIntents.add(intent);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.add_picture_header));

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        // Request code 1 is the one onActivityResult checks for the picked image.
        startActivityForResult(chooserIntent, 1);
    }

    public void replaceFragment(final Fragment fragment, final String tag) {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // check if the fragment is already present
        if(fragmentManager.findFragmentByTag(tag) != null) {
            // If a fragment with this tag already exists, nothing is replaced. After recreation
            // the restored fragment is kept rather than rebuilt, and a repeated updatePage for the
            // same page is ignored.
            return;
        }

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.boarding_content, fragment, tag);
        transaction.commit();
    }

    public void updatePage() {
        // The toolbar is hidden only on the consent page.
        if(page == 0) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }

        switch(page) {
            case 0: {
                final String tag = "fragment_gdpr";
                final Fragment currentFragment = new GDPRNewUserFragment();
                final Bundle args = new Bundle();
                // The consent fragment is told to delete the user.
                args.putBoolean("arg_delete_user", true);
                currentFragment.setArguments(args);
                replaceFragment(currentFragment, tag);
                footer.setVisibility(View.GONE);
                break;
            }
            case 1: {
                final String tag = "fragment_picture";
                final String pictureUrl = getIntent().getStringExtra("extra_picture_url");
                final Fragment currentFragment = new BoardingPictureFragment();
                final Bundle args = new Bundle();
                args.putString("arg_picture_url", pictureUrl);
                currentFragment.setArguments(args);
                replaceFragment(currentFragment, tag);
                footer.setVisibility(View.GONE);

                String title = getString(R.string.add_picture_header);
                if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
                break;
            }
            case 2: {
                final String tag = "fragment_follower";
                final ArrayList<String> friendIds = getIntent().getExtras() != null ? getIntent()
                        .getExtras().getStringArrayList("extra_friend_ids") : null;

                final Fragment currentFragment = new BoardingFollowFragment();
                final Bundle args = new Bundle();
                args.putStringArrayList("arg_friend_ids", friendIds);
                args.putString("arg_referring_user_id", this.referringUserId);
                currentFragment.setArguments(args);
                replaceFragment(currentFragment, tag);
                // The footer with the continue button is shown only on the follow page; every
                // other page hides it.
                footer.setVisibility(View.VISIBLE);

                String title = getString(R.string.general_follow_someone);
                if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
                break;
            }
            // A page outside 0 to 3 matches no case, so only the toolbar visibility above changes.
            case 3: {
                final String tag = "fragment_notifications";
                final Fragment currentFragment = new BoardingNotificationsFragment();
                replaceFragment(currentFragment, tag);
                footer.setVisibility(View.GONE);

                String title = getString(R.string.boarding_enable_notifications_for_title);
                if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
                break;
            }
        }
    }

    public final Observer<Resource<String>> uploadObserver = new Observer<Resource<String>>() {
        @Override
        public void onChanged(Resource<String> stringResource) {
            if(progressDialog != null) progressDialog.dismiss();
            // Status 0 moves to the follow page and stores 1 for it. Any other status shows an
            // error toast and leaves the user on the picture page, with the dialog already
            // dismissed so they can retry.
            if(stringResource.getStatus() != 0) {
                Toast.makeText(BoardingActivity.this,
                        getString(R.string.error_try_again),
                        Toast.LENGTH_LONG).show();
            } else {
                // Go to the follow step
                page = 2;
                updatePage();
                PrefUtils.setOnBoardingPageShowed(BoardingActivity.this, 1);
            }
        }
    };

}
