/*
 * The owner opens their own group, waits for the Owner role, and opens the shout editor from the
 * menu. After the message is saved, the editor's result is handed back to the group screen by
 * hand. The checks cover both the shown shout, wrapped in quotes, and the shout field of the
 * server's Group row.
 */
package com.fensalix.app.groups.shout

import android.view.View
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.Rest
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.groups.groupDetails.GroupRole
import com.parse.ParseObject
import com.parse.ParseQuery
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The owner writes the group's shout from the group menu; the group screen shows it and the server keeps it. */
@RunWith(RobolectricTestRunner::class)
class GroupShoutJobTest {
    @Test
    fun theOwnerSetsTheShout() {
        val owner = Jobs.newUser()
        val groupId = Rest.newGroup(owner, JSONObject().put("name", "s" + System.nanoTime()).put("description", "loud"))
        val screen = Robolectric.buildActivity(GroupActivity::class.java,
            GroupActivity.newIntent(RuntimeEnvironment.getApplication(), groupId, false)).setup().get()
        // Jobs.newUser left the owner signed in, so the role resolves to Owner.
        Jobs.waitFor { screen.viewModel.role is GroupRole.Owner }
        screen.menu.performClick()
        // In the owner's menu, actionItemOne opens the shout editor for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.actionItemOne).performClick()

        val started = shadowOf(screen).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(GroupShoutActivity::class.java, started.intent).setup().get()
        editor.messageEditText.setText("Meet on Friday #street")
        editor.btnSaveGroupShout.performClick()
        Jobs.waitFor { editor.isFinishing }
        // Robolectric does not pass results between activities built by hand, so the editor's
        // result goes to the group screen explicitly.
        shadowOf(screen).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // The screen wraps the shout in double quotes, while the stored value has none.
        Jobs.waitFor { screen.txtShout.text.contains("\"Meet on Friday #street\"") }
        assertEquals("Meet on Friday #street", ParseQuery.getQuery<ParseObject>("Group").get(groupId).getString("shout"))
    }
}
