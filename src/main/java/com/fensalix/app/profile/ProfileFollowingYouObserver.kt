/*
 * Shows the "following you" label when the lookup returns any object, and hides it while keeping
 * its space when the result is empty. The outcome is stored in the user's isBlocked flag.
 */
package com.fensalix.app.profile

import android.view.View
import com.fensalix.app.App
import com.fensalix.app.db.UserDataSource
import com.parse.ParseObject
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class ProfileFollowingYouObserver(private val fragment: ProfileFragment) : SingleObserver<List<ParseObject>> {

    override fun onSubscribe(d: Disposable) {
        fragment.disposables.add(d)
    }

    override fun onSuccess(parseObjects: List<ParseObject>) {
        val isEmpty = parseObjects.isEmpty()
        val user = fragment.userItem
        if (isEmpty) {
            user?.isBlocked = false
            fragment.tvFollowingYou!!.visibility = View.INVISIBLE
        } else {
            // Only this branch persists the user and refreshes the follow status; the empty branch
            // changes only memory and the label.
            user?.isBlocked = true
            fragment.tvFollowingYou!!.visibility = View.VISIBLE
            user?.let { UserDataSource(App.getApp()).insertUser(it, true) }
            fragment.updateFollowingStatus()
        }
    }

    override fun onError(t: Throwable) {

    }
}
