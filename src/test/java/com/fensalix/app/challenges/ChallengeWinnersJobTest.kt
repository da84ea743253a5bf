/*
 * Plays a challenge's whole winner flow against the backend. Two users are made: the entrant with
 * a display name, then the owner, who stays logged in. Seed writes an open user challenge that
 * only the owner may write, the entrant's outfit in it, and the entry activity linking them. On
 * the details screen the owner starts selecting, gives the only entry first place from a bottom
 * sheet, and announces and confirms. The test then checks the closed header, the stored winner,
 * and that the celebration closes itself while the app is stopped. Last, the entrant logs in and
 * sees the same first place.
 */
package com.fensalix.app.challenges

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.robolectric.shadows.ShadowDialog
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationDialogFragment
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.fragments.FeedFragment
import com.fensalix.app.obletix.Seed
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 15: the creator picks the winning entry and announces it; creator and entrant see it on the details screen. */
@RunWith(RobolectricTestRunner::class)
class ChallengeWinnersJobTest {
    @Test
    fun creatorSelectsAndAnnouncesTheWinner() {
        // The name is stored as "ada" while the screen is expected to show "Ada", so the checks
        // also cover how the name is capitalised for display.
        val entrant = Jobs.newUser().apply { put("displayName", "ada"); save() }
        // Logging out here means the owner, made next, is the session user for the screens that
        // follow.
        ParseUser.logOut()
        val owner = Jobs.newUser()
        val name = "c" + System.nanoTime()
        // This is a raw string holding a JSON fragment: anyone may read the Contest, and only the
        // owner may read and write it. The four quotes are the raw-string opener followed by the
        // ACL key's opening quote.
        val acl = """"ACL":{"*":{"read":true},"${owner.objectId}":{"read":true,"write":true}}"""
        // Seed.create takes the body fields without the outer braces, and its result is used as
        // the Contest's objectId. userCount 1 matches the single entry seeded below.
        val id = Seed.create("Contest", """"name":"$name","content":"Show $name","type":"user","status":"open","userCount":1,
            "image":${Seed.image()},"owner":${Seed.ptr("_User", owner.objectId)},$acl""")
        val outfit = Seed.create("PublicCombinations", """"owner":${Seed.ptr("_User", entrant.objectId)},"image":${Seed.image()},
            "image_thumbnail":${Seed.image()},"contest":${Seed.ptr("Contest", id)}""")
        // The entry is a shareUserChallengeOutfit activity from the entrant to the owner, linking
        // the outfit and the contest. Its id is what the stored winner must point to at the end.
        val entry = Seed.create("ActivityCombination", """"type":"shareUserChallengeOutfit","fromUser":${Seed.ptr("_User", entrant.objectId)},
            "toUser":${Seed.ptr("_User", owner.objectId)},"publicCombination":${Seed.ptr("PublicCombinations", outfit)},
            "contest":${Seed.ptr("Contest", id)}""")

        // The controller is kept, not only the activity, because the test later pauses and stops
        // it.
        val screen = Robolectric.buildActivity(ChallengeDetailsActivity::class.java,
            ChallengeDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), id, 4)).setup()
        val details = screen.get()
        Jobs.waitFor { details.btnSelectWinner.isShown }
        details.btnSelectWinner.performClick()
        Jobs.waitFor { details.selectingHeader.isShown }
        // instantiateItem returns the pager's fragment at position 0, here the feed of entries.
        val page = details.pagerAdapter.instantiateItem(details.viewPager, 0) as FeedFragment
        val list = { page.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView) }
        // The item count counts as 0 while the adapter is not yet set, so the wait simply goes on.
        Jobs.waitFor { (list().adapter?.itemCount ?: 0) > 0 }
        // The pager gets no height in this host's collapsing header; the list is given a screen's.
        list().apply { measure(exactly(width), exactly(800)); layout(0, 0, width, 800) }
        // Position 0 is the only entry seeded. Its send button opens a bottom sheet, and
        // firstLabel in that sheet gives the entry first place.
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivSendBtn).performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.firstLabel)!!.performClick()
        Jobs.waitFor { details.btnAnnounce.isShown }
        details.btnAnnounce.performClick()
        Jobs.waitFor { details.supportFragmentManager.findFragmentByTag("fensalix_confirm_dialog") != null }
        val confirm = details.supportFragmentManager.findFragmentByTag("fensalix_confirm_dialog") as FensalixConfirmDialog
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // trim() makes the name check ignore any whitespace around the text.
        Jobs.waitFor { details.closedHeader.isShown }
        assertEquals("Ada", details.tvClosedFirst.text.trim())
        // The app goes to the background while the announce celebration is up; it still closes itself.
        val celebration = { details.supportFragmentManager.findFragmentByTag("CelebrationDialogFragment") as CelebrationDialogFragment? }
        Jobs.waitFor { celebration()?.dialog?.isShowing == true }
        // The activity is paused and then stopped, the order the lifecycle requires to reach the
        // background.
        screen.pause().stop()
        // After five seconds of looper time the celebration fragment must be gone from the
        // manager, not just hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(celebration())
        // include("winners") fetches the winner objects together with the Contest, so their fields
        // can be read.
        val contest = ParseQuery.getQuery<ParseObject>("Contest").include("winners")
        // The stored status is polled, rather than read once, to allow the save to finish after
        // the screen shows the result.
        Jobs.waitFor { contest.get(id).getString("status") == "closed" }
        // single() also fails the test unless there is exactly one winner.
        val winner = contest.get(id).getList<ParseObject>("winners")!!.single()
        assertEquals(1, winner.getInt("position"))
        assertEquals(entry, winner.getParseObject("activityCombination")!!.objectId)

        // The entrant sees the same result.
        ParseUser.logOut()
        // The password is "pw-" plus the username, the form the test users are given, as the chat
        // test's REST log-in also uses.
        ParseUser.logIn(entrant.username, "pw-" + entrant.username)
        val seen = Robolectric.buildActivity(ChallengeDetailsActivity::class.java,
            ChallengeDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), id, 4)).setup().get()
        Jobs.waitFor { seen.closedHeader.isShown }
        assertEquals("Ada", seen.tvClosedFirst.text.trim())
    }

    /**
     * An EXACTLY spec makes the list take this size whatever its parent offers.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
