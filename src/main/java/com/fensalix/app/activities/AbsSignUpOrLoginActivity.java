package com.fensalix.app.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.fensalix.app.R;
import com.fensalix.app.dialogs.FensalixAlertDialog;
import com.fensalix.app.dialogs.FensalixForgotPassDialog;
import com.fensalix.app.interfaces.LoginSignupCallback;
import com.fensalix.app.utils.SignupUtils;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;

/**
 * An abstract class designed to handle different login methods including both native and social
 * sign-in options.
 */
public abstract class AbsSignUpOrLoginActivity extends AppCompatActivity
        implements GoogleApiClient.OnConnectionFailedListener, LoginSignupCallback, FensalixForgotPassDialog.ConfirmDialogListener,
        FensalixAlertDialog.AlertDialogButtonListener {

    /**
     * This is an integer constant that represents a default value.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * The object for managing Google API.
     */
    public GoogleApiClient googleApiClient;

    /**
     * A progressDialog variable of type ProgressDialog. It is used to display a progress dialog to
     * the user while a certain operation is happening in the background.
     */
    public ProgressDialog progressDialog;

    /**
     * Variable for checking if the activity is paused or not
     */
    public boolean paused;

    /**
     * Requests a password reset for the email entered in the dialog.
     */
    @Override
    public final void onEmailEntered(String email) {
        ParseUser.requestPasswordResetInBackground(email, new ActivityCallbacks(this,
                DEFAULT_VALUE));
    }

    /**
     * Called when the connection to Google Play services fails.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        connectionResult.toString();
    }

    /**
     * This method is used to display or hide a progress bar.
     */
    public final void showProgress(boolean show) {
        if (show)
            progressDialog = ProgressDialog.show(this, "",
                    getString(2131886866), true, false);
        else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * An overridden method from an interface that is called when the login process is complete.
     * <p>
     * It hides the progress dialog and displays the
     * given message to the user if the activity is not paused.
     */
    @Override
    public final void onLoginComplete(String msg) {
        showProgress(false);
        // A null message ends the flow without an alert. While paused, no dialog fragment is
        // shown, since committing one after the state is saved can throw.
        if (msg != null && !paused)
            FensalixAlertDialog.newInstance("", msg).show(getSupportFragmentManager(),
                    "fensalix_alert_dialog");
    }

    /**
     * Handles the results of the Google and Facebook sign-in flows.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 carries the Google sign-in result.
        if (requestCode == 1000) {
            showProgress(true);
            GoogleSignInResult result = null;
            // The result is built from the intent extras. With no intent or neither extra,
            // handleGoogleResult receives null.
            if (data != null && (data.hasExtra("googleSignInStatus") || data.hasExtra("googleSignInAccount"))) {
                GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                Status statusExtra = (Status) data.getParcelableExtra("googleSignInStatus");
                // A present account always counts as success; otherwise the status from the extras
                // is used, which may itself be null.
                Status status = account != null ? Status.RESULT_SUCCESS : statusExtra;
                result = new GoogleSignInResult(account, status);
            }
            SignupUtils.handleGoogleResult(this, result);
        } else if (requestCode < FacebookSdk.getCallbackRequestCodeOffset() || requestCode >= FacebookSdk.getCallbackRequestCodeOffset() + 100) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            showProgress(true);
            // The progress dialog stays up until onLoginComplete hides it.
            ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is applied after the activity has started finishing.
        overridePendingTransition(R.anim.anim_7f01002c, R.anim.anim_7f01002d);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();

        builder.requestIdToken("<GOOGLE_SERVER_CLIENT_ID>");
        GoogleSignInOptions options = builder.build();


        GoogleApiClient.Builder api = new GoogleApiClient.Builder(this);
        api.enableAutoManage(this, DEFAULT_VALUE, this);
        api.addApi(Auth.GOOGLE_SIGN_IN_API, options);

        googleApiClient = api.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves exactly like back, including the exit transition.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The progress dialog is dropped on pause so it cannot outlive the window, and the flag
        // suppresses alerts until resume.
        showProgress(false);
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
    }
}
