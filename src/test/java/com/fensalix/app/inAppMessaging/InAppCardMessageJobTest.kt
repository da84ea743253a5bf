/*
 * Shows a Firebase in-app card message over a running activity and checks the app's card dialog.
 * The dialog must show the title as given, show the body with its HTML tags dropped, and close on
 * the action button while starting a VIEW intent for the action's URL. The dialog fragment is
 * found by its tag, and its Dialog is held before the click so that its closing can be awaited
 * afterwards.
 */
package com.fensalix.app.inAppMessaging

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.fensalix.app.Jobs
import com.fensalix.app.activities.ItemCollectionTooltipActivity
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.Button
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.Text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InAppCardMessageJobTest {

    @Test
    fun aCardMessageShowsInTheCardDialogAndItsButtonOpensItsLink() {
        Jobs.newUser()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            ItemCollectionTooltipActivity::class.java, Intent(app, ItemCollectionTooltipActivity::class.java)
        ).setup().get()

        // The action pairs the link that should be opened with the button label "Open".
        val open = Action("fensalix://challenges", Button(Text("Open", "#000000")))
        FirebaseInAppMessaging.getInstance().displayMessage(
            CardMessage(Text("New challenge", "#000000"), Text("Join <b>now</b>", null), null, null, open, null, "#FFFFFF")
        )
        var card: InAppCardDialog? = null
        // Adding the fragment and showing its dialog happen at different times, so the wait lasts
        // until the dialog is showing.
        Jobs.waitFor {
            card = activity.supportFragmentManager.findFragmentByTag("CelebrationDialogFragment") as InAppCardDialog?
            card?.dialog?.isShowing == true
        }
        val binding = card!!.binding!!
        assertEquals("New challenge", binding.title.text.toString())
        // The body is rendered as HTML, so "Join <b>now</b>" reads as "Join now".
        assertEquals("Join now", binding.body.text.toString())

        // requireDialog throws once the fragment no longer has its dialog, so the Dialog is taken
        // before the click and its isShowing is checked after.
        val dialog: Dialog = card!!.requireDialog()
        binding.positiveButton.performClick()
        Jobs.waitFor { !dialog.isShowing }
        val started = shadowOf(activity).nextStartedActivity
        // The button must open its link as a plain ACTION_VIEW intent carrying the action's URL as
        // data.
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("fensalix://challenges"), started.data)
    }
}
