package com.fensalix.app.groups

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
import com.fensalix.app.groups.groupDetails.GroupWallFragment
import com.fensalix.app.groups.groupDetails.wall.GroupPostTextViewHolder
import com.parse.ParseObject
import com.parse.ParseQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Job 16: a user creates a public group on the create screen (name, description, tag, image); a
 * second user opens the group's screen, joins it and posts a text to its wall, which then shows it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked image as a phone does
class GroupJobTest {
    @Test
    fun createJoinAndPostOnTheWall() {
        Jobs.newUser()
        val name = "g" + System.nanoTime()
        val opened = createGroup(name, "About $name", "street", private = false)
        val groupId = opened.getStringExtra("group_id")!!

        val member = Jobs.newUser()
        Jobs.verifyEmail(member) // posting asks an unverified address to be confirmed first
        val screen = Robolectric.buildActivity(GroupActivity::class.java, Intent(opened)).setup().get()
        Jobs.waitFor { screen.viewModel.role is GroupRole.NonMember }
        screen.btnJoinGroup.performClick()
        Jobs.waitFor { screen.viewModel.role is GroupRole.Member }

        val wall = screen.supportFragmentManager.fragments.filterIsInstance<GroupWallFragment>().single()
        var composer: GroupPostTextViewHolder? = null
        Jobs.waitFor { (wall.feedRecyclerView.findViewHolderForAdapterPosition(0) as? GroupPostTextViewHolder)?.also { composer = it } != null }
        composer!!.mentionInput.setText("Hello $name")
        composer!!.sendButton.performClick()
        var post: ParseObject? = null
        Jobs.waitFor {
            post = ParseQuery.getQuery<ParseObject>("ActivityCombination").whereEqualTo("type", "shareGroupTextPost")
                .whereEqualTo("group", ParseObject.createWithoutData("Group", groupId)).find().firstOrNull()
            post != null
        }
        assertEquals(member.objectId, post!!.getParseUser("fromUser")!!.objectId)
        assertEquals("Hello $name", post!!.getString("content"))
        Jobs.waitFor { wall.feedAdapter.snapshot().items.any { it.id == post!!.objectId } } // the wall shows it
        val group = ParseQuery.getQuery<ParseObject>("Group").get(groupId)
        assertEquals(name, group.getString("name"))
        assertEquals(2, group.getInt("memberCount"))
    }

    companion object {
        /** Creates a group on the create screen as its owner does (name, description, tag, image); returns the intent that opens it. */
        fun createGroup(name: String, description: String, tag: String, private: Boolean): Intent {
            val create = Robolectric.buildActivity(GroupCreateEditActivity::class.java).setup().get()
            create.etGroupName.requestFocus()
            create.etGroupName.setText(name)
            create.etDescription.requestFocus() // leaving the name field checks the name
            create.etDescription.setText(description)
            create.etOwnGroupTag.setText(tag)
            create.findViewById<View>(R.id.addTagButton).performClick()
            if (private) create.findViewById<View>(R.id.privatePrivacyRadio).performClick()
            create.findViewById<View>(R.id.groupPhotoContainer).performClick()
            val picker = shadowOf(create).nextStartedActivityForResult
            shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image())))
            Jobs.waitFor { create.hasPendingChanges }
            create.findViewById<View>(R.id.createGroupButton).performClick()
            var opened: Intent? = null
            Jobs.waitFor {
                shadowOf(create).nextStartedActivity?.takeIf { it.component?.className == GroupActivity::class.java.name }?.let { opened = it }
                opened != null
            }
            return opened!!
        }

        /** A 1x1 PNG in the app's cache, as a picked gallery image. */
        private fun image() = File(RuntimeEnvironment.getApplication().cacheDir, "group.png").apply {
            writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0))
        }
    }
}
