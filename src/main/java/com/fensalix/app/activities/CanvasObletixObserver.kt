/*
 * Routes each LiveData emission to CanvasObletixActivity according to the type fixed at
 * construction, casting the untyped data to what that branch expects. Types 0, 1, 4, 5 and 6
 * update the canvas, post a wallpaper event, or show a dialog or hint. Types 2 and 3 follow the
 * update and save flows through Loading, Error and Success, and any other type refreshes the empty
 * state. The save and update branches read and clear the shouldShowNetworkError and
 * shouldCloseActivityAfterSavingOutfit flags that SaveOutfitDialogClickListener sets before it
 * starts a request. Data of the wrong type for a branch throws ClassCastException.
 */
package com.fensalix.app.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import com.fensalix.app.App
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.celebrations.CelebrationDialogFragment
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.dialogs.FensalixAlertDialog
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.utils.toast
import com.fensalix.app.utils.trackSaveOutfitSaved
import com.fensalix.app.viewmodels.ObletixViewModel
import com.fensalix.app.wallpapers.WallpaperFragment
import org.greenrobot.eventbus.EventBus

class CanvasObletixObserver(val activity: CanvasObletixActivity, private val type: Int): Observer<Any?> {

    override fun onChanged(data: Any?) {
        when(type) {
            // The cast is non-null, so a null emission here throws instead of being skipped.
            0 -> activity.stickersView.addSticker(data as StickerInfo, true)
            1 -> activity.scrollBackgroundTo(data as Int)
            2 -> {
                val state = data as ObletixViewModel.UpdateOutfitState
                when (state) {
                    ObletixViewModel.UpdateOutfitState.Loading -> activity.progressBar.visibility = View.VISIBLE
                    ObletixViewModel.UpdateOutfitState.Error -> {
                        activity.progressBar.visibility = View.GONE
                        // Comparing with true treats a null flag as false. Clearing the flag first
                        // means one flagged request shows the offline dialog at most once.
                        if (activity.model.shouldShowNetworkError == true) {
                            activity.model.shouldShowNetworkError = false
                            // The dialog appears only when the device is offline; an update error
                            // while online just hides the progress bar.
                            if (!App.getApp().isOnline()) {
                                FensalixAlertDialog.newInstance(
                                    activity.getString(2131886622),
                                    activity.getString(2131886618)
                                ).show(activity.supportFragmentManager, "fensalix_alert_dialog")
                            }
                        }
                    }
                    ObletixViewModel.UpdateOutfitState.Success -> {
                        activity.toast(2131887701)
                        activity.progressBar.visibility = View.GONE
                        val returnIntent = Intent()
                        // Hands back the combination id the activity was started with, or null if
                        // that extra was absent.
                        returnIntent.putExtra(
                            "arg_public_combination_id",
                            activity.intent.getStringExtra("arg_public_combination_id")
                        )
                        // The result is set before finish so that the caller receives RESULT_OK
                        // together with the id.
                        activity.setResult(Activity.RESULT_OK, returnIntent)
                        activity.finish()
                    }
                }
            }
            3 -> {
                when (val state = data as ObletixViewModel.SaveOutfitState) {
                    is ObletixViewModel.SaveOutfitState.Success -> {
                        activity.myOutfitsRedDot.visibility = View.VISIBLE
                        trackSaveOutfitSaved(state.collectionName)
                        activity.progressBar.visibility = View.GONE
                        // The activity closes only when the save flow asked for it; otherwise the
                        // canvas stays open after a save.
                        if (activity.model.shouldCloseActivityAfterSavingOutfit == true) {
                            activity.finish()
                        }
                    }
                    is ObletixViewModel.SaveOutfitState.Error -> {
                        activity.progressBar.visibility = View.GONE

                        // Reset closing logic
                        activity.model.shouldCloseActivityAfterSavingOutfit = false

                        // When the network flag was set, the error message is never toasted, even
                        // if the device turns out to be online.
                        if (activity.model.shouldShowNetworkError == true) {
                            activity.model.shouldShowNetworkError = false
                            if (!App.getApp().isOnline()) {
                                FensalixAlertDialog.newInstance(
                                    activity.getString(2131886622),
                                    activity.getString(2131886618)
                                ).show(activity.supportFragmentManager, "fensalix_alert_dialog")
                            }
                        } else if (!state.message.isBlank()) {
                            // Reached only for unflagged errors whose message is not blank.
                            activity.toast(state.message)
                        }
                    }
                    is ObletixViewModel.SaveOutfitState.Loading -> {
                        activity.progressBar.visibility = View.VISIBLE
                    }
                }
            }
            4 -> {
                val item = data as WallpaperItem
                val event = WallpaperFragment.AddWallpaperEvent(
                    item.imageUrl,
                    activity.fromActivity,
                    false
                )
                // The event goes through the default EventBus to whichever subscriber handles
                // AddWallpaperEvent, carrying the image URL and the activity's fromActivity.
                EventBus.getDefault().post(event)
            }
            // The nullable cast with let means a null emission shows no dialog.
            5 -> {
                (data as CelebrationData?)?.let {
                    CelebrationDialogFragment.newInstance(it).show(activity.supportFragmentManager, "CelebrationDialogFragment")
                }
            }
            // As with type 5, null is ignored; otherwise the challenge's truncated name fills a
            // string resource that is rendered as HTML into the hint.
            6 -> (data as Challenge?)?.let {
                val text = activity.resources.getString(
                    2131887656,
                    it.truncatedName()
                )
                // API 24 and later take an explicit mode, LEGACY here; older versions have only
                // the deprecated one-argument fromHtml.
                activity.txtCanvasObletixHint.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(text)
                }
            }
            else -> activity.updateEmptyState(data as Int?, activity.getSelectedWallpaperItem())
        }
    }
}
