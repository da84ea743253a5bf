/*
 * Seeds a layer-5 token and an owned Item referencing it, then opens ObletixHostActivity and
 * selects the sticker tab that shows a StickerFragment. It waits until the seeded item is in the
 * sticker adapter's list and long-presses its row. It then picks the dialog's without-border
 * option and polls the canvas model until a sticker carries the item's id.
 */
package com.fensalix.app.fragments

import android.view.View
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.obletix.ObletixHostFragment
import com.fensalix.app.obletix.Seed
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Stickers: one of the user's own stickers, chosen on the drawer's stickers page, lands on the canvas. */
@RunWith(RobolectricTestRunner::class)
class StickerFragmentJobTest {
    @Test
    fun aChosenStickerLandsOnTheCanvas() {
        val user = Jobs.newUser()
        val token = Seed.create("MyTokens_Layer5", """"name":"own","image":${Seed.image()}""")
        // Owned by the new user and pointing at the token through layer5, so it is one of the
        // user's own stickers.
        val item = Seed.create("Item", """"name":"own sticker","layer":5,"approved":true,"available":true,"owner":${Seed.ptr("_User", user.objectId)},
            "imgCutL":${Seed.image()},"width":300,"height":300,"layer5":${Seed.ptr("MyTokens_Layer5", token)}""")
        val activity = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("ObletixHostFragment") as ObletixHostFragment

        host.stickerSheetBinding.tvStickerTab4.performClick()
        Jobs.waitFor { host.childFragmentManager.fragments.any { it is StickerFragment && it.view != null } }
        val page = host.childFragmentManager.fragments.first { it is StickerFragment } as StickerFragment
        // Adapter entries are matched to the seeded item through their note field, which is
        // compared with the item's id.
        Jobs.waitFor { page.stickerAdapter.currentList.any { it.note == item } }
        val position = page.stickerAdapter.currentList.indexOfFirst { it.note == item }
        page.recyclerView.scrollToPosition(position)
        Jobs.waitFor { page.recyclerView.findViewHolderForAdapterPosition(position) != null }
        // The row only exists once it is scrolled into view; a long press opens the dialog that
        // offers the border choice.
        page.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sticker_without_border_button).performClick()
        // The canvas model's sticker list is polled until it holds a sticker with the item's id.
        Jobs.waitFor { host.obletixHostModel.canvasViewModel.stickers.value.any { it.itemId == item } }
    }
}
