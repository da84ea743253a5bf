/*
 * Handles clicks on the host fragment, and kind chooses the action. The actions are: hide the
 * wallpaper or sticker bottom sheet; scroll the sticker pager to page 0, 1, 2 or 3, with two kinds
 * per page; act on the item popup; cancel a pending save; or open a new outfit. The popup actions
 * read the layer key from the popup's tag, so the tag must hold a String when they run.
 */
package com.fensalix.app.obletix

import android.view.View
import com.fensalix.app.adapters.ObletixAdapter
import com.fensalix.app.fragments.UserItemAdjustFragment
import com.fensalix.app.utils.trackItemRemoved
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.greenrobot.eventbus.EventBus

class HostClickListener(val fragment: ObletixHostFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.wallpaperViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            1 -> fragment.stickerSheetBinding.viewPager.setCurrentItem(2, true)
            2 -> fragment.stickerSheetBinding.viewPager.setCurrentItem(2, true)
            3 -> fragment.stickerSheetBinding.viewPager.setCurrentItem(3, true)
            4 -> fragment.stickerSheetBinding.viewPager.setCurrentItem(3, true)
            5 -> fragment.wallpaperViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            6 -> fragment.stickersViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            7 -> fragment.stickerSheetBinding.viewPager.setCurrentItem(0, true)
            8 -> fragment.stickerSheetBinding.viewPager.setCurrentItem(0, true)
            9 -> fragment.stickerSheetBinding.viewPager.setCurrentItem(1, true)
            10 -> fragment.stickerSheetBinding.viewPager.setCurrentItem(1, true)
            11 -> fragment.hideObletixOverlay()
            12 -> fragment.onSendClicked()
            13 -> {
                fragment.llPopup.setVisibility(View.GONE)
                fragment.hideObletixOverlay()
                // A missing or non-String tag makes this cast throw.
                val layerRecycler = fragment.getLayerRecycler(fragment.llPopup.getTag() as String)
                if (layerRecycler != null) {
                    val obletixAdapter = layerRecycler.getAdapter() as ObletixAdapter?
                    if (obletixAdapter != null) {
                        // The removed item is the first visible one in that layer. The !! throws
                        // if the adapter returns no item at that position.
                        val itemQuick = obletixAdapter.getItem(layerRecycler.getFirstVisibleItemPosition())!!
                        fragment.removeItem(itemQuick)
                        trackItemRemoved(itemQuick.id)
                    }
                }
            }
            14 -> {
                fragment.llPopup.setVisibility(View.GONE)
                fragment.hideObletixOverlay()
                fragment.openQuickAdd(fragment.llPopup.getTag() as String)
            }
            15 -> {
                // The delayed runnable is cancelled first so it cannot clear the sticky event or
                // the handler fields while the save is handled here.
                val handler = fragment.delayedHandler
                if (handler != null) {
                    val runnable = fragment.pendingRunnable
                    if (runnable != null) {
                        handler.removeCallbacks(runnable)
                    }
                    fragment.delayedHandler = null
                    fragment.pendingRunnable = null
                }
                val saveUserItemEvent = EventBus.getDefault().getStickyEvent(UserItemAdjustFragment.SaveUserItemEvent::class.java) as UserItemAdjustFragment.SaveUserItemEvent?
                if (saveUserItemEvent != null) {
                    // The event's layerIndex is set to -1 before it is handed to the fragment.
                    saveUserItemEvent.layerIndex = -1
                    fragment.handleSaveUserItemEvent(saveUserItemEvent)
                }
            }
            // Kind 16 opens a new outfit. Every kind above 16 toggles the wallpapers drawer.
            16 -> fragment.openNewOutfit()
            else -> fragment.toggleWallpapersDrawer(fragment.binding.root)
        }
    }
}
