/*
 * Seeds a published Wallpaper row with a name unique to this run. The test builds the host
 * activity and, among the host fragment's children, finds the WallpaperFragment whose argType is
 * "wallpaper". It waits until the sheet's model lists the seeded id and the list shows more than
 * one row, then clicks that row's container. It then polls the canvas view model until the
 * wallpaper at the manager's selected index has the seeded id.
 */
package com.fensalix.app.wallpapers

import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.obletix.ObletixHostFragment
import com.fensalix.app.obletix.Seed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 11: the background sheet lists the server's wallpapers, and the one tapped becomes the outfit's background. */
@RunWith(RobolectricTestRunner::class)
class WallpaperChoiceTest {
    @Test
    fun aChosenWallpaperBecomesTheOutfitBackground() {
        Jobs.newUser()
        // The seed body is a set of JSON fields, and System.nanoTime in the name keeps each run's
        // row separate from earlier ones.
        val id = Seed.create("Wallpaper", """"type":"wallpaper","name":"w${System.nanoTime()}","image":${Seed.image()},"thumbnail_image":${Seed.image()},"publish":true,"order":-1""")
        val activity = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("ObletixHostFragment") as ObletixHostFragment
        val sheet = host.childFragmentManager.fragments.filterIsInstance<WallpaperFragment>()
            .first { it.arguments?.getString("argType") == "wallpaper" }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_wallpapers)
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the wait also
        // requires children in the list, not just data in the model.
        Jobs.waitFor { sheet.model.wallpapers.value.orEmpty().any { it.id == id } && list.childCount > 1 }
        // Takes the model's index of the seeded wallpaper as its adapter position.
        val row = sheet.model.wallpapers.value!!.indexOfFirst { it.id == id }
        (list.findViewHolderForAdapterPosition(row) as WallpaperAdapter.WallpaperViewHolder).container.performClick()

        val canvas = host.obletixHostModel.canvasViewModel
        // getOrNull keeps the poll from failing while the selected index is still outside the
        // loaded list.
        Jobs.waitFor { canvas.wallpapers.value.getOrNull(canvas.wallpaperManager.selectedIndex.value)?.id == id }
        assertEquals(id, canvas.wallpapers.value[canvas.wallpaperManager.selectedIndex.value].id)
    }
}
