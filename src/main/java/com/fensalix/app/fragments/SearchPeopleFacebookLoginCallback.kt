/*
 * After a successful Facebook login, sets the fragment's gotoFacebookActivity flag and starts an
 * asynchronous Graph API me-request for the user's friends, handled by FragmentCallbacks in mode 4
 * for the same fragment. The flag is set before executeAsync, so it is already true when any
 * response handler reads it. Cancel and error are ignored.
 */
package com.fensalix.app.fragments

import android.os.Bundle
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import timber.log.Timber

class SearchPeopleFacebookLoginCallback(private val fragment: SearchPeopleFragment):
        FacebookCallback<LoginResult> {

    override fun onSuccess(loginResult: LoginResult) {
        Timber.tag(TAG).i("onSuccess")
        fragment.gotoFacebookActivity = true
        val request = GraphRequest.newMeRequest(loginResult.accessToken,
                FragmentCallbacks(fragment, 4))
        val params = Bundle()
        // Only the friends field is requested from the Graph API.
        params.putString("fields", "friends")
        request.parameters = params
        request.executeAsync()
    }

    override fun onCancel() {
    }

    override fun onError(e: FacebookException) {
    }

    companion object {
        private const val TAG = "SearchPeopleFragment"
    }
}
