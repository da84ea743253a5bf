/*
 * Implements several listener interfaces in one class, so each callback casts the held fragment to
 * the concrete type it serves and reads that fragment's views and fields directly; a mismatched
 * pairing fails with a ClassCastException when the callback fires. The Facebook Graph callback
 * stores friend ids and starts a Parse user query. The RxJava consumer hands the adjusted image to
 * EventBus, and the activity-result callback opens UserItemActivity with the picked image. The
 * confirm-dialog result deletes the account, either directly on an IO coroutine or through
 * AuthCoroutineTasks. The refresh callback reloads chat or feed data, and the password-reset
 * callback maps Parse error codes to user messages.
 */
package com.fensalix.app.fragments

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.R
import com.fensalix.app.activities.UserItemActivity
import com.fensalix.app.asynctasks.AuthCoroutineTasks
import com.fensalix.app.dialogs.FensalixAlertDialog
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.db.DbHelper
import com.fensalix.app.fragments.base.AbsQuickAddItemFragment
import com.fensalix.app.onboarding.OnBoardingActivity
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.trackEventNoParams
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseUser
import com.parse.RequestPasswordResetCallback
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

// One callback object shared by several fragments; [mode] selects the behaviour where needed.
class FragmentCallbacks(val fragment: Fragment, val mode: Int) :
    FensalixConfirmDialog.ConfirmDialogListener, RequestPasswordResetCallback,
    SwipeRefreshLayout.OnRefreshListener, GraphRequest.GraphJSONObjectCallback, ActivityResultCallback<Any?>,
    Consumer<Any> {
    /**
     * Collects the id of each entry under friends.data into a list. If the response carries an
     * error or has no JSON body, nothing happens. A body without a friends key still saves and
     * queries an empty list.
     */
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        with(fragment as FacebookFriendsFragment) {
            val firendsIds: ArrayList<String> = ArrayList<String>()
            val error = response?.error
            val jsonFriendsObject = response?.jsonObject
            if (error == null && jsonFriendsObject != null) {
                try {
                    if (jsonFriendsObject.has("friends")) {
                        val friendsArray =
                            jsonFriendsObject.getJSONObject("friends").getJSONArray("data")
                        for (i in 0 until friendsArray.length()) {
                            // Each element must be a JSON object with a string id; a missing id
                            // throws JSONException, which ends the loop and skips both the save
                            // and the query.
                            val `object` = friendsArray[i] as JSONObject
                            firendsIds.add(`object`.getString("id"))
                        }
                    }
                    // The ids are saved before the Parse query starts, so the stored list does not
                    // depend on the query's outcome.
                    PrefUtils.setPrefSocialFriendsIds(activity, firendsIds)

                    // look up which of these friends already have an account
                    val findQuery = ParseUtils.createFacebookFriendsQuery(firendsIds)
                    // The query runs in the background, and its matches are delivered to
                    // FacebookFriendsCallback together with this fragment and the same id list.
                    findQuery.findInBackground(
                        FacebookFriendsCallback(
                            this,
                            firendsIds,
                            0
                        ) as FindCallback<ParseUser>
                    )
                } catch (e: JSONException) {
                }
            }
        }
    }

    /**
     * The tutorial preference is switched off whatever Boolean arrives. Position is stored as
     * fractions: vertical is the image's top margin minus topMargin, divided by layerHeight;
     * horizontal is viewWidth minus the image width, divided by viewWidth. Example: margin 150,
     * topMargin 50 and layerHeight 400 give 100/400 = 0.25; viewWidth 1000 and image width 800
     * give 200/1000 = 0.2.
     */
    override fun accept(t: Any) {
        with(fragment as UserItemAdjustFragment) {
            val isCheckedDontShowAgain = t as Boolean
            val drawableAlpha = UserItemAdjustFragment.PADDING_PX
            PrefUtils.setPrefShowUserItemTutorial(
                activity,
                false
            )
            // The cast throws if the ImageView holds any drawable other than a BitmapDrawable.
            val bitmapAlpha = (imageView.drawable as BitmapDrawable).bitmap

            val adjustedTop = (imageView.layoutParams as ViewGroup.MarginLayoutParams).topMargin - topMargin
            val verticalPosition = adjustedTop.toFloat() / layerHeight
            val adjustedPadding = viewWidth - imageView.width
            val horizontalPosition = adjustedPadding.toFloat() / viewWidth
            // The activity is finished before the event is posted; postSticky keeps the event in
            // EventBus, so a subscriber that registers afterwards still receives it.
            requireActivity().finish()
            EventBus.getDefault().postSticky(
                UserItemAdjustFragment.SaveUserItemEvent(
                    bitmapAlpha, horizontalPosition, verticalPosition,
                    layerKey, autoCutImageUrl, originalImageUrl
                )
            )
        }
    }

    /**
     * Mode 6 expects a QuickAddCategoryFragment, and every other mode expects a quick-add item
     * fragment (an AbsQuickAddItemFragment). A null Uri does nothing.
     */
    override fun onActivityResult(result: Any?) {
        when (mode) {
            6 -> {
                with(fragment as QuickAddCategoryFragment) {
                    // Only a non-null Uri starts UserItemActivity; this branch also logs an
                    // analytics event and passes the category fragment's layer as the layer key.
                    val imageUri3 = result as Uri?
                    if (imageUri3 != null) {
                        trackEventNoParams("user_items_image_selected")
                        val adjustItemIntent = Intent(activity, UserItemActivity::class.java)
                        adjustItemIntent.putExtra(
                            "extra_layer_key",
                            layer
                        )
                        adjustItemIntent.putExtra(
                            "extra_uri",
                            imageUri3
                        )
                        startActivity(adjustItemIntent)
                    }
                }
            }
            else -> {
                // Every mode other than 6 casts to QuickAddItemFragment and passes its layerKey
                // under the same extra keys, without the analytics event.
                with(fragment as QuickAddItemFragment) {
                    val imageUri = result as Uri?
                    if (imageUri != null) {
                        val adjustItemIntent = Intent(activity, UserItemActivity::class.java)
                        adjustItemIntent.putExtra(
                            "extra_layer_key",
                            layerKey
                        )
                        adjustItemIntent.putExtra(
                            "extra_uri",
                            imageUri
                        )
                        startActivity(adjustItemIntent)
                    }
                }
            }
        }
    }

    /**
     * A false answer from the confirm dialog does nothing in either branch.
     */
    override fun onResult(result: Boolean) {
        when (mode) {
            0 -> {
                with(fragment as GDPRNewUserFragment) {
                    if (result) {
                        // Mode 0 shows an indeterminate, non-cancelable progress dialog, then does
                        // the Parse work on the IO dispatcher.
                        progressDialog = ProgressDialog.show(
                            activity,
                            "",
                            getString(R.string.dialog_message_deleting_account),
                            true,
                            false
                        )
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            var message: String? = null
                            // The steps run in order: save the rejectConsent feedback, delete the
                            // current user, log out, then vacuum the local database. A
                            // ParseException from any step skips the remaining steps and sets
                            // message, so a failed feedback save leaves the account in place.
                            try {
                                // record the declined consent, then remove the account
                                val feedback = ParseUtils.createFeedbackObject(
                                    null, null, "rejectConsent"
                                )
                                feedback.save()
                                val user = ParseUser.getCurrentUser()
                                user.delete()
                                ParseUser.logOut()
                                DbHelper.vacuumDatabase()
                            } catch (exception: ParseException) {
                                message = getString(R.string.error_generic_error_message)
                            }
                            // When the view is already gone, no result is shown; otherwise the UI
                            // work moves back to the main dispatcher.
                            if (view != null) {
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                    progressDialog?.dismiss()
                                    progressDialog = null
                                    // On success the task is cleared and restarted at
                                    // OnBoardingActivity. On failure an alert appears only if the
                                    // fragment is at least STARTED, because committing a dialog
                                    // fragment after its state has been saved throws
                                    // IllegalStateException.
                                    if (message == null) {
                                        Toast.makeText(
                                            activity,
                                            R.string.dialog_message_account_deleted,
                                            Toast.LENGTH_LONG
                                        ).show()
                                        val intent =
                                            Intent(activity, OnBoardingActivity::class.java)
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                        startActivity(intent)
                                        activity?.finish()
                                    } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                        FensalixAlertDialog.newInstance("", message)
                                            .show(
                                                childFragmentManager,
                                                "fensalix_alert_dialog"
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                with(fragment as DeleteAccountSettingsFragment) {
                    if (result) {
                        // The free-text reason is sent only when it is non-empty; otherwise
                        // comment stays null.
                        var comment: String? = null
                        if (TextUtils.isEmpty(reasonEditText.text.toString()).not()) {
                            comment = reasonEditText.text.toString()
                        }

                        progressDialog = ProgressDialog(
                            activity,
                            R.style.Theme_Fensalix_ProgressDialog
                        )
                        progressDialog.apply {
                            setTitle("")
                            setMessage(getString(2131886868))
                            isIndeterminate = true
                            setCancelable(false)
                            show()
                        }
                        // Each checked box adds one fixed reason key, in the order checked here;
                        // if no boxes are checked, the list is empty.
                        val reasons = ArrayList<String>()
                        if (reasonCheckboxA.isChecked) {
                            reasons.add("crash")
                        }
                        if (reasonCheckboxB.isChecked) {
                            reasons.add("how_create_outfits")
                        }
                        if (reasonCheckboxC.isChecked) {
                            reasons.add("not_my_style")
                        }
                        if (reasonCheckboxD.isChecked) {
                            reasons.add("not_enough_categories")
                        }
                        if (reasonCheckboxE.isChecked) {
                            reasons.add("not_enough_designers")
                        }
                        if (reasonCheckboxF.isChecked) {
                            reasons.add("no_trends")
                        }
                        if (reasonCheckboxG.isChecked) {
                            reasons.add("not_enough_features")
                        }
                        if (reasonCheckboxH.isChecked) {
                            reasons.add("image_resolution")
                        }
                        if (optionCheckboxS.isChecked) {
                            reasons.add("sold_out")
                        }
                        if (optionCheckboxY.isChecked) {
                            reasons.add("no_new_items")
                        }
                        if (optionCheckboxZ.isChecked) {
                            reasons.add("no_men_items")
                        }
                        // AuthCoroutineTasks performs the deletion. Its result is observed for the
                        // view's lifetime, and FragmentResultObserver receives the outcome with
                        // this fragment and mode 1.
                        AuthCoroutineTasks.deleteAccount(requireActivity(), reasons, comment).observe(
                            viewLifecycleOwner, FragmentResultObserver(
                                this@with, 1
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        // Mode 2 reloads the chat connection model; every other mode asks FeedFragment's viewModel
        // for a feed reload.
        when (mode) {
            2 -> {
                with(fragment as ChatConnectionFragment) {
                    val activeQuery = model
                    // While a load is already running, the gesture only hides the spinner instead
                    // of starting a second load.
                    if (activeQuery.isLoading) {
                        swipeRefreshLayout.isRefreshing = false
                    } else {
                        activeQuery.shouldShowChatRequestHeader()
                        activeQuery.loadFromNetwork(true)
                    }
                }
            }
            else -> {
                with(fragment as FeedFragment) {
                    viewModel.loadFeed(true, false, false)
                }
            }
        }
    }

    /**
     * Receives the outcome of a Parse password-reset request; a null exception means the request
     * succeeded.
     */
    override fun done(e: ParseException?) {
        val parseException = e
        with(fragment as ChangePasswordFragment) {
            if (parseException == null) {
                Toast.makeText(requireContext(), R.string.success_sent_signup, Toast.LENGTH_LONG)
                    .show()
            } else {
                val parseErrorCode = parseException.code
                // Any error other than an invalid or unknown e-mail address shows the generic
                // error in an alert.
                if (parseErrorCode != ParseException.INVALID_EMAIL_ADDRESS && parseErrorCode != ParseException.EMAIL_NOT_FOUND) {
                    val errorMessage = getString(R.string.error_generic_error_message)
                    showAlertDialog(errorMessage)
                } else {
                    // invalid or unknown e-mail addresses get the same neutral message
                    Toast.makeText(
                        requireContext(),
                        R.string.success_already_sent_signup,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
