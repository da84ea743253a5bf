package com.fensalix.app.activities

import android.content.Intent
import com.fensalix.app.Jobs
import com.fensalix.app.fragments.FeedJobTest
import com.fensalix.app.viewmodels.OutfitItemBreakdownState
import com.parse.ParseFile
import com.parse.ParseObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 5: a post's item breakdown, opened as the main feed opens it, lists the outfit's items by layer. */
@RunWith(RobolectricTestRunner::class)
class OutfitItemBreakdownJobTest {
    private fun item(layer: Int, name: String) = ParseObject("MyTokens_Layer$layer").apply {
        put("name", name); put("image", ParseFile("i.png", byteArrayOf(1, 2, 3)).apply { save() }); save()
    }

    @Test
    fun breakdownListsTheOutfitsItems() {
        val user = FeedJobTest.member()
        val top = item(1, "shirt")
        val shoes = item(5, "boots")
        val outfit = ParseObject("PublicCombinations").apply { put("owner", user); put("layer1", top); put("layer5", shoes); save() }

        val intent = Intent(RuntimeEnvironment.getApplication(), OutfitItemBreakdownActivity::class.java)
            .putExtra("extra_feed_item_id", outfit.objectId).putExtra("remote_only", true)
        val activity = Robolectric.buildActivity(OutfitItemBreakdownActivity::class.java, intent).setup().get()
        Jobs.waitFor { activity.breakdownViewModel.outfitItemBreakdownStateLiveData.value is OutfitItemBreakdownState.Loaded }
        val items = (activity.breakdownViewModel.outfitItemBreakdownStateLiveData.value as OutfitItemBreakdownState.Loaded).items
        assertEquals(listOf(top.objectId, shoes.objectId), items.map { it.id })
        Jobs.waitFor { activity.outfitAdapter.itemCount >= 2 }
    }
}
