package com.fensalix.app.obletix.canvas

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.Rest
import com.fensalix.app.itemDrawer.ItemDrawerContainerFragment
import com.fensalix.app.itemDrawer.ItemDrawerFragment
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.obletix.ObletixHostFragment
import com.fensalix.app.obletix.PlaceholderObletixFragment
import com.fensalix.app.obletix.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 8: the random outfit fills the canvas (inside its bounds), an item from the drawer goes on it, moving it is recorded,
 * and the top bar's undo and redo walk back and forth.
 */
@RunWith(RobolectricTestRunner::class)
class CanvasJobTest {
    @Test
    fun randomOutfitThenDrawerItemMovedUndoneAndRedone() {
        val user = Jobs.newUser()
        val items = (1..5).map { layer ->
            val token = Seed.create("MyTokens_Layer$layer", """"name":"t$layer","image":${Seed.image()},"imageWidth":300,"imageHeight":300""")
            Seed.create("Item", """"name":"canvas item $layer","layer":$layer,"approved":true,"available":true,"addCount":9,
                "owner":${Seed.ptr("_User", user.objectId)},"imgOriginal":${Seed.image()},"imgCutL":${Seed.image()},
                "width":300,"height":300,"layer$layer":${Seed.ptr("MyTokens_Layer$layer", token)}""")
        }
        val activity = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("ObletixHostFragment") as ObletixHostFragment

        activity.findViewById<View>(R.id.obletix_canvas_button).performClick()
        Jobs.waitFor { activity.supportFragmentManager.fragments.any { it is PlaceholderObletixFragment && it.view != null } }
        val choice = activity.supportFragmentManager.fragments.first { it is PlaceholderObletixFragment } as PlaceholderObletixFragment
        choice.binding.actionCard.performClick()
        Jobs.waitFor { host.obletixHostModel.canvasViewModel.stickers.value.isNotEmpty() }
        val canvas = host.obletixHostModel.canvasViewModel
        // Each sticker is a stand-in item of its own layer, shown by its original image.
        for (sticker in canvas.stickers.value) {
            val item = Rest.call("GET", "classes/Item/${sticker.itemId}", null, null)
            assertEquals("layer${item.getInt("layer")}", sticker.layerKey)
            assertEquals(item.getJSONObject("imgOriginal").getString("url"), sticker.imageUrl)
        }
        // They sit where the transforms put them, inside the canvas.
        val info = canvas.canvasInfo.value
        val density = activity.resources.displayMetrics.density
        for (sticker in canvas.stickers.value) {
            assertTrue(sticker.x > 0 && sticker.y >= 0)
            assertTrue(sticker.x + sticker.width.value * density <= info.width + 1 && sticker.y + sticker.height.value * density <= info.height + 1)
        }
        val before = canvas.stickers.value.size

        val container = host.childFragmentManager.fragments.first { it is ItemDrawerContainerFragment }
        Jobs.waitFor { container.childFragmentManager.findFragmentByTag("ItemDrawerFragment")?.view != null }
        val drawer = container.childFragmentManager.findFragmentByTag("ItemDrawerFragment") as ItemDrawerFragment
        Jobs.waitFor { drawer.itemsAdapter.snapshot().any { it?.item?.note in items } }
        drawer.onStickerMenuClick(drawer.itemsAdapter.snapshot().first { it?.item?.note in items }!!.item, null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.item_actions).performClick()
        Jobs.waitFor { canvas.stickers.value.size == before + 1 }
        val added = canvas.stickers.value.last()

        // A finished drag hands the canvas its sticker at the new place (the gesture itself is not
        // driven here: under Robolectric the sticker sees the finger go down but not the move).
        StickerReplaceAction(canvas.autoSaveManager, canvas.undoRedoManager, canvas.stickers)(added.copy(x = added.x + 60f))
        val moved = canvas.stickers.value.first { it.canvasId == added.canvasId }

        val (_, undo, redo) = topBar(host.binding.composeCanvasObletix)
        click(undo)
        assertEquals(added.x, canvas.stickers.value.first { it.canvasId == added.canvasId }.x)
        click(redo)
        assertEquals(moved.x, canvas.stickers.value.first { it.canvasId == added.canvasId }.x)

        // Touching the stickers one after another leaves the quick actions (four buttons) on one sticker only.
        val view = host.binding.composeCanvasObletix
        val shown = clickables(view).size
        for (sticker in canvas.stickers.value.toList()) {
            // The middle of the sticker's part that the canvas view shows.
            val right = minOf(sticker.x + sticker.width.value * density, view.width.toFloat())
            val bottom = minOf(sticker.y + sticker.height.value * density, view.height.toFloat())
            val at = Offset((sticker.x + right) / 2, (sticker.y + bottom) / 2)
            if (right <= sticker.x || bottom <= sticker.y || clickables(view).any { it.boundsInRoot.contains(at) }) continue
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at.x, at.y, 0))
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(shown + 4, clickables(view).size)
    }

    /** The clickable nodes of every composition under view (the stickers lie in one of their own). */
    private fun clickables(view: View): List<SemanticsNode> =
        ((view as? RootForTest)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty().filter { it.config.contains(SemanticsActions.OnClick) }) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { clickables(group.getChildAt(it)) } }.orEmpty())

    /** The canvas top bar's buttons from left to right: back, undo, redo, done. */
    private fun topBar(canvasView: ViewGroup): List<SemanticsNode> {
        val nodes = (canvasView.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .filter { it.config.contains(SemanticsActions.OnClick) }
        val top = nodes.minOf { it.boundsInRoot.top }
        return nodes.filter { it.boundsInRoot.top == top }.sortedBy { it.boundsInRoot.left }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
