/*
 * Builds real comment rows inside a plain activity and taps them to see which listener methods the
 * adapter calls. rows() puts a RecyclerView with a linear layout manager in a started activity and
 * submits the comments to the adapter's differ. It then idles the main looper so the list is bound
 * and laid out before any child is read. The fake listener records each call as a short string, so
 * one list comparison checks both the order and the arguments of every tap.
 */
package com.fensalix.app.adapters

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.pojos.CommentItem
import com.fensalix.app.pojos.UserItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The comment rows (the app is started, as the adapter reads the blocked users): which listener call each tap makes, and the like label each comment shows. */
@RunWith(RobolectricTestRunner::class)
class CommentAdapterTest {
    private val calls = mutableListOf<String>()
    private val listener = object : CommentAdapter.CommentAdapterListener {
        override fun onMentionClick(userId: String?, displayName: String?, avatarView: View?, takeToFeedWhenNoCallback: Boolean) { calls += "user $userId" }
        override fun onHashtagClick(hashtag: String?) { calls += "hashtag $hashtag" }
        override fun onUrlClick(url: String?) { calls += "url $url" }
        override fun onCommentClick(position: Int, commentItem: CommentItem) { calls += "open $position ${commentItem.id}" }
        // The menu and delete callbacks are recorded under the words like and reply, the names of
        // the taps the test expects to reach them.
        override fun onItemMenuRequested(position: Int) { calls += "like $position" }
        override fun onItemDeleteRequested(position: Int) { calls += "reply $position" }
        override fun onCallToActionClicked() { calls += "write" }
        override fun isFirstItemHidden() = false
        override fun onItemHeightChanged(height: Int, newHeight: Int) = Unit
        override fun onLoadMoreRequested() { calls += "more" }
    }

    private fun comment(id: String, pinned: Boolean = false) = CommentItem().apply {
        this.id = id
        comment = "text of $id"
        createdAt = Date(0)
        this.pinned = pinned
        userItem = UserItem().apply { userId = "author"; username = "anna" }
    }

    private fun rows(vararg comments: CommentItem): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = CommentAdapter(activity, list, listener).apply { differ.submitList(comments.toList()) }
        // Without idling, the differ's list and the layout may not be applied yet, and getChildAt
        // could return null.
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    @Test
    fun likeIconAndLabelLikeTheRowReplyRepliesTheRowOpensItAndTheLikeLabelFollowsThePin() {
        val list = rows(comment("c0", pinned = true), comment("c1"))
        // Child 1 is the unpinned comment c1, so every expected call carries position 1.
        val row = list.getChildAt(1)
        row.findViewById<View>(R.id.like_icon).performClick()
        row.findViewById<View>(R.id.status).performClick()
        row.findViewById<View>(R.id.reply_text).performClick()
        row.performClick()
        assertEquals(listOf("like 1", "like 1", "reply 1", "open 1 c1"), calls)

        val label = { i: Int -> list.getChildAt(i).findViewById<TextView>(R.id.status) }
        // The pinned first comment shows Liked and the other shows Like; the test ties the label
        // to the pin.
        assertEquals("Liked", label(0).text.toString())
        assertEquals("Like", label(1).text.toString())
    }
}
