/*
 * Adapts one AppCompatActivity to eight callback interfaces, so a single object can be handed to
 * Parse, the activity result API, Branch, dialogs, a snackbar observer and the insets system. Each
 * callback casts the stored activity to the one concrete class it serves. An instance must
 * therefore be built with the activity that matches the callback it will receive, and for done and
 * onDismiss with the matching type, or the cast throws ClassCastException. The class holds no
 * state beyond the activity and the type.
 */
package com.fensalix.app.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle

import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.asynctasks.AuthCoroutineTasks
import com.fensalix.app.dialogs.FensalixAlertDialog
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.exceptions.ErrorCodes
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.ReferralUtils
import com.fensalix.app.utils.SnackbarMessage
import com.fensalix.app.utils.initFirebaseUserTrackingId
import com.fensalix.app.utils.trackSignUpCompleted
import com.parse.ParseException
import com.parse.RequestPasswordResetCallback
import com.parse.SignUpCallback

import io.branch.referral.Branch
import io.branch.referral.BranchError

import org.json.JSONObject

/**
 * Activity callbacks.
 * done: type 0 = password reset in AbsSignUpOrLoginActivity, otherwise sign-up in SignUpWithEmailActivity
 * onDismiss: type 2 = FashionMatchActivity, otherwise NotificationActivity
 */
class ActivityCallbacks(
    private val activity: AppCompatActivity,
    private val type: Int
) : SignUpCallback,
    ActivityResultCallback<Uri?>,
    SnackbarMessage.SnackbarObserver,
    FensalixAlertDialog.AlertDialogDismissListener,
    FensalixConfirmDialog.ConfirmDialogListener,
    RequestPasswordResetCallback,
    Branch.BranchReferralInitListener,
    OnApplyWindowInsetsListener {

    override fun done(e: ParseException?) {
        when (type) {
            0 -> {
                val mActivity = activity as AbsSignUpOrLoginActivity
                // A null exception means Parse accepted the request.
                if (e == null) {
                    Toast.makeText(mActivity.applicationContext, R.string.new_password_sent, Toast.LENGTH_LONG).show()
                } else {
                    // An invalid or unknown address gets a toast; any other error code falls
                    // through to the dialog below.
                    if (e.code == ParseException.INVALID_EMAIL_ADDRESS || e.code == ParseException.EMAIL_NOT_FOUND) {
                        Toast.makeText(mActivity.applicationContext, R.string.email_not_found, Toast.LENGTH_LONG).show()

                    } else {
                        val message = mActivity.getString(R.string.password_reset_error)
                        // The dialog is shown only while the activity is at least STARTED, since
                        // committing a DialogFragment after its state is saved throws; otherwise
                        // nothing is shown.
                        if (mActivity.lifecycle.currentState >= Lifecycle.State.STARTED) {
                            val alertDialog = FensalixAlertDialog.newInstance("", message)
                            alertDialog.show(
                                mActivity.supportFragmentManager,
                                "fensalix_alert_dialog"
                            )
                        }
                    }
                }
            }
            else -> {
                val mActivity = activity as SignUpWithEmailActivity
                if (e == null) {
                    // On success the Parse user id belongs to the new account, and it is used both
                    // for the tracking id here and for the RevenueCat login below.
                    initFirebaseUserTrackingId(ParseUtils.getParseUserId())

                    // set the first user session flag and track signup completed
                    PrefUtils.setFirstUserSession(mActivity.applicationContext, true)
                    trackSignUpCompleted("email")

                    // log in to revenuecat
                    App.loginRevenueCatUser(ParseUtils.getParseUserId())

                    // start boarding activity
                    val intent = Intent(mActivity, BoardingActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK empties the task before boarding starts,
                    // so Back from boarding does not return to the sign-up screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    mActivity.startActivity(intent)
                } else {
                    // Loading is turned off before the lifecycle check, so the loading state ends
                    // even when no dialog can be shown.
                    mActivity.setLoading(false)
                    val alertMessage = ErrorCodes.localizeParseException(e)
                    if (mActivity.lifecycle.currentState >= Lifecycle.State.STARTED) {
                        val alertDialog = FensalixAlertDialog.newInstance("", alertMessage)
                        alertDialog.show(mActivity.supportFragmentManager, "fensalix_alert_dialog")
                    }
                }
            }
        }
    }

    /**
     * Only used from CanvasObletixActivity. A null result opens nothing.
     */
    override fun onActivityResult(result: Uri?) {
        val mActivity = activity as CanvasObletixActivity
        if (result != null) {
            // A picked uri opens UserItemActivity with that uri and the layer key layer5.
            val intent = Intent(mActivity, UserItemActivity::class.java)
            intent.putExtra("extra_uri", result)
            intent.putExtra("extra_layer_key", "layer5")
            mActivity.startActivity(intent)
        }
    }

    override fun onResult(result: Boolean) {
        // A true result finishes UserItemActivity; false leaves it on screen.
        val fragmentActivity = activity as UserItemActivity

        if (result) {
            fragmentActivity.finish()
        }
    }

    override fun onDismiss() {
        when (type) {
            2 -> {
                val mActivity = activity as FashionMatchActivity
                mActivity.finish()
            }
            else -> {
                val mActivity = activity as NotificationActivity
                // Dismissing the dialog in NotificationActivity logs the user out through
                // AuthCoroutineTasks.
                AuthCoroutineTasks.logout(mActivity)
            }
        }
    }

    override fun onNewMessage(messageId: Int) {
        val mActivity = activity as SendPrivateMessageActivity
        // messageId is passed as a string resource id, so Toast.makeText resolves it to text
        // through the activity's resources.
        Toast.makeText(mActivity, messageId, Toast.LENGTH_SHORT).show()
    }

    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        val mActivity = activity as UriActivity

        // Referral data is stored only when Branch reports no error and returns parameters; in
        // every case the splash screen is started next.
        if (error == null) {
            if (referringParams != null) {
                referringParams.toString()
                ReferralUtils.putBranchInPref(mActivity, referringParams)
            }
        }

        // The splash screen is launched as a MAIN/LAUNCHER intent in a new task with arg_from_uri
        // set, and UriActivity finishes so it does not stay beneath it.
        val intent = Intent(mActivity, SplashActivity::class.java)
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("arg_from_uri", true)
        mActivity.startActivity(intent)
        mActivity.finish()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val mActivity = activity as PostActivity

        // Example: a keyboard bottom inset of 900 px and a navigation bar of 120 px give
        // translationY -780, lifting the options container by the keyboard height minus the
        // navigation bar height. With no keyboard the container returns to 0.
        val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime())
        val navInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        mActivity.feedOptionsContainer.translationY = -if (imeInset.bottom > 0) {
            imeInset.bottom - navInset.bottom.toFloat()
        } else {
            0f
        }

        // The insets are passed on to the view's default handling rather than consumed here, so
        // the view's other inset behaviour still applies.
        return ViewCompat.onApplyWindowInsets(view, insets)
    }

}
