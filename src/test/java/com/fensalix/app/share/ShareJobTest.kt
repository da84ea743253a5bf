package com.fensalix.app.share

import android.content.Intent
import com.fensalix.app.Jobs
import com.fensalix.app.Rest
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 18: A shares a feed post to B, picked by a search on the share screen, and it arrives in
 * their chat as a post message. The screen's buttons and search field emit these actions.
 */
@RunWith(RobolectricTestRunner::class)
class ShareJobTest {
    @Test
    fun postSentToAUserArrivesInTheirChat() {
        val b = Jobs.newUser()
        // B's own sign-up ends with B choosing the username.
        Rest.call("PUT", "users/" + b.objectId, b.sessionToken, JSONObject().put("hasUsername", true))
        ParseUser.logOut()
        val a = Jobs.newUser()
        Jobs.verifyEmail(a)
        val post = ParseObject("ActivityCombination").apply { put("type", "shareOutfit"); put("fromUser", a); save() }

        val body = ShareBody.Outfit("shareOutfit", post.objectId, null, a.objectId, a.username, null)
        val share = Robolectric.buildActivity(ShareActivity::class.java, Intent().putExtra("extra_share_body", body))
            .setup().get()
        val model = share.shareViewModel
        Jobs.waitFor { model.state.value.usersState is UserItemState.Success }
        model.action.tryEmit(ShareAction.ShowSearchBar)
        model.action.tryEmit(ShareAction.Search("@" + b.username))
        Jobs.waitFor { hit(model, b.objectId) != null }
        model.action.tryEmit(ShareAction.UserItemSelected(hit(model, b.objectId)!!))
        Jobs.waitFor { model.checkedIds.contains(b.objectId) }
        model.action.tryEmit(ShareAction.Send)

        val messages = ParseQuery.getQuery<ParseObject>("ChatActivity").whereEqualTo("activityCombination", post)
        Jobs.waitFor { runCatching { messages.count() }.getOrDefault(0) == 1 }
        val message = messages.first
        assertEquals("postOutfitMessage", message.getString("type"))
        assertEquals(b.objectId, message.getParseUser("toUser")!!.objectId)
    }

    private fun hit(model: ShareViewModel, userId: String) =
        (model.state.value.usersState as? UserItemState.Success)?.userItems?.firstOrNull { it.user.userId == userId }
}
