/*
 * Seeds two approved, available items, one whose name holds a word made for this run. It opens the
 * host activity, reaches the item drawer and taps its search bar to open the search overlay. The
 * word is then submitted in upper case through the keyboard's search action, and exactly the
 * matching item's token is expected with the empty view hidden. A word that matches nothing must
 * then empty the list and show the empty view.
 */
package com.fensalix.app.itemDrawer.search

import android.view.View
import android.view.inputmethod.EditorInfo
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.itemDrawer.ItemDrawerContainerFragment
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.obletix.ObletixHostFragment
import com.fensalix.app.obletix.Seed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 9: the drawer's search finds items by name, and a search with no match shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class ItemSearchJobTest {
    @Test
    fun searchFindsItemsByNameAndShowsTheEmptyStateForNoMatch() {
        Jobs.newUser()
        // The nanosecond suffix keeps items seeded earlier from matching the word.
        val word = "zq${System.nanoTime()}"
        // The list shows an item by its layer token.
        val wanted = Seed.create("MyTokens_Layer2", """"name":"Red dress","image":${Seed.image()}""")
        Seed.create("Item", """"name":"Red $word dress","layer":2,"approved":true,"available":true,"imgCutL":${Seed.image()},"layer2":${Seed.ptr("MyTokens_Layer2", wanted)}""")
        Seed.create("Item", """"name":"Blue plain shirt","layer":2,"approved":true,"available":true,"imgCutL":${Seed.image()}""")
        val activity = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("ObletixHostFragment") as ObletixHostFragment
        val container = host.childFragmentManager.fragments.first { it is ItemDrawerContainerFragment }
        Jobs.waitFor { container.childFragmentManager.findFragmentByTag("ItemDrawerFragment")?.view != null }
        container.childFragmentManager.findFragmentByTag("ItemDrawerFragment")!!.requireView().findViewById<View>(R.id.searchBar).performClick()
        Jobs.waitFor { container.childFragmentManager.fragments.any { it is ItemSearchFragment && it.view != null } }
        val search = container.childFragmentManager.fragments.first { it is ItemSearchFragment } as ItemSearchFragment

        // Upper case against the lower-case seeded name checks that matching ignores case.
        search.etSearch.setText(word.uppercase())
        // The search is submitted through the editor action, so each query fires it explicitly
        // after setting the text.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Jobs.waitFor { search.itemAdapter.itemCount > 0 }
        // The adapter lists items by their layer token id, so the expected id is the token's, not
        // the Item row's.
        assertEquals(listOf(wanted), search.itemAdapter.getAllItems().map { it!!.id })
        assertEquals(View.GONE, search.emptyViewScrollView.visibility)

        search.etSearch.setText("nothing$word")
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Both conditions are polled together, since the count and the empty view may update at
        // different moments.
        Jobs.waitFor { search.itemAdapter.itemCount == 0 && search.emptyViewScrollView.visibility == View.VISIBLE }
    }
}
