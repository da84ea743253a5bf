package com.fensalix.app.groups.create

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.Rest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * On the create screen a name another group holds, in any case, is refused through the name
 * check: the field shows the error and the group can't be created until a free name is entered.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked image as a phone does
class GroupNameTakenTest {
    @Test
    fun aTakenNameIsRefused() {
        val owner = Jobs.newUser()
        val taken = "Taken" + System.nanoTime()
        Rest.newGroup(owner, JSONObject().put("name", taken).put("description", "first"))

        Jobs.newUser()
        val create = Robolectric.buildActivity(GroupCreateEditActivity::class.java).setup().get()
        create.etGroupName.requestFocus()
        create.etGroupName.setText(taken.uppercase())
        create.etDescription.requestFocus() // leaving the name field checks the name
        create.etDescription.setText("Second try")
        create.etOwnGroupTag.setText("street")
        create.findViewById<View>(R.id.addTagButton).performClick()
        create.findViewById<View>(R.id.groupPhotoContainer).performClick()
        val picked = File(create.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val picker = shadowOf(create).nextStartedActivityForResult
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        Jobs.waitFor { create.tilGroupName.error != null }
        assertEquals(create.getString(R.string.group_manage_fragment_group_name_not_available_error), create.tilGroupName.error)
        assertFalse(create.hasPendingChanges)

        create.etGroupName.requestFocus()
        create.etGroupName.setText("Free" + System.nanoTime())
        create.etDescription.requestFocus()
        Jobs.waitFor { create.hasPendingChanges && create.tilGroupName.error == null }
    }
}
