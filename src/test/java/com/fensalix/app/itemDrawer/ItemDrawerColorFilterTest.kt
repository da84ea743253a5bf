/*
 * Seeds a user, one published category, two colours and one popular item per colour, then starts
 * the host activity and walks down its fragment managers to the item drawer. Once both items are
 * listed, it taps the red colour in the colour row and waits until the red item is listed and the
 * blue one is not. The drawer's list is read as item ids, and item() returns the layer token's id,
 * so the test compares token ids throughout.
 */
package com.fensalix.app.itemDrawer

import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.obletix.ObletixHostFragment
import com.fensalix.app.obletix.Seed
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 9: a colour picked in the item drawer narrows its items to that colour. */
@RunWith(RobolectricTestRunner::class)
class ItemDrawerColorFilterTest {
    @Test
    fun aColourNarrowsTheItems() {
        val user = Jobs.newUser()
        Seed.create("Category", """"name":"Tops","published":true,"order":1""")
        val red = Seed.create("Color", """"name":"Red","hex":"FF0000","order":1""")
        val blue = Seed.create("Color", """"name":"Blue","hex":"0000FF","order":2""")
        // A popular item: owned, added more than four times; the list shows it by its layer token.
        fun item(color: String): String {
            // Each call makes its own token, so the two items can be told apart by token id even
            // though both are named Shirt.
            val token = Seed.create("MyTokens_Layer2", """"name":"Shirt","image":${Seed.image()}""")
            Seed.create("Item", """"name":"Shirt","layer":2,"approved":true,"available":true,"addCount":5,"imgCutL":${Seed.image()},""" +
                """"owner":${Seed.ptr("_User", user.objectId)},"color":${Seed.ptr("Color", color)},"layer2":${Seed.ptr("MyTokens_Layer2", token)}""")
            return token
        }
        val redItem = item(red)
        val blueItem = item(blue)
        val activity = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("ObletixHostFragment") as ObletixHostFragment
        val container = host.childFragmentManager.fragments.first { it is ItemDrawerContainerFragment }
        // The drawer sits two fragment levels below the activity and may attach its view after
        // setup returns, so it is polled for rather than read at once.
        Jobs.waitFor { container.childFragmentManager.findFragmentByTag("ItemDrawerFragment")?.view != null }
        val drawer = container.childFragmentManager.findFragmentByTag("ItemDrawerFragment") as ItemDrawerFragment
        fun shown() = drawer.itemsAdapter.snapshot().items.map { it.item.id }
        // Both items must be listed before filtering; otherwise the final wait could pass only
        // because the blue item had not loaded yet.
        Jobs.waitFor { shown().containsAll(listOf(redItem, blueItem)) }

        val colors = drawer.requireView().findViewById<RecyclerView>(R.id.rvColors)
        Jobs.waitFor { drawer.colorsAdapter.colors.any { it.id == red } }
        val index = drawer.colorsAdapter.colors.indexOfFirst { it.id == red }
        // The colour row is a RecyclerView, so the red chip has no view holder until it is
        // scrolled into range, and its index comes from the adapter's own order.
        colors.scrollToPosition(index)
        Jobs.waitFor { colors.findViewHolderForAdapterPosition(index) != null }
        colors.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        Jobs.waitFor { redItem in shown() && blueItem !in shown() }
    }
}
