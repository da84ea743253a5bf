/*
 * Writes a 120 by 160 red PNG to the cache and opens the user-item screen on it for layer2,
 * waiting until the adjust fragment has a view. Cancel brings up the confirm dialog, which is
 * dismissed, and add then finishes the activity. A swipe-builder host is started next. The test
 * polls MyTokens_Layer2 for the user's item and expects one item, one add activity, and that item
 * in the host's layer2 adapter. Last, the sticker sheet's add button is followed through two
 * results to the cut-out screen, which gets the same photo.
 */
package com.fensalix.app.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.fragments.UserItemAdjustFragment
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.obletix.ObletixHostFragment
import com.parse.ParseQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 10: a photo goes through the cut-out and adjust screens and becomes the user's own item in its layer. */
@RunWith(RobolectricTestRunner::class)
class UserItemUploadTest {
    @Test
    fun aPhotoBecomesTheUsersItemInItsLayer() {
        val user = Jobs.newUser()
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "photo.png")
        // use closes the stream, so the PNG is complete on disk before the screen reads it.
        photo.outputStream().use {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, UserItemActivity::class.java)
            .putExtra("extra_uri", Uri.fromFile(photo)).putExtra("extra_layer_key", "layer2")
        val activity = Robolectric.buildActivity(UserItemActivity::class.java, intent).setup().get()
        Jobs.waitFor { activity.supportFragmentManager.fragments.any { it is UserItemAdjustFragment && it.view != null } }
        val adjust = activity.supportFragmentManager.fragments.first { it is UserItemAdjustFragment }
        // Cancel asks before leaving; done saves the item.
        adjust.requireView().findViewById<View>(R.id.cancel_button).performClick()
        val fm = activity.supportFragmentManager
        Jobs.waitFor { fm.findFragmentByTag("fensalix_confirm_dialog") != null }
        (fm.findFragmentByTag("fensalix_confirm_dialog") as DialogFragment).dismiss()
        adjust.requireView().findViewById<View>(R.id.add_button).performClick()
        Jobs.waitFor { activity.isFinishing }

        // The swipe builder picks up the saved item, uploads it and adds it to its layer.
        val host = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentByTag("ObletixHostFragment") as ObletixHostFragment
        // The query is built once and run again by count on each poll.
        val mine = ParseQuery.getQuery<com.parse.ParseObject>("MyTokens_Layer2").whereEqualTo("owner", user)
        Jobs.waitFor { mine.count() > 0 }
        // Counting again after the wait checks that no second copy was saved.
        assertEquals(1, mine.count())
        val item = mine.first
        val add = ParseQuery.getQuery<com.parse.ParseObject>("ActivityItem").whereEqualTo("type", "add")
            .whereEqualTo("fromUser", user).whereEqualTo("layer2", item)
        Jobs.waitFor { host.getLayerAdapter("layer2")?.items?.map { it?.id } == listOf(item.objectId) }
        assertEquals(1, add.count())

        // In the sticker sheet, add shows the cut tutorial first, then the picker; the picked photo opens the cut-out.
        val combiner = host.requireActivity()
        host.stickerSheetBinding.ivStickerAdd.performClick()
        // The first result answers the tutorial with no data, and the second answers the picker
        // with the photo's Uri. The next plain start is then expected to be the cut-out screen.
        shadowOf(combiner).receiveResult(shadowOf(combiner).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        shadowOf(combiner).receiveResult(shadowOf(combiner).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cutOut = shadowOf(combiner).nextStartedActivity
        assertEquals(UserItemActivity::class.java.name, cutOut.component?.className)
        assertEquals(Uri.fromFile(photo), cutOut.getParcelableExtra<Uri>("extra_uri"))
    }
}
