/*
 * Runs the join-request flow for a private group across two users. The owner creates the group
 * through GroupJobTest.createGroup, whose returned intent carries the group id. A requester then
 * asks to join from the group screen, and ParseUser.become switches back to the owner for the
 * members screens. The GroupMember row moves from pending to accepted, and the Group's memberCount
 * follows.
 */
package com.fensalix.app.groups.groupMembers

import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.groups.GroupJobTest
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.groups.groupDetails.GroupRole
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersActivity
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersFragment
import com.fensalix.app.groups.groupMembers.requests.GroupRequestsAdapter
import com.fensalix.app.groups.groupMembers.requests.GroupRequestsFragment
import com.google.android.material.tabs.TabLayout
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * A user creates a private group; a second user asks to join it; the owner finds the request on the
 * members screen's requests tab and accepts it, and the group's member list then holds both.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked image as a phone does
class PrivateGroupJobTest {
    @Test
    fun aJoinRequestIsAcceptedByTheOwner() {
        // Only the owner's session token is kept; the owner becomes the current user again through
        // it after the request is sent.
        val ownerSession = Jobs.newUser().sessionToken
        val groupId: String? = GroupJobTest.createGroup("p" + System.nanoTime(), "A closed circle", "vintage", private = true)
            .getStringExtra(GroupActivity.EXTRA_GROUP_ID)
        val app = RuntimeEnvironment.getApplication()
        val group = ParseObject.createWithoutData("Group", groupId)
        // Reading isPrivate from the server shows that the private flag reached the group before
        // anyone tries to join.
        assertTrue(group.fetch<ParseObject>().getBoolean("isPrivate"))

        val requester = Jobs.newUser()
        val screen = Robolectric.buildActivity(GroupActivity::class.java, GroupActivity.newIntent(app, groupId!!, false)).setup().get()
        // The requester starts as NonMember; because the group is private, the join button leads
        // to PendingMember rather than Member.
        Jobs.waitFor { screen.viewModel.role is GroupRole.NonMember }
        screen.btnJoinGroup.performClick()
        Jobs.waitFor { screen.viewModel.role is GroupRole.PendingMember }
        val membership = ParseQuery.getQuery<ParseObject>("GroupMember").whereEqualTo("group", group).whereEqualTo("user", requester)
        // single() also checks that the requester has exactly one membership row.
        assertEquals("pending", membership.find().single().getString("status"))

        ParseUser.become(ownerSession)
        val members = Robolectric.buildActivity(GroupMembersActivity::class.java, GroupMembersActivity.createIntent(app, groupId!!)).setup().get()
        val tabs = members.findViewById<TabLayout>(R.id.groupMembersTabLayout)
        // Tab 0 is the requests tab, whose title gets " (1)" appended for the one pending request;
        // the wait lasts until the count has loaded.
        Jobs.waitFor { tabs.getTabAt(0)!!.text.toString() == app.getString(R.string.activity_group_members_requests_tab_title) + " (1)" }
        // The members tab title carries no count.
        assertEquals(app.getString(R.string.activity_group_members_members_tab_title), tabs.getTabAt(1)!!.text.toString())
        val requests = members.supportFragmentManager.fragments.filterIsInstance<GroupRequestsFragment>().single()
        var row: GroupRequestsAdapter.ViewHolder? = null
        Jobs.waitFor { (requests.membersList.findViewHolderForAdapterPosition(0) as? GroupRequestsAdapter.ViewHolder)?.also { row = it } != null }
        // snapshot() reads the paged adapter's loaded items, and the only request must come from
        // the requester.
        assertEquals(requester.objectId, requests.adapter.snapshot().items.single().user.userId)
        // On a request row, secondaryButton is the accept action, as the status wait that follows
        // shows.
        row!!.secondaryButton.performClick()
        Jobs.waitFor { membership.find().single().getString("status") == "accepted" }

        val accepted = Robolectric.buildActivity(GroupAcceptedMembersActivity::class.java,
            GroupAcceptedMembersActivity.newIntentWithDefaults(app, groupId!!, 4)).setup().get()
        val list = accepted.supportFragmentManager.fragments.filterIsInstance<GroupAcceptedMembersFragment>().single()
        // The list must hold the owner and the accepted requester, and the server's memberCount
        // must agree with that.
        Jobs.waitFor { list.adapter.itemCount == 2 }
        assertEquals(2, group.fetch<ParseObject>().getInt("memberCount"))
    }
}
