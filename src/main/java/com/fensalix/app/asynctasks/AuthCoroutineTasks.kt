/*
 * Runs login, account deletion and logout in GlobalScope on Dispatchers.IO, so the work is not
 * tied to any screen's lifecycle. Login and deleteAccount return a MutableLiveData right away and
 * later post one Resource to it: success with an empty string, or an error with a localized
 * message. Logout returns nothing. It shows a blocking progress dialog, clears the session in the
 * background, then moves to the main thread to reset preferences and restart at onboarding. Each
 * path changes the shared ParseUser session and adjusts the third-party, live query and local
 * database state that depends on it.
 */
package com.fensalix.app.asynctasks

import android.app.ProgressDialog
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.activities.LoginActivity
import com.fensalix.app.db.DbHelper
import com.fensalix.app.exceptions.ErrorCodes
import com.fensalix.app.onboarding.OnBoardingActivity
import com.fensalix.app.utils.LiveQueryManager
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.clearFirebaseUserTrackingId
import com.fensalix.app.utils.trackEventNoParams
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.Auth
import com.parse.ParseException
import com.parse.ParseUser
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AuthCoroutineTasks {
    @JvmStatic
    fun login(activity: LoginActivity?, email: String, password: String): MutableLiveData<Resource<String>> {
        // This is returned before the coroutine runs. Callers observe it, and postValue delivers
        // the result on the main thread.
        val liveData = MutableLiveData<Resource<String>>()
        GlobalScope.launch(Dispatchers.IO) {
            // The input is lowercased whether it is used as an email lookup or passed directly as
            // a username.
            val lowerEmail = email.lowercase()
            try {
                // Input that matches an email pattern is resolved to a username by querying users
                // with that email, because logIn takes a username. Any other input is used
                // directly as the username.
                if (Patterns.EMAIL_ADDRESS.matcher(lowerEmail).matches()) {
                    val query = ParseUser.getQuery()
                    query.whereEqualTo("email", lowerEmail)
                    query.setLimit(1)

                    val users = query.find()
                    // Zero matches yields the does-not-exist message. With a limit of 1, the count
                    // cannot exceed one.
                    if (users.size == 1) {
                        val username = users[0].getString("username")
                        ParseUser.logIn(username, password)
                        // These run only after logIn succeeds. A failed login throws
                        // ParseException, which skips them.
                        Utils.updateLocale()
                        Utils.enableThirdParty(activity)
                        Utils.updateUserAcl()
                        liveData.postValue(Resource.success(""))
                        return@launch
                    } else {
                        App.getApp().getString(R.string.app_error_user_does_not_exist).let {
                            liveData.postValue(Resource.errorWithMessage(it, it))
                            return@launch
                        }
                    }
                } else {
                    ParseUser.logIn(lowerEmail, password)
                    Utils.updateLocale()
                    Utils.enableThirdParty(activity)
                    Utils.updateUserAcl()
                }
                liveData.postValue(Resource.success(""))
                return@launch
            } catch (e: ParseException) {
                // Only ParseException is turned into an error result here, with its message
                // localized.
                liveData.postValue(Resource.errorWithException(ErrorCodes.localizeParseException(e), e))
                return@launch
            }
        }
        return liveData
    }

    @JvmStatic
    fun deleteAccount(context: FragmentActivity, questions: ArrayList<*>?, reason: String?): MutableLiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The steps run in order. Subscriptions and third-party tools stop first. The
                // feedback is saved while the user still exists, then the account is deleted and
                // the session is cleared.
                LiveQueryManager.getInstance().unsubscribe()
                Utils.disableThirdParty(App.getApp())

                // Each question becomes its toString text, and a null list stays null.
                val feedback = ParseUtils.createFeedbackObject(questions?.map { it.toString() }, reason, "delete")
                feedback.save()
                ParseUser.getCurrentUser().delete()
                ParseUser.logOut()
                DbHelper.vacuumDatabase()

                // The first-open and first-session flags are written on the main thread using the
                // given activity.
                withContext(Dispatchers.Main) {
                    PrefUtils.setObletixFirsOpen(context, false)
                    PrefUtils.setFirstUserSession(context, false)
                }

                try {
                    // Tracking runs after deletion. Only a ParseException thrown here turns the
                    // result into an error.
                    trackEventNoParams("account_deleted")
                    liveData.postValue(Resource.success(""))
                    return@launch
                } catch (e: ParseException) {
                    liveData.postValue(Resource.errorWithException(context.getString(R.string.app_error_exception), e))
                    return@launch
                }
            } catch (e: ParseException) {
                // Any ParseException from the earlier steps lands here. If the save fails, the
                // account remains, but the subscription and third-party state have already been
                // stopped.
                liveData.postValue(Resource.errorWithException(context.getString(R.string.app_error_exception), e))
                return@launch
            }
        }
        return liveData
    }

    @JvmStatic
    fun logout(activity: AppCompatActivity) {
        // It is a var so the main-thread block can dismiss it and drop the reference.
        var logoutProgressDialog: ProgressDialog? = ProgressDialog(activity, R.style.AppTheme_Dialog)
        logoutProgressDialog?.setTitle("")
        logoutProgressDialog?.setMessage(activity.getString(R.string.onboarding_logging_out))
        logoutProgressDialog?.isIndeterminate = true
        logoutProgressDialog?.setCancelable(false)
        logoutProgressDialog?.show()
        val liveData = MutableLiveData<Resource<String>>()
        GlobalScope.launch(Dispatchers.IO) {
            LiveQueryManager.getInstance().unsubscribe()
            Utils.disableThirdParty(App.getApp())
            // Google sign-out runs only for a current user linked to google whose client exists
            // and is connected.
            if (ParseUser.getCurrentUser() != null) {
                if (ParseUser.getCurrentUser().isLinked("google")) {
                    val googleApiClient = App.getApp().getmGoogleApiClient()
                    if (googleApiClient != null) {
                        if (googleApiClient.isConnected()) {
                            Auth.GoogleSignInApi.signOut(googleApiClient)
                        }
                    }
                }
            }
            // The tracking id and the session are cleared before the local database is vacuumed.
            clearFirebaseUserTrackingId()
            ParseUser.logOut()
            DbHelper.vacuumDatabase()
            liveData.postValue(Resource.success(""))
            // A second coroutine on Main handles the SDK, preference and UI work once the IO
            // teardown has finished.
            GlobalScope.launch(Dispatchers.Main) {
                if (FacebookSdk.getAutoInitEnabled()) {
                    FacebookSdk.setAutoInitEnabled(false)
                }
                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                    FacebookSdk.setAutoLogAppEventsEnabled(false)
                }
                // Resets both migration flags and removes the sticker button animation flag, so
                // the next session starts without them.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("wardrobe_migrated", false).putBoolean("wishlist_migrated", false).remove("pref_should_show_stickers_button_animation").apply()
                // Below STARTED, this returns early. The dialog stays up and no navigation
                // happens, although preferences have already been reset.
                if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    return@launch
                }
                logoutProgressDialog?.dismiss()
                logoutProgressDialog = null
                val startAppIntent = Intent(activity, OnBoardingActivity::class.java)
                // NEW_TASK with CLEAR_TASK discards the existing back stack, so onboarding becomes
                // the only root.
                startAppIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The purchases user is logged out just before navigating.
                Purchases.sharedInstance.logOut()
                activity.startActivity(startAppIntent)
                activity.finish()
            }
        }
    }
}
