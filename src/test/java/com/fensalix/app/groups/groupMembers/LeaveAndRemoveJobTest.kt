/*
 * Covers two ways out of a public group created over REST. First, the last user to join leaves
 * through the group menu and a confirm dialog. Then, with the owner's session restored, the owner
 * removes the other joiner from the accepted-members list. Each step waits on the view model's
 * role or on GroupMember counts read from the server. The shared confirm helper presses the
 * positive button of the tagged confirm dialog.
 */
package com.fensalix.app.groups.groupMembers

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.Rest
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.groups.groupDetails.GroupRole
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersActivity
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersAdapter
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersFragment
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** A member leaves a public group from its menu; the owner removes another member from the member list. */
@RunWith(RobolectricTestRunner::class)
class LeaveAndRemoveJobTest {
    @Test
    fun aMemberLeavesAndTheOwnerRemovesAnother() {
        val owner = Jobs.newUser()
        // The token is kept because the later Jobs.newUser calls switch the current user, and
        // ParseUser.become uses it to return to the owner.
        val ownerSession = owner.sessionToken
        val groupId = Rest.newGroup(owner, JSONObject().put("name", "lr" + System.nanoTime()).put("description", "open"))
        val removed = Jobs.newUser().also { Rest.join(groupId, it) }
        val leaver = Jobs.newUser().also { Rest.join(groupId, it) }
        val app = RuntimeEnvironment.getApplication()

        val screen = Robolectric.buildActivity(GroupActivity::class.java, GroupActivity.newIntent(app, groupId, false)).setup().get()
        // The leaver, created last, is the signed-in user here, so the screen resolves to Member.
        Jobs.waitFor { screen.viewModel.role is GroupRole.Member }
        screen.menu.performClick()
        // In the member's menu, actionItemTwo is the entry that leads to the leave confirmation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.actionItemTwo).performClick()
        confirm(screen)
        Jobs.waitFor { screen.viewModel.role is GroupRole.NonMember }
        // Leaving removes the leaver's GroupMember row altogether; a status change alone would
        // still count 1.
        assertEquals(0, members(groupId, leaver))

        ParseUser.become(ownerSession)
        // A rotation brings back the one member list, not a second one over it.
        val list = Robolectric.buildActivity(GroupAcceptedMembersActivity::class.java,
            GroupAcceptedMembersActivity.newIntentWithDefaults(app, groupId, 8)).setup().recreate().get()
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<GroupAcceptedMembersFragment>().single()
        var row: GroupAcceptedMembersAdapter.ConfigureUserViewHolder? = null
        // The matching holder is captured inside the wait, so the row that is clicked is the one
        // that was found.
        Jobs.waitFor { (fragment.membersList.findViewHolderForAdapterPosition(0) as? GroupAcceptedMembersAdapter.ConfigureUserViewHolder)?.also { row = it } != null }
        assertEquals(1, fragment.adapter.itemCount) // the owner is not listed for removal
        row!!.actionButton.performClick()
        // The entry with id group_make_dj is the one followed by removal, as the member count
        // check after the confirmation shows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.group_make_dj).performClick()
        confirm(list)
        Jobs.waitFor { members(groupId, removed) == 0 }
        // The server recounts the members once the row is gone, so the count is read until it settles.
        Jobs.waitFor { ParseQuery.getQuery<ParseObject>("Group").get(groupId).getInt("memberCount") == 1 }
    }

    /**
     * The confirm dialog is shown asynchronously, so the helper waits for its tag before looking
     * it up. It then presses the positive button of the AlertDialog behind it.
     */
    private fun confirm(activity: FragmentActivity) {
        Jobs.waitFor { activity.supportFragmentManager.findFragmentByTag("fensalix_confirm_dialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("fensalix_confirm_dialog") as FensalixConfirmDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Counts the server's GroupMember rows that join this user to this group; 0 means the
     * membership is gone.
     */
    private fun members(groupId: String, user: ParseUser) = ParseQuery.getQuery<ParseObject>("GroupMember")
        .whereEqualTo("group", ParseObject.createWithoutData("Group", groupId)).whereEqualTo("user", user).count()
}
