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
 * from the stand-in (Clear before they load only closes it), a colour tap narrows the items to that
 * colour, and a designer tap then narrows them to that designer's.
 */
@RunWith(RobolectricTestRunner::class)
class QuickAddColorFilterTest {
    @Test
    fun colourAndDesignerTapsNarrowTheCategorysItems() {
        Jobs.newUser()
        val type = Seed.create("Types", """"name":"Tops","layers":["layer2"],"showInBrowse":true,"gender":["Woman"],"order":1""")
        val red = Seed.create("Colors", """"name":"Red","hexValue":"FF0000","order":1""")
        val blue = Seed.create("Colors", """"name":"Blue","hexValue":"0000FF","order":2""")
        val ada = Seed.create("Designers", """"name":"Ada","order":1""")
        val bo = Seed.create("Designers", """"name":"Bo","order":2""")
        fun item(color: String, designer: String) = Seed.create("MyTokens_Layer2", """"name":"Top","approved":true,"available":true,"sex":"Woman",""" +
            """"image":${Seed.image()},"imageWidth":300,"imageHeight":300,"type":${Seed.ptr("Types", type)},"color":${Seed.ptr("Colors", color)},""" +
            """"designer":${Seed.ptr("Designers", designer)}""")
        val redItem = item(red, ada)
        val blueItem = item(blue, bo)
        val redBoItem = item(red, bo)

        val activity = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        activity.openQuickAddCategory("layer2", null, false)
        val categories = activity.supportFragmentManager.findFragmentByTag("QuickAddFragment_layer2") as QuickAddCategoryFragment
        Jobs.waitFor { categories.adapter?.items?.any { (it as? QuickAddCategoryItem)?.id == type } == true }
        // The category list's first row is its search bar.
        tap(categories.recyclerView, categories.adapter.items.indexOfFirst { (it as? QuickAddCategoryItem)?.id == type } + 1)
        Jobs.waitFor { activity.supportFragmentManager.findFragmentById(R.id.quickAddCallback) is QuickAddItemFragment }
        val items = activity.supportFragmentManager.findFragmentById(R.id.quickAddCallback) as QuickAddItemFragment
        fun shown() = items.adapter.items.filterNotNull().map { it.id }.toSet()
        Jobs.waitFor { shown() == setOf(redItem, blueItem, redBoItem) }

        // Clear, tapped before the panel's filters have loaded, closes the panel; it opens again.
        items.requireView().findViewById<View>(R.id.btn_quick_filter).performClick()
        activity.findViewById<View>(R.id.clearButton).performClick()
        items.requireView().findViewById<View>(R.id.btn_quick_filter).performClick()
        Jobs.waitFor { activity.colorRecyclerView.adapter != null && activity.colorAdapter.differ.currentList.size == 2 }
        assertEquals(listOf(red, blue), activity.colorAdapter.differ.currentList.map { it.id })
        tap(activity.colorRecyclerView, 0)
        Jobs.waitFor { shown() == setOf(redItem, redBoItem) && !items.loading }
        assertEquals(red, items.filterOptions!!.colorFilter!!.id)

        // The designer row now offers the red items' designers; a tap keeps red and adds the designer.
        Jobs.waitFor { activity.designerAdapter.enabled && activity.designerAdapter.differ.currentList.map { it?.id } == listOf(ada, bo) }
        tap(activity.designerRecyclerView, 1)
        Jobs.waitFor { shown() == setOf(redBoItem) && !items.loading }
        assertEquals(bo, items.filterOptions!!.designerFilter!!.id)
    }

    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        Jobs.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
