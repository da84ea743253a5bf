package com.fensalix.app.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.fragments.QuickAddCategoryFragment
import com.fensalix.app.fragments.QuickAddItemFragment
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.obletix.Seed
import com.fensalix.app.pojos.QuickAddCategoryItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The swipe builder's quick-add filter panel: opening it shows the colours of the category's items
 * from the stand-in, and a colour tap narrows the items to that colour.
 */
@RunWith(RobolectricTestRunner::class)
class QuickAddColorFilterTest {
    @Test
    fun aColourTapNarrowsTheCategorysItems() {
        Jobs.newUser()
        val type = Seed.create("Types", """"name":"Tops","layers":["layer2"],"showInBrowse":true,"gender":["Woman"],"order":1""")
        val red = Seed.create("Colors", """"name":"Red","hexValue":"FF0000","order":1""")
        val blue = Seed.create("Colors", """"name":"Blue","hexValue":"0000FF","order":2""")
        fun item(color: String) = Seed.create("MyTokens_Layer2", """"name":"Top","approved":true,"available":true,"sex":"Woman",""" +
            """"image":${Seed.image()},"imageWidth":300,"imageHeight":300,"type":${Seed.ptr("Types", type)},"color":${Seed.ptr("Colors", color)}""")
        val redItem = item(red)
        val blueItem = item(blue)

        val activity = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        activity.openQuickAddCategory("layer2", null, false)
        val categories = activity.supportFragmentManager.findFragmentByTag("QuickAddFragment_layer2") as QuickAddCategoryFragment
        Jobs.waitFor { categories.adapter?.items?.any { (it as? QuickAddCategoryItem)?.id == type } == true }
        // The category list's first row is its search bar.
        tap(categories.recyclerView, categories.adapter.items.indexOfFirst { (it as? QuickAddCategoryItem)?.id == type } + 1)
        Jobs.waitFor { activity.supportFragmentManager.findFragmentById(R.id.quickAddCallback) is QuickAddItemFragment }
        val items = activity.supportFragmentManager.findFragmentById(R.id.quickAddCallback) as QuickAddItemFragment
        fun shown() = items.adapter.items.filterNotNull().map { it.id }.toSet()
        Jobs.waitFor { shown() == setOf(redItem, blueItem) }

        items.requireView().findViewById<View>(R.id.btn_quick_filter).performClick()
        Jobs.waitFor { activity.colorRecyclerView.adapter != null && activity.colorAdapter.differ.currentList.size == 2 }
        assertEquals(listOf(red, blue), activity.colorAdapter.differ.currentList.map { it.id })
        tap(activity.colorRecyclerView, 0)
        Jobs.waitFor { shown() == setOf(redItem) && !items.loading }
        assertEquals(red, items.filterOptions!!.colorFilter!!.id)
    }

    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        Jobs.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
