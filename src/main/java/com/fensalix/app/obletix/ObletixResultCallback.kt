package com.fensalix.app.obletix

import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.OnBackPressedCallback
import com.fensalix.app.App
import com.fensalix.app.Resource
import com.fensalix.app.activities.AbsObletixActivity
import com.fensalix.app.obletix.canvas.PostState
import com.fensalix.app.obletix.canvas.models.OutfitType
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.posting.OutfitPostInfo
import com.fensalix.app.posting.OutfitPostingActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.time.Duration.Companion.seconds

/**
 * Each back press closes only the innermost open element, in this order: favorites detail,
 * favorites panel, sticker sheet, options sheet, compose canvas. Otherwise it finishes the
 * activity.
 */
class ObletixBackPressedHandler(private val fragment: ObletixHostFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.run {
            if (isFavoritesDetailOpen) {
                (activity as AbsObletixActivity?)?.favoritesPanel?.closeDetail()
                (activity as AbsObletixActivity?)?.onFavoritesDetailClosed()
            } else if (isFavoritesOpen) {
                (activity as AbsObletixActivity?)?.favoritesPanel?.close()
            } else if (stickerSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                // The third sticker page gets the chance to handle the back press first
                if (stickerViewPager.currentItem == 2) {
                    // The sheet is hidden only when that page does not consume the back press.
                    if (!stickerPagerAdapter.lastPageFragment.handleBackPressed()) {
                        stickerSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                } else {
                    stickerSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            } else if (optionsSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                optionsSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            } else if (isComposeCanvasVisible()) {
                setComposeCanvasVisible(false)
            } else {
                activity?.finish()
            }
        }
    }
}

/**
 * Builds the posting intent for the captured canvas bitmap. When no intent results, e.g. a
 * challenge outfit with no challenge, nothing is cached or started and postState is left
 * unchanged.
 */
class ObletixResultCallback(private val fragment: ObletixHostFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        fragment.run {
            val wallpapers = obletixHostModel.canvasViewModel.wallpaperState.wallpapers
            // getOrNull makes an out-of-range selectedIndex count as no wallpaper.
            var wallpaper = wallpapers.getOrNull(
                obletixHostModel.canvasViewModel.wallpaperState.selectedIndex.value
            )
            // The empty wallpaper is posted as no wallpaper
            if (wallpaper == null || wallpaper.id == "emptyFensalixWallpaperId") {
                wallpaper = null
            }

            val outfitType = obletixHostModel.canvasViewModel.currentOutfitType

            val intent: Intent? = when (outfitType) {
                is OutfitType.NewOutfit -> {
                    val items = obletixHostModel.canvasViewModel.getCanvasItems()
                    val time = obletixHostModel.canvasViewModel.getEditingTimeSeconds()

                    // New and swipe outfits pass false as the first Feed argument. Collection and
                    // rando outfits without a challenge pass true.
                    val postInfo = OutfitPostInfo.Feed(
                        false,
                        wallpaper,
                        items,
                        time.seconds,
                        obletixHostModel.canvasViewModel.editorState.isEdited
                    )

                    Intent(requireContext(), OutfitPostingActivity::class.java).apply {
                        putExtra("extra_post_info", postInfo)
                    }
                }
                is OutfitType.SwipeObletixOutfit -> {
                    val items = obletixHostModel.canvasViewModel.getCanvasItems()
                    val time = obletixHostModel.canvasViewModel.getEditingTimeSeconds()

                    val postInfo = OutfitPostInfo.Feed(
                        false,
                        wallpaper,
                        items,
                        time.seconds,
                        obletixHostModel.canvasViewModel.editorState.isEdited
                    )

                    Intent(requireContext(), OutfitPostingActivity::class.java).apply {
                        putExtra("extra_post_info", postInfo)
                    }
                }
                is OutfitType.ChallengeOutfit -> {
                    challenge?.let { challenge ->
                        buildPostIntent(
                            challenge,
                            bitmap
                        )
                    }
                }
                is OutfitType.CollectionOutfit,
                OutfitType.RandoOutfit -> {
                    // Collection and rando outfits use the challenge post intent whenever the
                    // fragment holds a challenge.
                    challenge?.let { challenge ->
                        buildPostIntent(
                            challenge,
                            bitmap
                        )
                    } ?: run {
                        val items = obletixHostModel.canvasViewModel.getCanvasItems()
                        val time = obletixHostModel.canvasViewModel.getEditingTimeSeconds()

                        val postInfo = OutfitPostInfo.Feed(
                            true,
                            wallpaper,
                            items,
                            time.seconds,
                            obletixHostModel.canvasViewModel.editorState.isEdited
                        )

                        Intent(requireContext(), OutfitPostingActivity::class.java).apply {
                            putExtra("extra_post_info", postInfo)
                        }
                    }
                }
            }

            intent?.let {
                // The bitmap is cached before the activity starts. "post_screenshot" is shared
                // with the screenshot callbacks below, so each capture overwrites the previous
                // one.
                App.getApp().addBitmapToCache("post_screenshot", bitmap)
                obletixHostModel.canvasViewModel.postState.value = PostState.Creating
                // Started from the activity with request code 1, so the result arrives in the
                // activity's onActivityResult, not the fragment's.
                requireActivity().startActivityForResult(
                    it,
                    1
                )
            }
        }
    }
}

class ComposeCanvasVisibilityCallback(private val fragment: ObletixHostFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.setComposeCanvasVisible(visible)
    }
}

class CollectionScreenshotCallback(private val fragment: ObletixHostFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmapRich: Bitmap) {
        // The activity must implement ObletixCollectionCallback, or this cast throws.
        App.getApp().addBitmapToCache("post_screenshot", bitmapRich)
        (fragment.requireActivity() as ObletixHostFragment.ObletixCollectionCallback).onOutfitCaptured()
    }
}

class SaveOutfitScreenshotCallback(private val fragment: ObletixHostFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmapRich: Bitmap) {
        App.getApp().addBitmapToCache("post_screenshot", bitmapRich)
        // The screenshot is cached before saveOutfit is called.
        fragment.obletixHostModel.canvasViewModel.saveOutfit(OutfitSavedCallback(fragment))
    }
}

class QuickAddItemRemoveResultHandler(private val item: QuickAddItemItem) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        // Only status 0 clears the added id and time. On other statuses the item keeps them.
        if (result.status == 0) {
            item.addedItemId = null
            item.addedAt = null
            DbHelper.setQuickAddItemAdded(item.id, false, null, null, item.sourceType)
        }
    }
}

class RootSnackbarCallback(private val fragment: ObletixHostFragment) : () -> Unit {
    override fun invoke() {
        showRootSnackbar(fragment.binding.root, fragment)
    }
}

class RootPopupCallback(private val fragment: ObletixHostFragment) : () -> Unit {
    override fun invoke() {
        showRootPopup(fragment.binding.root, fragment)
    }
}

class ResetEditingCallback(private val fragment: ObletixHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.resetEditingState()
        fragment.refreshEditingState()
    }
}
