package com.fensalix.app.fragments

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.activities.FilteredFeedActivity
import com.fensalix.app.feed.FeedItemItemViewHolder
import com.fensalix.app.feed.FeedViewHolder
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 4: a hashtag's feed shows two users' posts newest first, then an item post's card; a like is counted, shown and undone. */
@RunWith(RobolectricTestRunner::class)
class FeedJobTest {
    private fun likes(post: ParseObject) =
        ParseQuery.getQuery<ParseObject>("PublicCombinations").get(post.getParseObject("publicCombination")!!.objectId).getInt("likeCount")

    private fun row(list: RecyclerView, position: Int): FeedViewHolder {
        list.scrollToPosition(position)
        Jobs.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position) as FeedViewHolder
    }

    @Test
    fun feedListsPostsNewestFirstAndALikeIsCountedThenUndone() {
        val tag = "tag${System.nanoTime()}"
        val item = itemPost(member(), tag)
        val older = post(member(), tag)
        val newer = post(member(), tag)
        val intent = Intent(RuntimeEnvironment.getApplication(), FilteredFeedActivity::class.java).putExtra("extra_hashtag", tag)
        val list = Robolectric.buildActivity(FilteredFeedActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.feedRecyclerView)
        Jobs.waitFor { (list.adapter?.itemCount ?: 0) == 3 }

        assertEquals(newer.objectId, row(list, 0).item!!.id)
        assertEquals(older.objectId, row(list, 1).item!!.id)
        list.scrollToPosition(2)
        Jobs.waitFor { list.findViewHolderForAdapterPosition(2) != null }
        val card = list.findViewHolderForAdapterPosition(2) as FeedItemItemViewHolder
        assertEquals(item.objectId, card.item!!.id)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.add_inspiration), card.label.text.toString())
        list.scrollToPosition(0)
        assertEquals(View.GONE, row(list, 1).likeCountView.visibility)

        row(list, 1).likeIcon.performClick()
        Jobs.waitFor { likes(older) == 1 && row(list, 1).item!!.location != null && row(list, 1).likeCountView.visibility == View.VISIBLE }
        assertEquals("1", row(list, 1).likeCountView.text.toString())

        row(list, 1).likeIcon.performClick()
        Jobs.waitFor { likes(older) == 0 && !row(list, 1).item!!.liked }
        Jobs.waitFor { row(list, 1).likeCountView.visibility == View.GONE }
    }

    companion object {
        /** A shared item of the user (a layer-2 token), tagged, as the app stores an item post. */
        fun itemPost(user: ParseUser, tag: String): ParseObject {
            val token = ParseObject("MyTokens_Layer2").apply { put("name", "Scarf"); save() }
            return ParseObject("ActivityCombination").apply {
                put("type", "shareUserItem")
                put("fromUser", user)
                put("layer2", token)
                put("content", "scarf #$tag")
                put("keyword", listOf(tag))
                save()
            }
        }

        /** A new member named as the sign-up screens name one (display name, username shown). */
        fun member(): ParseUser = Jobs.newUser().apply {
            put("displayName", "Name $username")
            put("hasUsername", true)
            save()
        }


        /** A shared outfit of the user, tagged, saved on the backend as the app's posts are stored. */
        fun post(user: ParseUser, tag: String): ParseObject {
            val outfit = ParseObject("PublicCombinations").apply { put("owner", user); save() }
            return ParseObject("ActivityCombination").apply {
                put("type", "shareOutfit")
                put("fromUser", user)
                put("publicCombination", outfit)
                put("content", "look #$tag")
                put("keyword", listOf(tag))
                save()
            }
        }
    }
}
