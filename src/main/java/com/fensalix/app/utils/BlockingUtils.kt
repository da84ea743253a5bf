/*
 * Builds the blocking notices and confirm dialogs shown around blocked users, runs the block and
 * unblock cloud functions, and reads the current user's blockList and blockedByList. Block and
 * unblock report through a LiveData that gets true only after the cloud call and a follow-up
 * refetch of the current user both succeed. Blocking details come from a blocking fetch, a
 * background query or the locally held user, and each of these falls back to the locally held
 * lists when its fresh read fails. Each BlockingDetails carries both lists plus their union with
 * duplicates removed.
 */
package com.fensalix.app.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.fensalix.app.R
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.pojos.ListItem
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseUser
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BlockingUtils {

    @JvmStatic
    fun getUserBlockedByOtherString(context: Context): SpannableString {
        val blockedByText = context.getString(R.string.blocking_other2)
        val hiddenFeed = context.getString(R.string.blocking_other3)
        val s = "$blockedByText \n$hiddenFeed"
        // The span covers exactly the trailing hiddenFeed text: for blockedByText "AB" and
        // hiddenFeed "CD", s is "AB \nCD" of length 6, so the span runs from 4 to 6.
        val spanStart = s.length - hiddenFeed.length
        val spanEnd = s.length
        val spannable = SpannableString(s)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val webViewDialog =
                    WebViewDialog.newInstance("https://www.fashionapp.example/hidden-feed")
                webViewDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Fensalix_Dialog_NoBackground)
                // The click opens the dialog only when the context is a FragmentActivity; with any
                // other context the link does nothing.
                if (context is FragmentActivity) {
                    val supportFragmentManager = context.supportFragmentManager
                    webViewDialog.show(
                        supportFragmentManager,
                        "web_view_dialog"
                    )
                }
            }
        }
        spannable.setSpan(clickableSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @JvmStatic
    fun getUserBlockedOtherString(context: Context, callback: () -> Unit): SpannableString {
        val gotItText = context.getString(R.string.got_it)
        val blockedText = context.getString(R.string.blocking_other)
        val s = "$gotItText!\n$blockedText"
        // The span offsets are counted from the end of the "$gotItText!\n" prefix, so
        // blocking_other must be at least 22 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        val spannable = SpannableString(s)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callback()
            }
        }
        // The clickable part lies at fixed offsets within the second line
        spannable.setSpan(
            clickableSpan,
            "$gotItText!\n".length + 15,
            "$gotItText!\n".length + 22,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    fun showBlockMessageDialog(
        displayName: String?,
        context: Context,
        fragmentManager: FragmentManager,
        callback: (Boolean) -> Unit
    ) {
        val title = context.getString(R.string.not_allowed_to_message_user, displayName)
        val body = context.getString(R.string.not_allowed_to_message_user_body)
        val dialog = FensalixConfirmDialog.newInstance(
            title,
            body
        ) { confirmed ->
            callback(confirmed)
        }
        dialog.show(fragmentManager, "fensalix_confirm_dialog")
    }

    @JvmStatic
    fun showUnblockToMessageDialog(
        displayName: String?,
        context: Context,
        fragmentManager: FragmentManager,
        onYes: (Boolean) -> Any?
    ) {
        val title = context.getString(R.string.want_to_unblock_to_message, displayName)
        val body =
            context.getString(R.string.want_to_unblock_to_message_body, displayName)
        val confirmButton = context.getString(R.string.unblock)
        val cancelButton = context.getString(R.string.cancel_unblock)

        // Unlike showBlockMessageDialog, this dialog gets its own confirm and cancel labels; onYes
        // receives the dialog's boolean result, and its return value is ignored.
        val dialog = FensalixConfirmDialog.newInstanceWithCancelable(
            title,
            body,
            confirmButton,
            cancelButton,
            true
        ) { confirmed ->
            onYes(confirmed)
        }
        dialog.show(fragmentManager, "fensalix_confirm_dialog")
    }

    @JvmStatic
    fun blockUser(userId: String?): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // A null id posts false at once without contacting the server, so observers still receive
        // a result.
        if (userId == null) {
            result.postValue(false)
        } else {
            // The map returned by the cloud function is ignored; only the error decides the
            // outcome, through onBlockUserResult.
            ParseCloud.callFunctionInBackground<Map<String, String>>(
                "blockUser",
                mapOf("userId" to userId)
            ) { map, e ->
                onBlockUserResult(result, map, e)
            }
        }
        return result
    }

    @JvmStatic
    fun unblockUser(userId: String?): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        ParseCloud.callFunctionInBackground<Map<String, String>>(
            "unblockUser",
            mapOf("userId" to userId)
        ) { map, e ->
            onUnblockUserResult(result, map, e)
        }
        return result
    }

    @JvmStatic
    @WorkerThread
    fun getBlockingDetails(): BlockingDetails {
        return try {
            // fetchIfNeeded blocks on the network, hence @WorkerThread; with no current user,
            // calling it on null throws NullPointerException, which, like any fetch failure, is
            // caught and answered from the locally held user.
            val currentUser = ParseUser.getCurrentUser().fetchIfNeeded()
            val blockList = currentUser.getList<String>("blockList") ?: emptyList()
            val blockedByList = currentUser.getList<String>("blockedByList") ?: emptyList()
            // union keeps blockedByList's order first and drops duplicates: blockedByList [a, b]
            // and blockList [b, c] give [a, b, c].
            BlockingDetails(blockList, blockedByList, blockedByList.union(blockList).toList())
        } catch (e: Exception) {
            getCachedBlockingDetails()
        }
    }

    /** The same fresh lookup as getBlockingDetailsLiveData(), for callers that read it as a property. */
    val blockingDetailsLiveData: LiveData<BlockingDetails>
        @JvmName("blockingDetailsLiveData") get() = getBlockingDetailsLiveData()

    @JvmStatic
    fun getBlockingDetailsLiveData(): LiveData<BlockingDetails> {
        val result = MutableLiveData<BlockingDetails>()
        val currentUser = ParseUser.getCurrentUser()
        if (currentUser == null) {
            // postValue rather than setValue lets this run off the main thread; observers get the
            // cached, possibly empty, details.
            result.postValue(getCachedBlockingDetails())
            return result
        }
        // The query error is ignored; a null user, as on any failure, falls back to the cached
        // lists.
        ParseUser.getQuery()
            .getInBackground(currentUser.objectId) { user, _ ->
                if (user != null) {
                    val blockList = user.getList<String>("blockList") ?: emptyList()
                    val blockedByList = user.getList<String>("blockedByList") ?: emptyList()
                    result.postValue(BlockingDetails(blockList, blockedByList, blockedByList.union(blockList).toList()))
                } else {
                    result.postValue(getCachedBlockingDetails())
                }
            }

        return result
    }

    @JvmStatic
    fun getBlockingDetailsSingle(): Single<BlockingDetails> {
        // subscribeOn runs the blocking fetch on the io scheduler wherever it sits in the chain,
        // while observeOn delivers the result on the main thread.
        return Single.fromCallable { getBlockingDetails() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    @JvmStatic
    fun getCachedBlockingDetails(): BlockingDetails {
        // Reads only what the locally held current user already has, with no network call; a
        // missing user or missing field gives empty lists.
        val currentUser = ParseUser.getCurrentUser()
        val blockList = currentUser?.getList<String>("blockList") ?: emptyList()
        val blockedByList = currentUser?.getList<String>("blockedByList") ?: emptyList()
        return BlockingDetails(blockList, blockedByList, blockedByList.union(blockList).toList())
    }

    @JvmStatic
    @WorkerThread
    fun filterListItem(items: List<ListItem>) : List<ListItem> {
        // Fetches the details once per call, then drops every item for which shouldHideListItem
        // returns true; even an empty input still triggers the fetch.
        val blockingDetails = getBlockingDetails()
        return items.filterNot { listItem -> blockingDetails.shouldHideListItem(listItem) }
    }

    @JvmStatic
    @MainThread
    fun Fragment.updateBlockingDetails() {
        // The returned details are discarded, so the only effect is whatever fetchIfNeeded does to
        // the locally held user; the job is cancelled with the fragment's view, and
        // viewLifecycleOwner throws if the fragment has no view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            getBlockingDetails()
        }
    }

    @JvmStatic
    @MainThread
    fun ViewModel.updateBlockingDetails() {
        // Same as the Fragment version, but cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            getBlockingDetails()
        }
    }

    @JvmStatic
    fun showBlockErrorToast(context: Context?) {
        context?.toast(R.string.block_error)
    }

    fun onBlockUserFetched(result: MutableLiveData<Boolean>, user: ParseUser?, e: ParseException?) {
        // Posts true only if the refetch succeeded; on the success path this is the only value the
        // LiveData from blockUser receives.
        val success = e == null
        result.postValue(success)
    }

    fun onUnblockUserFetched(result: MutableLiveData<Boolean>, user: ParseUser?, e: ParseException?) {
        val success = e == null
        result.postValue(success)
    }

    fun onBlockUserResult(
        data: MutableLiveData<Boolean>,
        map: Map<String, String>?,
        e: ParseException?
    ) {
        if (e == null) {
            // The current user is refetched so its lists reflect the change before observers hear
            // true; the analytics event below is logged as soon as the refetch starts, whatever
            // its outcome.
            ParseUser.getCurrentUser().fetchInBackground<ParseUser> { user, parseException ->
                onBlockUserFetched(data, user, parseException)
            }
            trackEventNoParams("user_blocked")
        } else {
            data.postValue(false)
        }
    }

    fun onUnblockUserResult(
        data: MutableLiveData<Boolean>,
        map: Map<String, String>?,
        e: ParseException?
    ) {
        // Mirrors onBlockUserResult: refetch, then post whether the refetch succeeded, with the
        // unblock event logged regardless of that outcome.
        if (e == null) {
            ParseUser.getCurrentUser().fetchInBackground<ParseUser> { user, parseException ->
                onUnblockUserFetched(data, user, parseException)
            }
            trackEventNoParams("user_unblocked")
        } else {
            data.postValue(false)
        }
    }
}
