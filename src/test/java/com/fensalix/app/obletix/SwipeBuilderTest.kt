package com.fensalix.app.obletix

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

/** Job 7: the swipe builder shows the user's items one per layer. */
@RunWith(RobolectricTestRunner::class)
class SwipeBuilderTest {
    @Test
    fun eachLayerShowsTheUsersItems() {
        val user = Jobs.newUser()
        val names = HashMap<String, List<String>>()
        for ((i, layer) in ParseUtils.LAYER_KEYS.withIndex()) {
            val cls = "MyTokens_Layer${i + 1}"
            names[layer] = (1..2).map { n ->
                val id = Seed.create(cls, """"name":"$layer-$n","image":${Seed.image()},"imageWidth":300,"imageHeight":300""")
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

        val shown = ObletixHostFragment.getSelectedItem(activity.findViewById<ObletixRecyclerView>(R.id.obletix_recyclerview_layer1))
        assertTrue(shown!!.id in names["layer1"]!!)
    }
}
