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
 * Job 18: A shares a feed post to B and C, each found by a search on the share screen and ticked
 * there, and it arrives in both chats as a post message. The screen's buttons and search field
 * emit these actions.
 */
@RunWith(RobolectricTestRunner::class)
class ShareJobTest {
    @Test
    fun postSentToTwoTickedUsersArrivesInTheirChats() {
        val b = Jobs.newUser()
        // Their own sign-ups end with each choosing the username.
        Rest.call("PUT", "users/" + b.objectId, b.sessionToken, JSONObject().put("hasUsername", true))
        val c = Jobs.newUser()
        Rest.call("PUT", "users/" + c.objectId, c.sessionToken, JSONObject().put("hasUsername", true))
        ParseUser.logOut()
        val a = Jobs.newUser()
        Jobs.verifyEmail(a)
        val post = ParseObject("ActivityCombination").apply { put("type", "shareOutfit"); put("fromUser", a); save() }

        val body = ShareBody.Outfit("shareOutfit", post.objectId, null, a.objectId, a.username, null)
        val share = Robolectric.buildActivity(ShareActivity::class.java, Intent().putExtra("extra_share_body", body))
            .setup().get()
        val model = share.shareViewModel
        Jobs.waitFor { model.state.value.usersState is UserItemState.Success }
        for (user in listOf(b, c)) {
            model.action.tryEmit(ShareAction.ShowSearchBar)
            model.action.tryEmit(ShareAction.Search("@" + user.username))
            Jobs.waitFor { hit(model, user.objectId) != null }
            // The action the row's round check sends when tapped.
            model.action.tryEmit(ShareAction.UserItemSelected(hit(model, user.objectId)!!))
            Jobs.waitFor { (model.state.value.usersState as UserItemState.Success).checkedIds.contains(user.objectId) }
        }
        model.action.tryEmit(ShareAction.Send)

        val messages = ParseQuery.getQuery<ParseObject>("ChatActivity").whereEqualTo("activityCombination", post)
        Jobs.waitFor { runCatching { messages.count() }.getOrDefault(0) == 2 }
        val sent = messages.find()
        assertEquals(listOf("postOutfitMessage", "postOutfitMessage"), sent.map { it.getString("type") })
        assertEquals(setOf(b.objectId, c.objectId), sent.map { it.getParseUser("toUser")!!.objectId }.toSet())
    }

    private fun hit(model: ShareViewModel, userId: String) =
        (model.state.value.usersState as? UserItemState.Success)?.userItems?.firstOrNull { it.user.userId == userId }
}
