/*
 * Seeds three tokens under the current user and opens the layer2 quick-add category page in
 * ObletixHostActivity. It then submits a padded, upper-cased search word from the page's search
 * field. Next it waits for the same fragment tag to hold a QuickAddItemFragment, and checks the
 * item fragment's layer, its query and the loaded items.
 */
package com.fensalix.app.fragments

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.obletix.Seed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The swipe builder's quick-add search: the words typed in a layer's category list reach the item
 * list as its query, and the list searches that layer's items.
 */
@RunWith(RobolectricTestRunner::class)
class QuickAddSearchTest {
    @Test
    fun theTypedWordsSearchTheLayersItems() {
        Jobs.newUser()
        val word = "zq${System.nanoTime()}"
        // Fields shared by all three seeds, so that the seeds differ only in layer, name and
        // keywords.
        val fields = """"approved":true,"available":true,"sex":"Woman","image":${Seed.image()},"imageWidth":300,"imageHeight":300"""
        // Only this token both has the word and is in layer2; it is the one result expected.
        val wanted = Seed.create("MyTokens_Layer2", """"name":"Dress","keyword":["$word","dress"],$fields""")
        // Same layer but without the word, so it must not match.
        Seed.create("MyTokens_Layer2", """"name":"Skirt","keyword":["skirt"],$fields""")
        // Has the word but is in layer4, so it must not match.
        Seed.create("MyTokens_Layer4", """"name":"Shoe","keyword":["$word"],$fields""")
        val activity = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        activity.openQuickAddCategory("layer2", null, false)
        val categories = activity.supportFragmentManager.findFragmentByTag("QuickAddFragment_layer2") as QuickAddCategoryFragment
        Jobs.waitFor { categories.view?.findViewById<EditText>(R.id.edit_search_item) != null }
        val field = categories.requireView().findViewById<EditText>(R.id.edit_search_item)
        // Padded with spaces and upper-cased; the query that arrives is expected trimmed but still
        // in upper case.
        field.setText(" ${word.uppercase()} ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // The item list replaces the category page under the same tag.
        Jobs.waitFor { activity.supportFragmentManager.findFragmentByTag("QuickAddFragment_layer2") is QuickAddItemFragment }
        val items = activity.supportFragmentManager.findFragmentByTag("QuickAddFragment_layer2") as QuickAddItemFragment
        assertEquals("layer2", items.layerKey)
        assertEquals(word.uppercase(), items.searchQuery)
        Jobs.waitFor { items.adapter.items.any { it?.id == wanted } }
        // Ids that start with an underscore are left out of the comparison.
        assertEquals(listOf(wanted), items.adapter.items.filterNotNull().map { it.id }.filter { !it.startsWith("_") })
    }
}
