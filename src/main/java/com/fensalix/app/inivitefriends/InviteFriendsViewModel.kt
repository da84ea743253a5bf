/*
 * Requests the signed-in user's invite link as soon as the view model is created and publishes it
 * through a Compose state that the screen reads. The state starts with a blank link and is
 * replaced when the asynchronous short-link callback answers. The action flow goes the other way:
 * the screen emits user actions into it and the activity collects them.
 */
package com.fensalix.app.inivitefriends

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.fensalix.app.App
import com.fensalix.app.utils.Utils
import com.parse.ParseUser
import io.branch.indexing.BranchUniversalObject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class InviteFriendsViewModel : ViewModel() {

    val state: MutableState<InviteFriendsState> = mutableStateOf(
        InviteFriendsState(shareLink = "")
    )

    /**
     * With no replay, only a collector that is already active gets an action. The SUSPEND policy
     * matters only to suspending emit; tryEmit returns false instead once the 5 extra slots are
     * full.
     */
    val action = MutableSharedFlow<InviteFriendsAction>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    init {
        fetchLink()
    }

    private fun fetchLink() {
        // The same objectId feeds both the link object and its link properties.
        val userId = ParseUser.getCurrentUser().objectId
        val buo: BranchUniversalObject = Utils.createInviteFriendLink(App.getApp(), userId)
        val linkProperties = Utils.createInviteFriendLinkProperties(userId)
        // There are three outcomes: a URL replaces the state, error code -105 switches to a
        // fallback link, and any other result, including a null URL with no error, leaves the
        // state unchanged.
        buo.generateShortUrl(App.getApp(), linkProperties) { shareUrl, error ->
            if (error == null && shareUrl != null) {
                state.value = InviteFriendsState(
                    shareLink = shareUrl
                )
            } else if (error != null && error.errorCode == -105) {
                // Branch error -105: fall back to a plain link built from the obfuscated user id
                state.value = InviteFriendsState(
                    shareLink = "https://link.invite.example/" + Utils.obfuscateUserId(userId)
                )
            }
        }
    }
}
