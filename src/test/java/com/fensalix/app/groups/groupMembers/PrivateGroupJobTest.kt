package com.fensalix.app.groups.groupMembers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.groups.create.GroupCreateEditActivity
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.groups.groupDetails.GroupRole
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersActivity
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersFragment
import com.fensalix.app.groups.groupMembers.requests.GroupRequestsAdapter
import com.fensalix.app.groups.groupMembers.requests.GroupRequestsFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A user creates a private group; a second user asks to join it; the owner finds the request on the
 * members screen and accepts it, and the group's member list then holds both.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked image as a phone does
class PrivateGroupJobTest {
    @Test
    fun aJoinRequestIsAcceptedByTheOwner() {
        val ownerSession = Jobs.newUser().sessionToken
        val create = Robolectric.buildActivity(GroupCreateEditActivity::class.java).setup().get()
        create.etGroupName.requestFocus()
        create.etGroupName.setText("p" + System.nanoTime())
        create.etDescription.requestFocus()
        create.etDescription.setText("A closed circle")
        create.etOwnGroupTag.setText("vintage")
        create.findViewById<View>(R.id.addTagButton).performClick()
        create.findViewById<View>(R.id.privatePrivacyRadio).performClick()
        create.findViewById<View>(R.id.groupPhotoContainer).performClick()
        val picker = shadowOf(create).nextStartedActivityForResult
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image())))
        Jobs.waitFor { create.hasPendingChanges }
        create.findViewById<View>(R.id.createGroupButton).performClick()
        var groupId: String? = null
        Jobs.waitFor { groupId = shadowOf(create).nextStartedActivity?.getStringExtra(GroupActivity.EXTRA_GROUP_ID); groupId != null }
        val app = RuntimeEnvironment.getApplication()
        val group = ParseObject.createWithoutData("Group", groupId)
        assertTrue(group.fetch<ParseObject>().getBoolean("isPrivate"))

        val requester = Jobs.newUser()
        val screen = Robolectric.buildActivity(GroupActivity::class.java, GroupActivity.newIntent(app, groupId!!, false)).setup().get()
        Jobs.waitFor { screen.viewModel.role is GroupRole.NonMember }
        screen.btnJoinGroup.performClick()
        Jobs.waitFor { screen.viewModel.role is GroupRole.PendingMember }
        val membership = ParseQuery.getQuery<ParseObject>("GroupMember").whereEqualTo("group", group).whereEqualTo("user", requester)
        assertEquals("pending", membership.find().single().getString("status"))

        ParseUser.become(ownerSession)
        val members = Robolectric.buildActivity(GroupMembersActivity::class.java, GroupMembersActivity.createIntent(app, groupId!!)).setup().get()
        val requests = members.supportFragmentManager.fragments.filterIsInstance<GroupRequestsFragment>().single()
        var row: GroupRequestsAdapter.ViewHolder? = null
        Jobs.waitFor { (requests.membersList.findViewHolderForAdapterPosition(0) as? GroupRequestsAdapter.ViewHolder)?.also { row = it } != null }
        assertEquals(requester.objectId, requests.adapter.snapshot().items.single().user.userId)
        row!!.secondaryButton.performClick()
        Jobs.waitFor { membership.find().single().getString("status") == "accepted" }

        val accepted = Robolectric.buildActivity(GroupAcceptedMembersActivity::class.java,
            GroupAcceptedMembersActivity.newIntentWithDefaults(app, groupId!!, 4)).setup().get()
        val list = accepted.supportFragmentManager.fragments.filterIsInstance<GroupAcceptedMembersFragment>().single()
        Jobs.waitFor { list.adapter.itemCount == 2 }
        assertEquals(2, group.fetch<ParseObject>().getInt("memberCount"))
    }

    /** A 1x1 PNG in the app's cache, as a picked gallery image. */
    private fun image() = File(RuntimeEnvironment.getApplication().cacheDir, "group.png").apply {
        writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0))
    }
}
