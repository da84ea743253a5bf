package com.fensalix.app.obletix

import androidx.fragment.app.DialogFragment
import com.fensalix.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fensalix.app.obletix.canvas.PostState
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.toast
import com.fensalix.app.utils.trackEventNoParams

/**
 * Error path: shows a toast, tells the activity to dismiss, resets to a new outfit and refreshes
 * the outfits preview. The activity must implement ObletixCollectionCallback, or the cast throws.
 */
class ObletixHostCallback(private val fragment: ObletixHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            // Skipped when the fragment is detached or its state is saved, so the UI is not
            // changed after onSaveInstanceState.
            if (isAdded && !isStateSaved) {
                toast(R.string.error_occurred)

                (requireActivity() as ObletixHostFragment.ObletixCollectionCallback).onDismiss()
                obletixHostModel.canvasViewModel.postState.value = PostState.Creating
                resetToNewOutfit()
                binding.obletixBottomBar.refreshMyOutfitsButtonPreview()
            }
        }
    }
}

/**
 * Same reset as ObletixHostCallback, minus the activity dismissal. SaveOutfitScreenshotCallback
 * passes it to saveOutfit.
 */
class OutfitSavedCallback(private val fragment: ObletixHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            if (isAdded && !isStateSaved) {
                toast(R.string.error_occurred)
                obletixHostModel.canvasViewModel.postState.value = PostState.Creating
                resetToNewOutfit()
                binding.obletixBottomBar.refreshMyOutfitsButtonPreview()
            }
        }
    }
}

class CloseObletixCallback(private val fragment: ObletixHostFragment) : () -> Unit {
    override fun invoke() {
        // The first-close event is tracked only in the first user session. The flag set after
        // tracking keeps it from firing again.
        if (PrefUtils.isFirstUserSession(fragment.context) && !PrefUtils.isObletixFirstClosed(fragment.context)) {
            trackEventNoParams("obletix_closed_first_time")
            PrefUtils.setObletixFirstClosed(fragment.context, true)
        }
        fragment.activity?.finish()
    }
}

class HelpCallback(private val fragment: ObletixHostFragment) : () -> Unit {
    override fun invoke() {
        trackEventNoParams("obletix_help_tapped")
        // Shown through the child fragment manager under the tag "web_view_dialog".
        val dialog: DialogFragment = WebViewDialog.newInstance("https://www.outfit-app.example/tutorials")
        dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, 2131951635)
        dialog.show(fragment.childFragmentManager, "web_view_dialog")
    }
}

class FavoritesCallback(private val fragment: ObletixHostFragment) : () -> Unit {
    override fun invoke() {
        trackEventNoParams("obletix_favorites_opened")
        fragment.run {
            // Favorites only open when all five layer adapters exist and none of them is empty
            val firstLayerAdapter = layer1Adapter ?: return
            // A null items list gives a null size, which is not 0, so it counts as non-empty in
            // these checks.
            if (firstLayerAdapter.items?.size == 0) return
            val secondLayerAdapter = layer2Adapter ?: return
            if (secondLayerAdapter.items?.size == 0) return
            val thirdLayerAdapter = layer3Adapter ?: return
            if (thirdLayerAdapter.items?.size == 0) return
            val fourthLayerAdapter = layer4Adapter ?: return
            if (fourthLayerAdapter.items?.size == 0) return
            val fifthLayerAdapter = layer5Adapter ?: return
            // Also needs an attached activity. Then it toggles the favourites page of the sticker
            // sheet (page 1).
            if (fifthLayerAdapter.items?.size != 0 && activity != null) {
                if (stickersViewBehavior.state == BottomSheetBehavior.STATE_EXPANDED && stickerSheetBinding.viewPager.currentItem == 1) {
                    stickersViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    stickerSheetBinding.viewPager.setCurrentItem(1, true)
                    stickersViewBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
