package com.fensalix.app.feed.discoverer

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

/** Job 4: a post's discoverers screen lists the users who discovered it, first discoverer first. */
@RunWith(RobolectricTestRunner::class)
class DiscovererJobTest {
    @Test
    fun listsThePostsDiscoverers() {
        val post = MainFeedScreen.outfitPost(FeedJobTest.member())
        // Each fan reacts before the next signs up, which ends the last one's session.
        val fans = List(2) { FeedJobTest.member().also { Rest.call("POST", "functions/discoverPost", it.sessionToken, JSONObject().put("postId", post.objectId)) } }

        val intent = Intent(RuntimeEnvironment.getApplication(), DiscovererActivity::class.java)
            .putExtra("extra_activity_combination_id", post.objectId).putExtra("extra_first_discoverer_id", fans[0].objectId)
        val activity = Robolectric.buildActivity(DiscovererActivity::class.java, intent).setup().get()
        Jobs.waitFor { activity.adapter.itemCount == 2 }
        assertEquals(fans.map { it.objectId }, activity.adapter.snapshot().items.map { it.userId })
    }
}
