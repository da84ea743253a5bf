/*
 * One user owns two groups whose names share a stamp. A second user opens that owner's groups
 * overview by user id and checks the list, then searches it by name and checks it again.
 */
package com.fensalix.app.groups.groupsOverview

import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.fensalix.app.Jobs
import com.fensalix.app.Rest
import com.fensalix.app.groups.allGroups.GroupListItem
import com.fensalix.app.groups.userGroups.UserGroupsFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A profile's groups overview lists the groups its user is in, and its search narrows them by name. */
@RunWith(RobolectricTestRunner::class)
class GroupsOverviewJobTest {
    @Test
    fun listsAUsersGroupsAndSearchesThem() {
        val owner = Jobs.newUser()
        val stamp = System.nanoTime()
        // The shared stamp keeps these names apart from groups left by other runs.
        for (name in listOf("Knit $stamp", "Denim $stamp")) {
            Rest.newGroup(owner, JSONObject().put("name", name).put("description", "d"))
        }

        Jobs.newUser()
        // The user id is passed under the screen's full extra key, with the owner's id and not the
        // viewer's.
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupsOverviewActivity::class.java)
            .putExtra("com.fensalix.app.profile.groups.GroupsOverviewActivity.extras.EXTRA_USER_ID", owner.objectId)
        val screen = Robolectric.buildActivity(GroupsOverviewActivity::class.java, intent).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<UserGroupsFragment>().single()
        // Both groups owned by the user must load before the search.
        Jobs.waitFor { list.adapter.itemCount == 2 }

        // The search is sent with the keyboard's search action, not on typing. The lowercase
        // "denim" is expected to match "Denim …".
        screen.etSearchInput.setText("denim")
        screen.etSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Jobs.waitFor { list.adapter.itemCount == 1 }
        assertEquals("Denim $stamp", (list.adapter.snapshot().items.single() as GroupListItem.ItemGroupOverview).group.name)
    }
}
