/*
 * Drives challenge creation end to end under Robolectric, from typing the name through to the
 * saved challenge and its details screen. The Next button must stay disabled for a whitespace-only
 * name; after that come a description and an image. The image pick and the crop are played back
 * through the activity's shadow. The picker's reply carries a file URI for a tiny PNG written to
 * the cache. The crop screen is then really run, so its own result is what the creation screen
 * receives. After confirming, the saved Contest is fetched by the id the screen returns, and its
 * details screen must keep the celebration dialog open through five seconds of main-looper time.
 */
package com.fensalix.app.challenges

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationDialogFragment
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.challenges.create.CreateChallengeActivity
import com.fensalix.app.challenges.create.CreateChallengeDescriptionFragment
import com.fensalix.app.challenges.create.CreateChallengeImageFragment
import com.fensalix.app.challenges.create.CreateChallengeNameFragment
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.parse.ParseObject
import com.parse.ParseQuery
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Job 15: a user creates a challenge through its three steps (a blank name is refused), picking
 * and cropping its image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked image as a phone does
class ChallengeJobTest {
    @Test
    fun createChallenge() {
        Jobs.newUser()
        // The nanoTime suffix gives each run its own name, so the name asserted on the saved
        // Contest belongs to this run.
        val name = "c" + System.nanoTime()
        val create = Robolectric.buildActivity(CreateChallengeActivity::class.java).setup().get()
        // This is a lambda, not a value: each call looks up the fragment in R.id.content again,
        // because the shown step changes as the flow moves on.
        val step = { create.supportFragmentManager.findFragmentById(R.id.content) }

        val nameStep = step() as CreateChallengeNameFragment
        val next = nameStep.requireView().findViewById<Button>(R.id.btnNext)
        // Three spaces: a name made only of whitespace must leave Next disabled, so the rule
        // checked is more than non-empty text.
        nameStep.editText.setText("   ")
        assertFalse(next.isEnabled)
        nameStep.editText.setText(name)
        next.performClick()
        // The next step may not be in place when performClick returns, so the test waits for the
        // description fragment before casting to it.
        Jobs.waitFor { step() is CreateChallengeDescriptionFragment }
        val descriptionStep = step() as CreateChallengeDescriptionFragment
        descriptionStep.editText.setText("Show $name")
        descriptionStep.requireView().findViewById<Button>(R.id.btnNext).performClick()
        Jobs.waitFor { step() is CreateChallengeImageFragment }

        val imageStep = step() as CreateChallengeImageFragment
        imageStep.ivImage.performClick()
        // Clicking the image starts a picker for a result. Robolectric records that start instead
        // of opening it, so the test takes the intent and answers it itself.
        val picker = shadowOf(create).nextStartedActivityForResult
        // The reply is RESULT_OK with a file URI for the PNG that image() writes, which the screen
        // then sends on to cropping.
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image())))
        val crop = shadowOf(create).nextStartedActivityForResult
        // The crop activity is built from the exact intent the screen sent, so the result code and
        // intent handed back next are the ones it really produced.
        val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(create).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)
        // The test waits for Create to become enabled, after the cropped image has come back,
        // before clicking it.
        Jobs.waitFor { imageStep.btnCreate.isEnabled }
        imageStep.btnCreate.performClick()
        // This tag must match the one the confirm dialog is shown under, or the lookup stays null.
        Jobs.waitFor { create.supportFragmentManager.findFragmentByTag("fensalix_confirm_dialog") != null }
        val confirm = create.supportFragmentManager.findFragmentByTag("fensalix_confirm_dialog") as FensalixConfirmDialog
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming starts the save; the activity finishing is the sign that its result has been
        // set.
        Jobs.waitFor { create.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        // The activity returns the new objectId under challenge_id. Fetching by that id checks
        // what the backend stored, not what the form held.
        val contest = ParseQuery.getQuery<ParseObject>("Contest").get(shadowOf(create).resultIntent.getStringExtra("challenge_id"))
        assertEquals(name, contest.getString("name"))
        assertEquals("Show $name", contest.getString("content"))
        assertNotNull(contest.getParseFile("image"))

        // The creation celebration on the new challenge's screen waits for one of its options.
        val details = Robolectric.buildActivity(ChallengeDetailsActivity::class.java,
            ChallengeDetailsActivity.newIntent(create, contest.objectId, 8)).setup().get()
        // The nullable cast lets the lookup return null while the dialog fragment has not been
        // added yet.
        val celebration = { details.supportFragmentManager.findFragmentByTag("CelebrationDialogFragment") as CelebrationDialogFragment? }
        Jobs.waitFor { celebration()?.dialog?.isShowing == true }
        // Advances the main looper by five seconds without a real wait. The dialog must still be
        // showing afterwards, since it waits for the user to pick an option.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(celebration()!!.dialog!!.isShowing)
    }

    /** A 1x1 PNG in the app's cache, as a picked gallery image. */
    private fun image() = File(RuntimeEnvironment.getApplication().cacheDir, "challenge.png").apply {
        // Flag 0 is Base64.DEFAULT. The file is rewritten on each call, so every run picks the
        // same bytes.
        writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0))
    }
}
