package com.fensalix.app.activities

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.db.DbHelper
import com.fensalix.app.feed.v2.main.MainFeedScreen
import com.fensalix.app.fragments.FeedJobTest
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.parse.ParseObject
import com.parse.ParseQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 5b: in a comment on a post the main feed has loaded, "@" and the start of another user's name
 * shows that user among the suggestions; picking the row puts the mention in the text, and the sent
 * comment is stored with the mentioned user's id and a mention row for that user.
 */
@RunWith(RobolectricTestRunner::class)
class CommentMentionJobTest {
    @Test
    fun mentionPickedFromSuggestionsIsStoredWithTheComment() {
        val poster = FeedJobTest.member()
        val post = MainFeedScreen.outfitPost(poster)
        val friend = FeedJobTest.member()
        FeedJobTest.member()
        MainFeedScreen.open(1)
        Jobs.waitFor { DbHelper.getFeedItem(post.objectId) != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedCommentActivity::class.java)
            .putExtra("arg_feed_item_id", post.objectId)
        // The resumed screen's window has focus, as on a phone (the suggestions show only in a focused window).
        val activity = Robolectric.buildActivity(FeedCommentActivity::class.java, intent).setup().windowFocusChanged(true).get()
        Jobs.waitFor { activity.viewModel.feedItem != null }

        val input = activity.typingEditText
        input.requestFocus()
        "so good @Na".forEach { input.text.append(it) } // typed (the cursor stays at the end): 2 letters of the friend's display name
        Jobs.waitFor { input.isPopupShowing }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val list = popup as? ListView ?: (popup as ViewGroup).getChildAt(0) as ListView
        val friendRow = { (0 until list.childCount).map { list.firstVisiblePosition + it }.firstOrNull { (list.getItemAtPosition(it) as AutocompleteMentionItem).id == friend.objectId } }
        Jobs.waitFor { friendRow() != null }
        val position = friendRow()!!
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, 0)
        assertEquals("so good @${friend.username} ", input.text.toString())

        activity.findViewById<ImageView>(R.id.send_chat).performClick()
        val comments = ParseQuery.getQuery<ParseObject>("ActivityCombination").whereEqualTo("type", "comment").whereEqualTo("activityCombination", post)
        Jobs.waitFor { comments.find().size == 1 }
        val comment = comments.find()[0]
        assertEquals("so good @${friend.username} ", comment.getString("content"))
        assertEquals(listOf(friend.objectId), comment.getList<String>("mentions"))
        val mention = ParseQuery.getQuery<ParseObject>("ActivityCombination").whereEqualTo("type", "mentionComment").whereEqualTo("activityCombination", comment)
        Jobs.waitFor { mention.find().size == 1 }
        assertEquals(friend.objectId, mention.find()[0].getParseUser("toUser")!!.objectId)
        assertEquals("@" + friend.getString("displayName"), mention.find()[0].getString("content"))
    }
}
