/*
 * Creates a GroupCategory row over REST with a fresh tag, plus one group carrying that tag. A new
 * user then finds the category row on the all-groups screen and opens the category's screen from
 * it. Because the tag is unique, the category screen can list only the group made here, so the
 * final check compares the whole list.
 */
package com.fensalix.app.groups.groupsCategory

import com.fensalix.app.Jobs
import com.fensalix.app.Rest
import com.fensalix.app.groups.GroupsActivity
import com.fensalix.app.groups.allGroups.AllGroupsFragment
import com.fensalix.app.groups.allGroups.GroupCategoryViewHolder
import com.fensalix.app.groups.allGroups.GroupListItem
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** All groups shows a category with its groups; a tap on the category opens its screen, which lists the groups carrying its tag. */
@RunWith(RobolectricTestRunner::class)
class GroupCategoryJobTest {
    @Test
    fun aCategoryOpensWithItsGroups() {
        val owner = Jobs.newUser()
        // The nanoTime suffix keeps the tag, category names and group name apart from those of
        // other runs.
        val tag = "t" + System.nanoTime()
        // the app reads a category's three names as always present
        Rest.call("POST", "classes/GroupCategory", owner.sessionToken, JSONObject().put("name", "Cat $tag").put("nameDE", "Kat $tag")
            .put("nameES", "Cat $tag").put("order", -System.currentTimeMillis() / 1000).put("tags", JSONArray().put(tag)))
        // The group name reuses the tag, so the final list check can name it exactly.
        val name = "g$tag"
        Rest.newGroup(owner, JSONObject().put("name", name).put("description", "tagged").put("tags", JSONArray().put(tag)))

        // A fresh user becomes the viewer; the owner is not needed any further.
        Jobs.newUser()
        val screen = Robolectric.buildActivity(GroupsActivity::class.java).setup().get()
        Jobs.waitFor { screen.supportFragmentManager.fragments.any { it is AllGroupsFragment } }
        val all = screen.supportFragmentManager.fragments.filterIsInstance<AllGroupsFragment>().single()
        var row: GroupCategoryViewHolder? = null
        Jobs.waitFor {
            // Only attached child views are scanned, and the first category row among them is
            // taken. This is expected to be this run's category, whose order of minus the current
            // seconds is lower than any earlier run's; a run 60 s later gets an order 60 lower.
            row = (0 until all.rvGroups.childCount).map { all.rvGroups.getChildViewHolder(all.rvGroups.getChildAt(it)) }
                .filterIsInstance<GroupCategoryViewHolder>().firstOrNull()
            row != null
        }
        assertEquals("Cat $tag", row!!.titleView.text.toString())
        row!!.itemView.performClick()

        // The tap on the category started its screen, which is built from that started intent.
        val category = Robolectric.buildActivity(GroupCategoryActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        Jobs.waitFor { category.adapter.itemCount > 0 }
        // The category screen must list exactly one group: the one carrying the tag.
        assertEquals(listOf(name), category.adapter.snapshot().items.map { (it as GroupListItem.ItemGroupSearchResult).group.name })
    }
}
