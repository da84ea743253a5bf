package com.fensalix.app.activities

import com.fensalix.app.Jobs
import com.fensalix.app.feed.v2.main.data.FeedRemoteDataSource
import com.fensalix.app.fragments.FeedJobTest
import com.fensalix.app.pojos.ActivityItem
import com.fensalix.app.utils.ParseUtils
import com.parse.ParseObject
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 21: the poster's activity centre lists another user's like (from the main feed) and comment on the post, newest first; the like's row opens the post. */
@RunWith(RobolectricTestRunner::class)
class ActivityCenterJobTest {
    @Test
    fun activityCentreListsTheLikeAndTheComment() {
        val poster = FeedJobTest.member()
        val post = FeedJobTest.post(poster, "tag${System.nanoTime()}")
        val fan = FeedJobTest.member()
        runBlocking { FeedRemoteDataSource().likePost(post.objectId) } // the main feed's like
        ParseUtils.createCommentObject(post, post.getParseObject("publicCombination"), poster, "love it", null).save()
        // A challenge shared with the poster, whose challenge has no image, is listed too.
        val challenge = ParseObject("Contest").apply { put("name", "Red week"); save() }
        ParseObject("ActivityCombination").apply {
            put("type", "shareUserChallenge"); put("fromUser", fan); put("toUser", poster); put("contest", challenge); save()
        }

        ParseUser.logIn(poster.username, "pw-" + poster.username)
        val activity = Robolectric.buildActivity(ActivityCenterActivity::class.java).setup().get()
        Jobs.waitFor { activity.adapter.differ.currentList.size == 3 && activity.recyclerView.childCount == 3 }

        val items = activity.adapter.differ.currentList.map { it as ActivityItem }
        assertEquals(listOf("shareUserChallenge", "comment", "likeSharedOutfit"), items.map { it.type })
        assertEquals(listOf(fan.objectId, fan.objectId, fan.objectId), items.map { it.user.userId })
        assertEquals("Red week", items[0].challengeName)
        assertEquals(post.objectId, items[1].feedItemId)

        // The like's row opens the post, with no error dialog.
        activity.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        Jobs.waitFor { true }
        assertNull(activity.supportFragmentManager.findFragmentByTag("fensalix_alert_dialog"))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, opened.component!!.className)
        assertEquals(post.objectId, opened.getStringExtra("arg_feed_item_id"))
    }
}
