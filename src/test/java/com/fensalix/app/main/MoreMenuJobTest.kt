/*
 * Opens the main activity's More tab and finds its Compose menu cards through the semantics tree,
 * tapping each entry in turn and checking the activity it starts, then tapping help and waiting
 * for the web view dialog. The settings intent captured on the way builds the settings activity,
 * where the gender and message-audience rows are clicked. Pausing that activity must save both
 * choices to the user record, which is polled by reading the user again from the store.
 */
package com.fensalix.app.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceGroup
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.activities.SettingsActivity
import com.fensalix.app.challenges.ChallengesContainerActivity
import com.fensalix.app.collections.MyItemCollectionsActivity
import com.fensalix.app.fragments.SettingsFragment
import com.fensalix.app.fragments.extendedNavigation.ExtendedNavigationFragment
import com.fensalix.app.groups.GroupsActivity
import com.fensalix.app.lorlelio.CollectionsActivity
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 1's More tab: each entry of the menu opens its screen, and help opens its page. The settings screen it
 * opens is drawn and bound: the gender and the message audience chosen there are saved when the user leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class MoreMenuJobTest {
    @Test
    fun moreMenuEntriesOpenTheirScreens() {
        val user = Jobs.newUser()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_more_content).performClick()
        // A dry run only looks for the settings card, so the wait ends once the Compose menu is
        // laid out, without tapping anything.
        Jobs.waitFor { more(main)?.view?.let { tap(it, main.getString(R.string.settings), dryRun = true) } == true }
        val more = more(main)!!
        var settings: Intent? = null

        for ((title, screen) in listOf(R.string.challenges to ChallengesContainerActivity::class.java,
                R.string.groups to GroupsActivity::class.java, R.string.my_items to MyItemCollectionsActivity::class.java,
                R.string.my_outfits to CollectionsActivity::class.java, R.string.settings to SettingsActivity::class.java)) {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Cleared per entry so each assertion sees only the activity that card started.
            app.clearNextStartedActivities()
            tap(more.requireView(), main.getString(title))
            var next: Intent? = null
            Jobs.waitFor { app.nextStartedActivity.also { next = it } != null }
            assertEquals(screen.name, next!!.component!!.className)
            // The settings intent is kept to start that screen for real after the loop.
            if (screen == SettingsActivity::class.java) settings = next
        }
        tap(more.requireView(), main.getString(R.string.help))
        Jobs.waitFor { more.childFragmentManager.findFragmentByTag("web_view_dialog") != null }

        val screen = Robolectric.buildActivity(SettingsActivity::class.java, settings).setup()
        val prefs = screen.get().supportFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
        row(prefs, "pref_gender_setting").findViewById<View>(R.id.genderWomanRadioButton).performClick()
        row(prefs, "pref_manage_message").findViewById<View>(R.id.radioNoOne).performClick()
        // The save is expected on pause, so only pause is driven, and the values are checked on a
        // fresh query of the user.
        screen.pause()
        Jobs.waitFor { ParseUser.getQuery().get(user.objectId).let { it.getString("gender") == "Woman" && it.getString("chatPrivacy") == "noone" } }
    }

    /** Scrolls the settings list to the preference's row and returns the row once it is bound. */
    private fun row(prefs: SettingsFragment, key: String): View {
        prefs.scrollToPreference(key)
        // Scrolling alone returns no view, so the adapter position is looked up to fetch the row's
        // holder once it is bound.
        val position = (prefs.listView.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(key)
        var row: View? = null
        Jobs.waitFor { prefs.listView.findViewHolderForAdapterPosition(position)?.itemView.also { row = it } != null }
        return row!!
    }

    private fun more(main: MainActivity) =
        main.supportFragmentManager.fragments.firstOrNull { it is ExtendedNavigationFragment && !it.isHidden }

    /**
     * Depth-first search for the first view that is a Compose root; null when the tree holds none.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /** Taps the menu card titled [text] in this screen's own Compose view (the feed tab holds another). */
    private fun tap(view: View, text: String, dryRun: Boolean = false): Boolean {
        // Matches the node whose joined text equals the title exactly and that has a click action;
        // no match returns false, which keeps the earlier wait polling.
        val node = root(view)?.semanticsOwner?.getAllSemanticsNodes(true)?.firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text } == text &&
                n.config.contains(SemanticsActions.OnClick)
        } ?: return false
        // A dry run returns true without clicking; otherwise the click action's own result is
        // returned, false when it has no action.
        return dryRun || node.config[SemanticsActions.OnClick].action?.invoke() == true
    }
}
