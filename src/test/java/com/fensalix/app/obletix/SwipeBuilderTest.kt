package com.fensalix.app.obletix

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.widgets.ObletixRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 7: the swipe builder shows the user's items one per layer, a swipe changes a layer's item, and
 * next opens the canvas with the items in view.
 */
@RunWith(RobolectricTestRunner::class)
class SwipeBuilderTest {
    @Test
    fun eachLayerShowsTheUsersItems() {
        val user = Jobs.newUser()
        val names = HashMap<String, List<String>>()
        for ((i, layer) in ParseUtils.LAYER_KEYS.withIndex()) {
            val cls = "MyTokens_Layer${i + 1}"
            names[layer] = (1..2).map { n ->
                val item = Seed.create("Item", """"name":"$layer-$n","layer":${i + 1}""")
                val id = Seed.create(cls, """"name":"$layer-$n","image":${Seed.image()},"imageWidth":300,"imageHeight":300,"item":${Seed.ptr("Item", item)}""")
                Seed.create("ActivityItem", """"type":"add","fromUser":${Seed.ptr("_User", user.objectId)},"$layer":${Seed.ptr(cls, id)}""")
                id
            }
        }
        val activity = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("ObletixHostFragment") as ObletixHostFragment
        Jobs.waitFor { ParseUtils.LAYER_KEYS.all { (host.getLayerAdapter(it)?.items?.size ?: 0) == 2 } }
        for (layer in ParseUtils.LAYER_KEYS) {
            assertEquals(names[layer]!!.toSet(), host.getLayerAdapter(layer)!!.items.map { it!!.id }.toSet())
        }

        val layer1 = activity.findViewById<ObletixRecyclerView>(R.id.obletix_recyclerview_layer1)
        val shown = ObletixHostFragment.getSelectedItem(layer1)!!.id
        assertTrue(shown in names["layer1"]!!)

        // The swipe tutorial shows first and a tap closes it; then a swipe to the left brings the
        // layer's other item in.
        val root = activity.window.decorView
        Jobs.waitFor { root.findViewById<View>(R.id.bg_swipe_tutorial) != null }
        drag(root, 100f, 100f, 100f)
        Jobs.waitFor { root.findViewById<View>(R.id.bg_swipe_tutorial) == null }
        val at = IntArray(2).also { layer1.getLocationInWindow(it) }
        drag(root, at[0] + layer1.width * 0.9f, at[0] + layer1.width * 0.1f, at[1] + layer1.height / 2f)
        val other = (names["layer1"]!! - shown).single()
        Jobs.waitFor { ObletixHostFragment.getSelectedItem(layer1)!!.id == other && layer1.getChildAt(0).left == 0 }

        // Next opens the canvas with the item in view on each layer.
        val chosen = ParseUtils.LAYER_KEYS.map { ObletixHostFragment.getSelectedItem(host.getLayerRecycler(it))!!.id }.toSet()
        activity.findViewById<View>(R.id.obletix_next).performClick()
        Jobs.waitFor { host.isComposeCanvasVisible && host.obletixHostModel.canvasViewModel.stickers.value.size == 5 }
        assertEquals(chosen, host.obletixHostModel.canvasViewModel.stickers.value.map { it.layerId }.toSet())
    }

    /** Touches [root] at [x0] and moves to [x1] within 60 ms: a tap when they are equal, else a fling. */
    private fun drag(root: View, x0: Float, x1: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0))
        for (i in 1..5) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 6, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y, 0))
    }
}
