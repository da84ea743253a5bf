package com.fensalix.app.feed.v2.main

import com.fensalix.app.Jobs
import com.fensalix.app.Rest
import com.fensalix.app.fragments.FeedJobTest
import com.fensalix.app.feed.v2.main.MainFeedScreen.bars
import com.fensalix.app.feed.v2.main.MainFeedScreen.countOf
import com.fensalix.app.feed.v2.main.MainFeedScreen.tap
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.fensalix.app.R

/**
 * Job 4 in the main feed (page 0, Compose): a tap likes one post and unlikes another the user had
 * liked, each shown on screen at once, an item post is favourited on screen and on the server, a super-like is counted on the post and on screen and spends one of the user's super-likes,
 * a post reported from its menu is stored with the reason typed, and the posts shown are counted as viewed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class MainFeedJobTest {
    private fun stored(post: ParseObject) = ParseQuery.getQuery<ParseObject>("ActivityCombination").get(post.objectId)

    @Test
    fun reactionsReachTheServer() {
        val poster = FeedJobTest.member()
        val liked = MainFeedScreen.outfitPost(poster)
        val newest = MainFeedScreen.outfitPost(poster)
        val item = MainFeedScreen.itemPost(poster)
        val viewer = FeedJobTest.member()
        Rest.call("POST", "functions/likePost", viewer.sessionToken, JSONObject().put("postId", liked.objectId))

        val feed = MainFeedScreen.open(3)
        val (itemBar, top, second) = bars(feed)
        assertEquals("1", countOf(second[0]))

        tap(top[0])
        Jobs.waitFor { stored(newest).getInt("likes") == 1 && countOf(top[0]) == "1" }
        tap(second[0])
        Jobs.waitFor { stored(liked).getInt("likes") == 0 && countOf(second[0]) == "0" }

        tap(itemBar[0])
        Jobs.waitFor { stored(item).getInt("favoriteCount") == 1 && countOf(itemBar[0]) == "1" }

        tap(top[2])
        Jobs.waitFor { stored(newest).getInt("superlikeCount") == 1 && countOf(top[2]) == "1" }
        assertEquals(2, ParseUser.getCurrentUser().fetch().getInt("superlikeBalance"))

        tap(MainFeedScreen.moreOf(feed, top))
        val report = RuntimeEnvironment.getApplication().getString(R.string.postItemContextMenuView_contextMenuItem_deletePost)
        Jobs.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        MainFeedScreen.tapText(sheet.window!!.decorView, report)
        Jobs.waitFor { ShadowDialog.getLatestDialog() !== sheet }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        MainFeedScreen.type(dialog, "spam")
        Jobs.waitFor { true }
        MainFeedScreen.tapText(dialog, RuntimeEnvironment.getApplication().getString(android.R.string.ok))
        Jobs.waitFor { ParseQuery.getQuery<ParseObject>("Report").whereEqualTo("activityCombination", newest).find().map { it.getString("reason") } == listOf("spam") }

        Jobs.waitFor { stored(newest).getInt("views") >= 1 && stored(liked).getInt("views") >= 1 }
    }
}
