package com.fensalix.app.feed.superlikers

import android.content.Intent
import com.fensalix.app.Jobs
import com.fensalix.app.Rest
import com.fensalix.app.feed.v2.main.MainFeedScreen
import com.fensalix.app.fragments.FeedJobTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 4: a post's super-likers screen lists the users who super-liked it, newest first. */
@RunWith(RobolectricTestRunner::class)
class SuperLikersJobTest {
    @Test
    fun listsThePostsSuperLikers() {
        val post = MainFeedScreen.outfitPost(FeedJobTest.member())
        // Each fan reacts before the next signs up, which ends the last one's session.
        val fans = List(2) { FeedJobTest.member().also { Rest.call("POST", "functions/superlikePost", it.sessionToken, JSONObject().put("postId", post.objectId)) } }

        val intent = Intent(RuntimeEnvironment.getApplication(), SuperLikersActivity::class.java)
            .putExtra(SuperLikersActivity.EXTRA_POST_ID, post.objectId)
        val activity = Robolectric.buildActivity(SuperLikersActivity::class.java, intent).setup().get()
        Jobs.waitFor { activity.adapter.itemCount == 2 }
        assertEquals(fans.reversed().map { it.objectId }, activity.adapter.snapshot().items.map { it.userId })
    }
}
