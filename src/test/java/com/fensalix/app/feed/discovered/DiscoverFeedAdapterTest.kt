/*
 * Binds two discovered posts through DiscoverFeedAdapter into a RecyclerView hosted in a bare
 * activity, then inspects each row's view holder. The post helper builds a FeedItemDiscovered with
 * a fixed poster and discoverer. The row helper scrolls to a position and waits until that
 * position has a bound holder. One post has zero counts and a single discoverer, and the other has
 * large counts and five discoverers.
 */
package com.fensalix.app.feed.discovered

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.Jobs
import com.fensalix.app.pojos.UserItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** A discovered post's row: zero counts are hidden, and the other discoverers show as "+N". */
@RunWith(RobolectricTestRunner::class)
class DiscoverFeedAdapterTest {
    private fun post(id: String, likes: Int, comments: Int, discoverers: Int) = FeedItemDiscovered().apply {
        postId = id
        outfitId = "outfit-$id"
        likeCount2 = likes
        commentCount = comments
        // shareCount carries the number of discoverers, and the row shows it in priceText.
        shareCount = discoverers
        createdAt = Date(0)
        updatedAt = Date(0)
        user = UserItem().apply { userId = "poster"; name = "Ann" }
        discoverer = UserItem().apply { userId = "finder"; name = "Bea" }
    }

    private fun row(list: RecyclerView, position: Int): FeedDiscoveredViewHolder {
        // A holder exists only once its position is laid out, so the test scrolls first and then
        // polls.
        list.scrollToPosition(position)
        Jobs.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position) as FeedDiscoveredViewHolder
    }

    @Test
    fun rowsHideZeroCountsAndCountTheOtherDiscoverers() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = DiscoverFeedAdapter(DiscoveredFeedFragment())
        list.adapter = adapter
        // PagingData is diffed off the calling thread, so the item count is awaited rather than
        // read at once.
        adapter.submitData(activity.lifecycle, PagingData.from(listOf(post("a", 0, 0, 1), post("b", 1500, 3, 5))))
        Jobs.waitFor { adapter.itemCount == 2 }

        val quiet = row(list, 0)
        assertEquals(View.GONE, quiet.likesCountText.visibility)
        assertEquals(View.GONE, quiet.commentsCountText.visibility)
        // One discoverer leaves 1 − 1 = 0 others, so the "+N" text is hidden.
        assertEquals(View.GONE, quiet.priceText.visibility)

        val busy = row(list, 1)
        // 1500 likes are shown as "1.5k"; the comma is swapped for a dot because the locale may
        // use a decimal comma.
        assertEquals("1.5k", busy.likesCountText.text.toString().replace(',', '.'))
        assertEquals("3", busy.commentsCountText.text.toString())
        // Five discoverers minus the one named in the subtitle gives "+4".
        assertEquals("+4", busy.priceText.text.toString())
        assertEquals(View.VISIBLE, busy.priceText.visibility)
        // The subtitle ends with the discoverer's name, Bea, not the poster's name, Ann.
        assertEquals(true, busy.subtitleText!!.text.endsWith("Bea"))
    }
}
