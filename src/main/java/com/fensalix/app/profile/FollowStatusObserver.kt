/*
 * Applies the result of a follow lookup to the fragment's current user: an empty result marks the
 * user as not followed, and any other result marks it as followed. The updated user is then
 * written to the local store, and the fragment refreshes its follow UI.
 */
package com.fensalix.app.profile

import com.fensalix.app.App
import com.fensalix.app.db.UserDataSource
import com.parse.ParseObject
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import timber.log.Timber

class FollowStatusObserver(private val fragment: ProfileFragment) : SingleObserver<List<ParseObject>> {

    override fun onSubscribe(d: Disposable) {
        fragment.disposables.add(d)
    }

    override fun onSuccess(parseObjects: List<ParseObject>) {
        // This is set before the null-safe user updates, so the flag flips even when userItem is
        // null.
        fragment.followingStateSet = true
        val user = fragment.userItem
        if (parseObjects.isEmpty()) {
            user?.isFollowed = false
            user?.firstName = null
        } else {
            user?.isFollowed = true
            // keeps the id of the follow object
            user?.firstName = parseObjects[0].objectId
        }
        Timber.tag("ProfileFragment").d("done: add user: id: %s , following: %s", user?.userId, user?.isFollowed)
        user?.let { UserDataSource(App.getApp()).insertUser(it, true) }
        fragment.updateFollowingStatus()
    }

    override fun onError(t: Throwable) {
        Timber.tag("ProfileFragment").e(t, "follow status query failed for user: %s", fragment.userItem?.userId)
    }
}
