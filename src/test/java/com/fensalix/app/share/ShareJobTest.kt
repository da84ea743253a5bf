package com.fensalix.app.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fensalix.app.Jobs
import com.fensalix.app.feed.v2.main.MainFeedScreen
import com.fensalix.app.feed.v2.main.MainFeedScreen.tapAt
import com.fensalix.app.feed.v2.main.MainFeedScreen.text
import com.fensalix.app.feed.v2.main.MainFeedScreen.views
import com.fensalix.app.fragments.FeedJobTest
import com.parse.ParseObject
import com.parse.ParseQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 18: A taps a feed post's share icon, ticks B (found by a search on the share screen) and C on the
 * screen's list, and sends: the post arrives in both chats as a post message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class ShareJobTest {
    @Test
    fun postSentToTwoTickedUsersArrivesInTheirChats() {
        ShadowChoreographer.setPaused(true)
        val b = FeedJobTest.member()
        val post = MainFeedScreen.outfitPost(b)
        val c = FeedJobTest.member()
        val a = FeedJobTest.member()
        Jobs.verifyEmail(a)

        val feed = MainFeedScreen.open(1)
        MainFeedScreen.tap(MainFeedScreen.bars(feed)[0].last())
        var intent: Intent? = null
        Jobs.waitFor { shadowOf(feed.requireActivity()).nextStartedActivity?.also { intent = it } != null }
        val share = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        val window = share.window.decorView
        // Once the list shows its users' round checks, the search icon works; the toolbar's icons
        // level with its title, left to right: back, search, more.
        tap(window) { nodes ->
            if (nodes.none { it.config.contains(SemanticsProperties.Selected) }) return@tap null
            val title = nodes.firstOrNull { it.text() == "Share toolbar" }?.boundsInRoot ?: return@tap null
            nodes.filter { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.center.y in title.top..title.bottom }
                .sortedBy { it.boundsInRoot.left }.getOrNull(1)
        }
        Jobs.waitFor { nodes(window).any { it.config.contains(SemanticsActions.SetText) } }
        nodes(window).first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("@" + b.username))
        // B is ticked as the search's one hit; the full list then comes back, and C, the newest user, is ticked there.
        tap(window) { nodes -> check(nodes, b.username)?.takeIf { nodes.count { it.config.contains(SemanticsProperties.Selected) } == 1 } }
        tap(window) { nodes -> check(nodes, c.username) }
        Jobs.waitFor { nodes(window).let { nodes -> listOf(b, c).all { check(nodes, it.username)?.config?.getOrNull(SemanticsProperties.Selected) == true } } }
        tap(window) { nodes -> nodes.firstOrNull { it.text() == "Send many" } }

        val messages = ParseQuery.getQuery<ParseObject>("ChatActivity").whereEqualTo("activityCombination", post)
        Jobs.waitFor { runCatching { messages.count() }.getOrDefault(0) == 2 }
        val sent = messages.find()
        assertEquals(listOf("postOutfitMessage", "postOutfitMessage"), sent.map { it.getString("type") })
        assertEquals(setOf(b.objectId, c.objectId), sent.map { it.getParseUser("toUser")!!.objectId }.toSet())
    }

    /** Taps the middle of the node [find] picks once the drawn screen shows it, as a finger would. */
    private fun tap(window: View, find: (List<SemanticsNode>) -> SemanticsNode?) {
        Jobs.waitFor { find(nodes(window)) != null }
        find(nodes(window))!!.boundsInRoot.center.let { tapAt(views(window).first { it is RootForTest }, it.x, it.y) }
    }

    /** The round check on the row showing [username]. */
    private fun check(nodes: List<SemanticsNode>, username: String): SemanticsNode? {
        val name = nodes.firstOrNull { it.text().endsWith(username) }?.boundsInRoot ?: return null
        return nodes.firstOrNull { it.config.contains(SemanticsProperties.Selected) && it.boundsInRoot.center.y in name.top - 40..name.bottom + 40 }
    }

    /**
     * The screen's nodes as drawn. A device draws each frame, and Compose lays out changed content (the
     * list's new rows) as it draws; Robolectric's frames don't draw, so this draws the window first.
     */
    private fun nodes(window: View): List<SemanticsNode> {
        if (window.width > 0) window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
        return (views(window).firstOrNull { it is RootForTest } as RootForTest?)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
    }
}
