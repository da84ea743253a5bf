/*
 * Connects an ObletixHostFragment to touch, long-press and activity-result callbacks, and kind
 * chooses which result is handled. onDown dismisses the item popup and onLongPress shows it for
 * layer1. onActivityResult sends collection results (kinds 2 and 3), a picked image Uri (kind 4)
 * or a Boolean result (any other kind) back into the fragment.
 */
package com.fensalix.app.obletix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fensalix.app.activities.UserItemActivity
import com.fensalix.app.obletix.canvas.models.toStickerInfo
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.trackEventNoParams
import com.fensalix.app.widgets.ObletixRecyclerView

class HostCallbacks(val fragment: ObletixHostFragment, val kind: Int) :
    ObletixRecyclerView.OnDownListener, ObletixRecyclerView.OnLongPressListener, ActivityResultCallback<Any?> {

    override fun onDown(): Boolean {
        // The touch is consumed only when the popup was VISIBLE, so that touch only dismisses
        // it.
        if (fragment.llPopup.getVisibility() != View.VISIBLE) {
            return false
        }
        fragment.llPopup.setVisibility(View.GONE)
        fragment.hideObletixOverlay()
        return true
    }

    override fun onActivityResult(obj: Any?) {
        when (kind) {
            2 -> {
                val activityResult = obj as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // A missing extra gives null, and then the result is ignored.
                    val outfitCollection = activityResult.data?.extras?.getParcelable<Parcelable>("EXTRA_COLLECTION") as OutfitCollection?
                    if (outfitCollection != null) {
                        val currentFragment = fragment.stickerPagerAdapter.findItemCollectionFragment().currentChildFragment
                        if (currentFragment is ItemCollectionsFragment) {
                            currentFragment.addNewCollection(outfitCollection)
                        } else {
                            // When the collections fragment is not the current child, the
                            // collection goes to the dialog. If no dialog exists, nothing happens.
                            fragment.itemCollectionsDialog?.forwardCollection(outfitCollection)
                        }
                    }
                }
            }
            3 -> {
                val activityResult = obj as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val outfitCollection = activityResult.data?.extras?.getParcelable<Parcelable>("EXTRA_COLLECTION") as OutfitCollection?
                    if (outfitCollection != null) {
                        val currentFragment = fragment.stickerPagerAdapter.findItemCollectionFragment().currentChildFragment
                        // Kind 3 binds only when the list fragment is showing; otherwise the
                        // returned collection is dropped.
                        if (currentFragment is ItemCollectionsListFragment) {
                            currentFragment.bindCollection(outfitCollection)
                        }
                    }
                }
            }
            4 -> {
                val uri = obj as Uri?
                if (uri != null) {
                    // 0 = wallpaper picked, 5 = sticker image picked
                    when (fragment.pickerRequestSource) {
                        0 -> {
                            val activityResultLauncher = fragment.cropWallpaperLauncher
                            val canvasViewModel = fragment.obletixHostModel.canvasViewModel
                            // Each sticker is converted relative to the current canvas info and
                            // sent to the crop screen with the canvas size.
                            val stickerInfos = canvasViewModel.stickers.value.map {
                                it.toStickerInfo(canvasViewModel.canvasInfo.value)
                            }
                            val stickers = ArrayList(stickerInfos)
                            // If canvas info is missing, both dimensions fall back to 0.
                            val width = canvasViewModel.canvasInfo.value?.width?.toInt() ?: 0
                            val height = canvasViewModel.canvasInfo.value?.height?.toInt() ?: 0
                            // The constructor takes height before width.
                            activityResultLauncher.launch(CropWallpaperInput(stickers, height, width, uri))
                        }
                        5 -> {
                            trackEventNoParams("sticker_image_selected")
                            val intent = Intent(fragment.requireContext(), UserItemActivity::class.java)
                            intent.putExtra("extra_uri", uri)
                            intent.putExtra("extra_origin", "CanvasObletixActivity")
                            fragment.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                // Kind 1 and other kinds expect a Boolean. A false result does nothing.
                if (obj as Boolean) {
                    fragment.launchPhotoPicker()
                }
            }
        }
    }

    override fun onLongPress(x: Float, y: Float) {
        val layer1Recycler = fragment.layer1Recycler
        // The recycler-relative y is moved into parent coordinates by adding the recycler's top,
        // plus 35 converted by Utils.getPx. For example, with top 200, y 50 and getPx returning
        // 105, popupY is 355.
        val popupY = (layer1Recycler?.getTop() ?: 0) + y + Utils.getPx(35.0f)
        // While a challenge is set, long presses show no popup.
        if (fragment.challenge != null) {
            return
        }
        fragment.showItemPopup("layer1", x, popupY)
    }
}
