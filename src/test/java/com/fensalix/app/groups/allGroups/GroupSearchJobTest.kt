/*
 * One user creates a group through Rest, and a second, new user opens GroupsActivity and searches
 * for the group's name in lower case. The test checks that exactly one result appears and that
 * tapping it starts GroupActivity carrying that group. It then taps the create button and checks
 * that a VerifyEmailDialog is shown instead of a new activity being started.
 */
package com.fensalix.app.groups.allGroups

import android.view.View
import android.view.inputmethod.EditorInfo
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.dialogs.VerifyEmailDialog
import com.fensalix.app.Rest
import com.fensalix.app.groups.GroupsActivity
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.groupDetails.GroupActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A user new to groups lands on All groups, searches a public group by name and opens it from the results;
 * the create button then asks the user's unconfirmed address to be confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class GroupSearchJobTest {
    @Test
    fun findsAPublicGroupByNameAndOpensIt() {
        val owner = Jobs.newUser()
        val name = "Find" + System.nanoTime()
        // Rest.newGroup returns the created group's id, which is compared later with the opened
        // group.
        val groupId = Rest.newGroup(owner, JSONObject().put("name", name).put("description", "about it"))

        // A new, unverified user does the search, so the create button later asks for
        // confirmation.
        Jobs.newUser()
        val screen = Robolectric.buildActivity(GroupsActivity::class.java).setup().get()
        Jobs.waitFor { screen.supportFragmentManager.fragments.any { it is AllGroupsFragment } }
        val all = screen.supportFragmentManager.fragments.filterIsInstance<AllGroupsFragment>().single()
        // Lower-casing the mixed-case name makes the search check that matching ignores case.
        screen.etSearchInput.setText(name.lowercase())
        screen.etSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var row: GroupSearchItemViewHolder? = null
        Jobs.waitFor { (all.rvGroups.findViewHolderForAdapterPosition(0) as? GroupSearchItemViewHolder)?.also { row = it } != null }
        // The nanosecond suffix makes the name unique, so exactly one result is expected.
        assertEquals(1, all.adapter.itemCount)

        row!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(GroupActivity::class.java.name, opened.component!!.className)
        // GroupActivity receives the whole Group as a parcelable extra, not just its id.
        assertEquals(groupId, opened.getParcelableExtra<Group>(GroupActivity.EXTRA_GROUP)!!.id)

        // creating a group asks an unconfirmed address to be confirmed first
        screen.findViewById<View>(R.id.fabCreate).performClick()
        Jobs.waitFor { screen.supportFragmentManager.findFragmentByTag("verify_email_dialog") is VerifyEmailDialog }
        // Nothing is started while the dialog is shown; the earlier intent was already taken off
        // by nextStartedActivity.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
