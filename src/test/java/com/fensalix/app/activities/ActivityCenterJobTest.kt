package com.fensalix.app.activities

import com.fensalix.app.Jobs
import com.fensalix.app.fragments.FeedJobTest
import com.fensalix.app.pojos.ActivityItem
import com.fensalix.app.utils.ParseUtils
import com.parse.ParseACL
import com.parse.ParseObject
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 21: the poster's activity centre lists another user's like and comment on the post, newest first. */
@RunWith(RobolectricTestRunner::class)
class ActivityCenterJobTest {
    @Test
    fun activityCentreListsTheLikeAndTheComment() {
        val poster = FeedJobTest.member()
        val post = FeedJobTest.post(poster, "tag${System.nanoTime()}")
        val fan = FeedJobTest.member()
        ParseObject("ActivityCombination").apply {
            put("type", "likeSharedOutfit")
            put("fromUser", fan)
            put("toUser", poster)
            put("activityCombination", post)
            put("publicCombination", post.getParseObject("publicCombination")!!)
            acl = ParseACL(fan).apply { publicReadAccess = true }
            save()
        }
        ParseUtils.createCommentObject(post, post.getParseObject("publicCombination"), poster, "love it", null).save()

        ParseUser.logIn(poster.username, "pw-" + poster.username)
        val activity = Robolectric.buildActivity(ActivityCenterActivity::class.java).setup().get()
        Jobs.waitFor { activity.adapter.differ.currentList.size == 2 && activity.recyclerView.childCount == 2 }

        val items = activity.adapter.differ.currentList.map { it as ActivityItem }
        assertEquals(listOf("comment", "likeSharedOutfit"), items.map { it.type })
        assertEquals(listOf(fan.objectId, fan.objectId), items.map { it.user.userId })
        assertEquals(post.objectId, items[0].feedItemId)
    }
}
