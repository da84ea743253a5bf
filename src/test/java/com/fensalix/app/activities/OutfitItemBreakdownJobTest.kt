/*
 * Posts a look built from two items using FeedJobTest's helpers, then opens the breakdown screen
 * with the post's publicCombination id and remote_only set. It waits for the view model's state to
 * become Loaded, compares the item names, and then waits until the adapter holds at least two
 * rows.
 */
package com.fensalix.app.activities

import android.content.Intent
import com.fensalix.app.Jobs
import com.fensalix.app.fragments.FeedJobTest
import com.fensalix.app.viewmodels.OutfitItemBreakdownState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 5: the item breakdown of a post the app published, opened as the main feed opens it, lists each of the outfit's items once. */
@RunWith(RobolectricTestRunner::class)
class OutfitItemBreakdownJobTest {
    @Test
    fun breakdownListsTheOutfitsItems() {
        // The numbers 1 and 5 line up with the names item1 and item5 that are expected below.
        val post = FeedJobTest.post(FeedJobTest.member(), "look", listOf(1, 5))

        val intent = Intent(RuntimeEnvironment.getApplication(), OutfitItemBreakdownActivity::class.java)
            .putExtra("extra_feed_item_id", post.getParseObject("publicCombination")!!.objectId).putExtra("remote_only", true)
        val activity = Robolectric.buildActivity(OutfitItemBreakdownActivity::class.java, intent).setup().get()
        Jobs.waitFor { activity.breakdownViewModel.outfitItemBreakdownStateLiveData.value is OutfitItemBreakdownState.Loaded }
        val items = (activity.breakdownViewModel.outfitItemBreakdownStateLiveData.value as OutfitItemBreakdownState.Loaded).items
        // Sorting first makes the check independent of the order in which the items arrive.
        assertEquals(listOf("item1", "item5"), items.map { it.name }.sorted())
        Jobs.waitFor { activity.outfitAdapter.itemCount >= 2 }
    }
}
