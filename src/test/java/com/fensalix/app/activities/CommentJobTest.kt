package com.fensalix.app.activities

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.fensalix.app.App
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.db.DbHelper
import com.fensalix.app.feed.v2.main.MainFeedScreen
import com.fensalix.app.fragments.FeedJobTest
import com.fensalix.app.pojos.CommentItem
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 5: another user's post that the main screen's feed has loaded opens its comments from its comment
 * icon; a blank comment is not sent, a typed one is stored and counted on the server, and the poster
 * sees it too. The next start of the main screen gets through the feed rows it cached and shows the feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class CommentJobTest {
    private fun open(intent: Intent): FeedCommentActivity {
        val activity = Robolectric.buildActivity(FeedCommentActivity::class.java, intent).setup().get()
        Jobs.waitFor { activity.viewModel.feedItem != null && activity.progressBar.visibility != View.VISIBLE }
        return activity
    }

    private fun comments(activity: FeedCommentActivity) =
        activity.adapter.differ.currentList.filterIsInstance<CommentItem>().map { it.comment }

    private fun stored(post: ParseObject) =
        ParseQuery.getQuery<ParseObject>("ActivityCombination").whereEqualTo("type", "comment").whereEqualTo("activityCombination", post).find()

    @Test
    fun commentIsSentStoredAndSeenByThePoster() {
        // Frames only as the clock advances: else the feed's endless loading shimmer keeps a plain idle() (setup's) busy.
        ShadowChoreographer.setPaused(true)
        val poster = FeedJobTest.member()
        val post = MainFeedScreen.outfitPost(poster)
        val commenter = FeedJobTest.member()
        val feed = MainFeedScreen.open(1)
        Jobs.waitFor { DbHelper.getFeedItem(post.objectId) != null }
        MainFeedScreen.tap(MainFeedScreen.bars(feed)[0][1])
        var started: Intent? = null
        Jobs.waitFor { shadowOf(feed.requireActivity()).nextStartedActivity?.also { started = it } != null }
        assertEquals(FeedCommentActivity::class.java.name, started!!.component!!.className)
        val activity = open(started!!)
        val input = activity.findViewById<EditText>(R.id.message_edittext)
        val send = activity.findViewById<ImageView>(R.id.send_chat)

        input.setText("   ")
        send.performClick()
        Jobs.waitFor { true }
        assertEquals("   ", input.text.toString())
        assertEquals(0, stored(post).size)

        input.setText("nice look")
        send.performClick()
        Jobs.waitFor { stored(post).size == 1 && comments(activity).contains("nice look") }
        val comment = stored(post)[0]
        assertEquals(commenter.objectId, comment.getParseUser("fromUser")!!.objectId)
        assertEquals(poster.objectId, comment.getParseUser("toUser")!!.objectId)
        assertEquals(1, ParseQuery.getQuery<ParseObject>("ActivityCombination").get(post.objectId).getInt("comments"))

        ParseUser.logIn(poster.username, "pw-" + poster.username)
        val posterView = open(started!!)
        Jobs.waitFor { comments(posterView).contains("nice look") }

        // The next start reads the cached rows back (cacheFeedItems), then clears the app's cached files.
        val left = File(App.getApp().externalCacheDir, "fensalix/left").apply { parentFile!!.mkdirs(); createNewFile() }
        MainFeedScreen.main.pause().stop().destroy()
        MainFeedScreen.open(1)
        Jobs.waitFor { !left.exists() }
    }
}
