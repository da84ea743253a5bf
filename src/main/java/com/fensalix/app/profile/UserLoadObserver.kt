/*
 * Handles the profile user query. Exactly one result builds the UserItem, saves it, inflates the
 * profile layout into profileRoot and displays the content. Zero or several results, or an error,
 * dismiss the loading dialog and show only a toolbar. All three paths call
 * startPostponedEnterTransition on the activity when it is present.
 */
package com.fensalix.app.profile

import android.view.LayoutInflater
import com.fensalix.app.R
import com.fensalix.app.db.DbHelper
import com.fensalix.app.main.MainActivity
import com.fensalix.app.utils.TransformUtils
import com.parse.ParseUser
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import timber.log.Timber

class UserLoadObserver(private val fragment: ProfileFragment) : SingleObserver<List<ParseUser>> {

    override fun onSubscribe(d: Disposable) {
        fragment.disposables.add(d)
    }

    override fun onSuccess(parseUsers: List<ParseUser>) {
        if (parseUsers.size == 1) {
            val user = TransformUtils.createUserItem(parseUsers[0])
            fragment.userItem = user
            DbHelper.saveUser(user)
            val profileRoot = fragment.profileRoot!!
            // The layout is inflated with attachToRoot false and then added explicitly, and
            // initViews follows once those views exist.
            profileRoot.addView(LayoutInflater.from(fragment.activity).inflate(R.layout.activity_profile_main, profileRoot, false))
            fragment.initViews()
            fragment.activity?.startPostponedEnterTransition()
            fragment.displayContent()
            fragment.loadingDialog?.dismiss()
            fragment.loadingDialog = null
            fragment.loadBranchLink()
        } else {
            fragment.loadingDialog?.dismiss()
            fragment.loadingDialog = null
            // For example, when the argument is absent, showOptions is false, so a host that is
            // not MainActivity gets addToolbarView(false, true, false).
            val showOptions = fragment.arguments?.getBoolean("arg_show_toolbar_on_user_deleted", false) ?: false
            fragment.addToolbarView(showOptions, !showOptions && fragment.activity !is MainActivity, false)
            fragment.activity?.startPostponedEnterTransition()
        }
    }

    override fun onError(t: Throwable) {
        Timber.tag("ProfileFragment").d(t)
        fragment.loadingDialog?.dismiss()
        fragment.loadingDialog = null
        // Unlike the not-found path, an error always passes true as the first and third arguments.
        fragment.addToolbarView(true, false, true)
        fragment.activity?.startPostponedEnterTransition()
    }
}
