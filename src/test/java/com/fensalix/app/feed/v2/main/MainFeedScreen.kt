package com.fensalix.app.feed.v2.main

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fensalix.app.Jobs
import com.fensalix.app.main.MainActivity
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseUser
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The main screen's Compose feed (page 0) as a finger reaches it: its posts' icon rows, taps and texts. */
object MainFeedScreen {
    /** A user's outfit post as the app shares one: an outfit with its image, and its feed row. */
    fun outfitPost(user: ParseUser): ParseObject {
        val image = ParseFile("look.png", byteArrayOf(1, 2, 3)).apply { save() }
        val outfit = ParseObject("PublicCombinations").apply { put("owner", user); put("image", image); put("aspectRatio", 1.0); save() }
        return ParseObject("ActivityCombination").apply {
            put("type", "shareOutfit"); put("fromUser", user); put("publicCombination", outfit); put("content", "look"); save()
        }
    }

    /** A user's post of a catalogue item, as the feed shows an item post. */
    fun itemPost(user: ParseUser): ParseObject {
        val item = ParseObject("Item").apply {
            put("name", "boots"); put("layer", 5); put("imgCutL", ParseFile("i.png", byteArrayOf(1, 2, 3)).apply { save() }); save()
        }
        return ParseObject("ActivityCombination").apply { put("type", "shareItem"); put("fromUser", user); put("item", item); save() }
    }

    /** The main screen [open] started last. */
    lateinit var main: ActivityController<MainActivity>

    /** Starts the main screen and waits until its feed page shows [rows] action bars. */
    fun open(rows: Int): MainFeedFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        lateinit var feed: MainFeedFragment
        Jobs.waitFor {
            main.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<MainFeedFragment>().firstOrNull()?.takeIf { it.view != null }?.let { feed = it } != null
                && bars(feed).size >= rows
        }
        return feed
    }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }

    /**
     * The action bars top to bottom, each its icons left to right: an outfit's like, comment,
     * super-like and share; an item's favourite, bookmark and share.
     */
    fun bars(feed: MainFeedFragment): List<List<View>> =
        views(feed.requireView()).filter { it is AppCompatImageView && it.isShown }
            .sortedBy { top(it)[1] }.fold(listOf<List<View>>()) { rows, icon ->
                if (rows.isNotEmpty() && top(icon)[1] - top(rows.last()[0])[1] < 24) rows.dropLast(1) + listOf(rows.last() + icon) else rows + listOf(listOf(icon))
            }.map { row -> row.sortedBy { top(it)[0] } }.filter { it.size >= 3 }

    private fun composeOf(view: View) = generateSequence(view.parent as? View) { it.parent as? View }.first { it is RootForTest }

    /** The more icon (a plain image view) in the header of the post whose action bar is [bar]. */
    fun moreOf(feed: MainFeedFragment, bar: List<View>): View =
        views(feed.requireView()).filter { it.javaClass == ImageView::class.java && it.isShown && top(it)[1] < top(bar[0])[1] }
            .maxBy { top(it)[1] }

    /** Taps the middle of [target] on the Compose view under it, as a finger would. */
    fun tap(target: View) {
        val compose = composeOf(target)
        val (x, y) = top(target).zip(top(compose)) { a, b -> a - b }.let { it[0] + target.width / 2f to it[1] + target.height / 2f }
        tapAt(compose, x, y)
    }

    /** Touches down and up at ([x], [y]) on a Compose view. */
    fun tapAt(compose: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            MotionEvent.obtain(now, now + 10, it, x, y, 0).apply { compose.dispatchTouchEvent(this); recycle() }
        }
    }

    /** The first node with [text] in a window's Compose content (a dialog's or a sheet's), and its root. */
    private fun node(window: View, text: String): Pair<View, SemanticsNode>? {
        val compose = views(window).firstOrNull { it is RootForTest } ?: return null
        return (compose as RootForTest).semanticsOwner.getAllSemanticsNodes(true).firstOrNull { it.text().contains(text) }?.let { compose to it }
    }

    /** Taps the node showing [text] in the window's Compose content once it shows. */
    fun tapText(window: View, text: String) {
        Jobs.waitFor { node(window, text) != null }
        val (compose, node) = node(window, text)!!
        node.boundsInRoot.center.let { tapAt(compose, it.x, it.y) }
    }

    /** Types [text] into the window's first text field once it shows. */
    fun type(window: View, text: String) {
        val field = { (views(window).firstOrNull { it is RootForTest } as RootForTest?)?.semanticsOwner?.getAllSemanticsNodes(true)
            ?.firstOrNull { it.config.contains(SemanticsActions.SetText) } }
        Jobs.waitFor { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** The text shown right of [icon] on its row: a counted icon's count. */
    fun countOf(icon: View): String {
        val semantics = (composeOf(icon) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        val at = top(icon)
        val compose = top(composeOf(icon))
        return semantics.filter { it.text().isNotEmpty() }
            .filter { val b = it.boundsInRoot; b.left + compose[0] >= at[0] && b.top + compose[1] < at[1] + icon.height && b.bottom + compose[1] > at[1] }
            .minBy { it.boundsInRoot.left }.text()
    }

    fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }
}
