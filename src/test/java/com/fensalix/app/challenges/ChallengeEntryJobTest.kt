/*
 * Follows a challenge from creation to entry. One user's Contest row is seeded. A second user
 * finds it through the search field and the Compose list, opens its details, and submit starts the
 * canvas for a result with the challenge attached. A random outfit then goes through the posting
 * screen, and the stored entry's author and text are checked. The entrant's list shows the entry,
 * picks up a rename on reload, and empties once the entry is deleted. A ShareCombinationCallable
 * with a timed challenge stores an entry as well.
 */
package com.fensalix.app.challenges

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.challenges.feeds.ChallengesFragment
import com.fensalix.app.challenges.feeds.MyChallengesActivity
import com.fensalix.app.obletix.CanvasOutfit
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.posting.OutfitPostingActivity
import com.fensalix.app.obletix.canvas.models.CanvasChallenge
import com.parse.ParseObject
import com.parse.ParseQuery
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.ChallengeStatus
import com.fensalix.app.challenges.models.ChallengeType
import com.fensalix.app.repositories.ShareCombinationCallable
import com.fensalix.app.challenges.search.ChallengesSearchActivity
import com.fensalix.app.challenges.search.SearchTextFieldView
import com.fensalix.app.monetization.ComposeNodes
import com.fensalix.app.obletix.Seed
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TreeMap

/** Job 15: a second user finds a challenge by search and enters an outfit to it. */
@RunWith(RobolectricTestRunner::class)
class ChallengeEntryJobTest {
    @Test
    fun secondUserFindsTheChallengeAndEntersIt() {
        val owner = Jobs.newUser()
        CanvasOutfit.seedItems(owner)
        // nanoTime keeps the name unique, so the search and the rename checks match only this
        // challenge.
        val name = "c" + System.nanoTime()
        val id = Seed.create("Contest", """"name":"$name","content":"Show $name","type":"user","status":"open","userCount":0,
            "image":${Seed.image()},"owner":${Seed.ptr("_User", owner.objectId)}""")
        // After the log-out a second user is made, so the entrant whose id is checked later is not
        // the owner.
        ParseUser.logOut()
        Jobs.newUser()

        val search = Robolectric.buildActivity(ChallengesSearchActivity::class.java).setup().get()
        field(search.window.decorView)!!.setText(name)
        // A phone lays the Compose list out at each frame; here that is asked for while waiting.
        Jobs.waitFor { root(search.window.decorView)!!.measureAndLayoutForTest(); ComposeNodes.click(search, name) }
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(id, opened.getStringExtra(ChallengeDetailsActivity.ARG_CHALLENGE_ID))

        val details = Robolectric.buildActivity(ChallengeDetailsActivity::class.java, opened).setup().get()
        Jobs.waitFor { details.btnSubmit.isEnabled && details.btnSubmit.visibility == View.VISIBLE }
        details.btnSubmit.performClick()
        var canvas: Intent? = null
        // Each poll takes the next result-started activity off the queue, so any activity that is
        // not the canvas is passed over until the canvas intent is found and kept.
        Jobs.waitFor { shadowOf(details).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == ObletixHostActivity::class.java.name }?.also { canvas = it } != null }
        val challenge = canvas!!.getParcelableExtra("extra_challenge", CanvasChallenge::class.java)!!
        assertEquals(id, challenge.id)

        // A random outfit on the challenge's canvas goes with Done to the posting screen and is posted.
        val creator = Robolectric.buildActivity(ObletixHostActivity::class.java, canvas).setup().get()
        CanvasOutfit.random(creator)
        // CanvasOutfit.done's return value serves as the intent that starts the posting screen.
        val posting = Robolectric.buildActivity(OutfitPostingActivity::class.java, CanvasOutfit.done(creator)).setup().get()
        posting.messageEditText.text.append("My entry")
        posting.binding.postButton.performClick()
        // Entries are matched by a pointer to the seeded Contest id, so only this run's entries
        // are counted.
        val entries = ParseQuery.getQuery<ParseObject>("ActivityCombination").whereEqualTo("contest", ParseObject.createWithoutData("Contest", id))
        Jobs.waitFor { entries.count() > 0 }
        assertEquals(ParseUser.getCurrentUser().objectId, entries.first.getParseUser("fromUser")!!.objectId)
        assertEquals("My entry", entries.first.getString("content"))

        // The entrant's challenges list now holds it.
        val mine = Robolectric.buildActivity(MyChallengesActivity::class.java).setup().get()
        val list = mine.supportFragmentManager.findFragmentById(R.id.container) as ChallengesFragment
        Jobs.waitFor { list.adapter.itemCount > 0 }
        // single() also fails if the list holds more than one challenge.
        assertEquals(id, list.adapter.differ.currentList.single().id)

        // Renamed on the server, the challenge shows its new name after a reload of the list.
        ParseObject.createWithoutData("Contest", id).apply { put("name", "r$name"); save() }
        // The tap on the challenges bar is how the test reloads the list; the wait then reads the
        // first row's title.
        mine.findViewById<View>(R.id.challenges_bar).performClick()
        Jobs.waitFor { list.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.user_challenge_title)?.text.toString() == "r$name" }

        // With the entry deleted, a reload of the list leaves it empty.
        entries.first.delete()
        mine.findViewById<View>(R.id.challenges_bar).performClick()
        Jobs.waitFor { list.adapter.itemCount == 0 }

        // An entry posted from the post screen to a timed challenge, which has no owner, is stored too.
        val timed = Seed.create("Contest", """"name":"t$name","type":"timed","status":"open","userCount":0""")
        // The callable runs directly on the test thread with a small bitmap and a Challenge built
        // from the timed row's id and name; most other arguments are null or empty.
        ShareCombinationCallable(null, null, null, null, null, ArrayList(), null, "Timed entry", null, TreeMap(), emptyList(), null,
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888), true,
            Challenge(timed, null, "t$name", null, null, ChallengeType.TIMED, ChallengeStatus.Open, 0), null, ArrayList()).call()
        // entries is narrowed again by a condition on contest that points at the timed challenge.
        assertEquals("Timed entry", entries.whereEqualTo("contest", ParseObject.createWithoutData("Contest", timed)).first.getString("content"))
    }

    /**
     * Returns the first RootForTest found depth-first in the view tree, or null; the wait above
     * uses it to force a Compose measure and layout.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * Runs the same depth-first search for the search screen's SearchTextFieldView.
     */
    private fun field(view: View): SearchTextFieldView? = view as? SearchTextFieldView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
}
