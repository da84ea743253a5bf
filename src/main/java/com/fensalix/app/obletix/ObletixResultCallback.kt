/*
 * Turns events from ObletixHostFragment's canvas into navigation and posting.
 * ObletixResultCallback takes the canvas screenshot and reads the selected wallpaper, sticker
 * infos, elapsed seconds and edit flag from the canvas view model. From these it builds an Intent
 * for OutfitPostingActivity, caches the bitmap under "post_screenshot" and starts that activity.
 * The collection and save-outfit callbacks cache their bitmap under the same key before their own
 * follow-up, so whichever callback ran last decides the cached screenshot. Every class works
 * through the fragment it wraps, and requireContext or requireActivity throw if that fragment is
 * not attached.
 */
package com.fensalix.app.obletix

import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.OnBackPressedCallback
import com.fensalix.app.App
import com.fensalix.app.obletix.canvas.PostState
import com.fensalix.app.obletix.canvas.models.OutfitType
import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.posting.OutfitPostInfo
import com.fensalix.app.posting.OutfitPostingActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Each back press closes only the innermost open element, in this order: sticker sheet,
 * backgrounds sheet, compose canvas (through handleCanvasBack). Otherwise it finishes the
 * activity.
 */
class ObletixBackPressedHandler(private val fragment: ObletixHostFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.run {
            if (stickersViewBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                stickersViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            } else if (wallpaperViewBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                wallpaperViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            } else if (isComposeCanvasVisible) {
                handleCanvasBack(true)
            } else {
                activity?.finish()
            }
        }
    }
}

/**
 * Chooses what kind of post to open from the canvas outfitType and whether the fragment currently
 * holds a challenge.
 */
class ObletixResultCallback(private val fragment: ObletixHostFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        fragment.run {
            val wallpapers = obletixHostModel.canvasViewModel.wallpaperManager.getAllWallpapers()
            // getOrNull means a selected index that is out of range, such as -1, gives null
            // instead of throwing.
            var wallpaper = wallpapers.getOrNull(
                obletixHostModel.canvasViewModel.wallpaperManager.selectedIndex.value
            )
            // The empty wallpaper is posted as no wallpaper
            if (wallpaper == null || wallpaper.id == "emptyFensalixWallpaperId") {
                wallpaper = null
            }

            val outfitType = obletixHostModel.canvasViewModel.outfitType

            // Nullable because a ChallengeOutfit with no challenge gives null, and then nothing
            // below runs.
            val intent: Intent? = when (outfitType) {
                is OutfitType.NewOutfit -> {
                    val items = obletixHostModel.canvasViewModel.getStickerInfos()
                    val time = obletixHostModel.canvasViewModel.getElapsedTime().inWholeSeconds

                    // NewOutfit and SwipeObletixOutfit build the same Feed info with false as
                    // first argument, while the collection and rando fallback passes true.
                    val postInfo = OutfitPostInfo.Feed(
                        false,
                        wallpaper,
                        items,
                        time,
                        obletixHostModel.canvasViewModel.isEdited.value
                    )

                    Intent(requireContext(), OutfitPostingActivity::class.java).apply {
                        putExtra("extra_post_info", postInfo)
                    }
                }
                is OutfitType.SwipeObletixOutfit -> {
                    val items = obletixHostModel.canvasViewModel.getStickerInfos()
                    val time = obletixHostModel.canvasViewModel.getElapsedTime().inWholeSeconds

                    val postInfo = OutfitPostInfo.Feed(
                        false,
                        wallpaper,
                        items,
                        time,
                        obletixHostModel.canvasViewModel.isEdited.value
                    )

                    Intent(requireContext(), OutfitPostingActivity::class.java).apply {
                        putExtra("extra_post_info", postInfo)
                    }
                }
                is OutfitType.ChallengeOutfit -> {
                    // For example, a ChallengeOutfit opened while challenge is null yields a null
                    // intent: no bitmap is cached, postState is left unchanged and no activity
                    // starts.
                    challenge?.let { challenge -> challengePostIntent(challenge.id, wallpaper) }
                }
                is OutfitType.CollectionOutfit,
                OutfitType.RandoOutfit -> {
                    // Collection and rando outfits are posted to the challenge whenever the
                    // fragment holds one.
                    challenge?.let { challenge -> challengePostIntent(challenge.id, wallpaper) } ?: run {
                        // Reached only when challenge is null.
                        val items = obletixHostModel.canvasViewModel.getStickerInfos()
                        val time = obletixHostModel.canvasViewModel.getElapsedTime().inWholeSeconds

                        val postInfo = OutfitPostInfo.Feed(
                            true,
                            wallpaper,
                            items,
                            time,
                            obletixHostModel.canvasViewModel.isEdited.value
                        )

                        Intent(requireContext(), OutfitPostingActivity::class.java).apply {
                            putExtra("extra_post_info", postInfo)
                        }
                    }
                }
            }

            // The bitmap is cached and postState reset only once an Intent exists, so the posting
            // screen always finds this screenshot in the cache.
            intent?.let {
                App.getApp().addBitmapToCache("post_screenshot", bitmap)
                obletixHostModel.canvasViewModel.postState.value = PostState.Creating
                // Started through the activity, so the result for request code 1 arrives in the
                // activity's onActivityResult, not in the fragment's.
                requireActivity().startActivityForResult(
                    it,
                    1
                )
            }
        }
    }
}

/**
 * The posting screen's intent for an entry to [challengeId] (OutfitPostInfo.Challenge, which
 * OutfitPostingViewModel.postOutfitToChallenge posts).
 */
private fun ObletixHostFragment.challengePostIntent(challengeId: String, wallpaper: Wallpaper?): Intent {
    // Same sticker infos, elapsed seconds and edit flag as the Feed variant, with the challenge id
    // in place of the boolean.
    val postInfo = OutfitPostInfo.Challenge(
        challengeId,
        wallpaper,
        obletixHostModel.canvasViewModel.getStickerInfos(),
        obletixHostModel.canvasViewModel.getElapsedTime().inWholeSeconds,
        obletixHostModel.canvasViewModel.isEdited.value
    )
    return Intent(requireContext(), OutfitPostingActivity::class.java).apply {
        putExtra("extra_post_info", postInfo)
    }
}

class ComposeCanvasVisibilityCallback(private val fragment: ObletixHostFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            // Reads outfitType at call time, so the canvas is shown for whatever type the view
            // model holds when visibility turns on.
            fragment.showCanvasFor(fragment.obletixHostModel.canvasViewModel.outfitType)
        } else {
            fragment.hideCanvas()
        }
    }
}

/**
 * Caches the screenshot first, so the activity already finds it when onCollectionAdded runs.
 */
class CollectionScreenshotCallback(private val fragment: ObletixHostFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmapRich: Bitmap) {
        // The activity must implement ObletixCollectionCallback, or this cast throws.
        App.getApp().addBitmapToCache("post_screenshot", bitmapRich)
        (fragment.requireActivity() as ObletixHostFragment.ObletixCollectionCallback).onCollectionAdded()
    }
}

class SaveOutfitScreenshotCallback(private val fragment: ObletixHostFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmapRich: Bitmap) {
        App.getApp().addBitmapToCache("post_screenshot", bitmapRich)
        // The screenshot is cached before the collection outfit is updated.
        fragment.obletixHostModel.canvasViewModel.updateCollectionOutfit(ObletixHostCallback(fragment))
    }
}
