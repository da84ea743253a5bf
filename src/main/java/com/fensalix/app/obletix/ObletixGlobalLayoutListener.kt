/*
 * Runs once after the root's first layout. If no canvas height is stored yet, it saves the
 * measured canvas size in preferences and then picks which outfit to apply. The outfit choice
 * matches onViewCreatedLoad, which covers the case where a height was already stored.
 */
package com.fensalix.app.obletix

import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fensalix.app.obletix.canvas.models.OutfitType
import com.fensalix.app.utils.PrefUtils

class ObletixGlobalLayoutListener(
    private val rootLayout: CoordinatorLayout,
    private val fragment: ObletixHostFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first means later layout passes skip this work.
        rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (PrefUtils.getCurrentCanvasHeight(fragment.requireContext()) == 0
            || PrefUtils.getCurrentCanvasHeight(fragment.requireContext()) == 0
        ) {
            val h = fragment.binding.composeCanvasObletix.height
            val w = fragment.binding.composeCanvasObletix.width
            // Zero means the canvas has not been measured, so only positive sizes are saved; the
            // outfit is still chosen either way.
            if (w > 0 && h > 0) {
                PrefUtils.setCurrentCanvasHeight(fragment.requireContext(), h)
                PrefUtils.setCurrentCanvasWidth(fragment.requireContext(), w)
            }
            val challenge = fragment.challenge
            val publicCombinationId = fragment.publicCombinationId
            // A public combination wins over a challenge. A new outfit is shown on the canvas only
            // when an autosaved item exists.
            when {
                publicCombinationId != null -> {
                    val type = OutfitType.CollectionOutfit(publicCombinationId = publicCombinationId, loadOutfit = true)
                    fragment.applyOutfitType(type)
                    fragment.showCanvasFor(type)
                }
                challenge != null -> fragment.applyOutfitType(OutfitType.ChallengeOutfit(challenge.id))
                else -> {
                    val type = OutfitType.NewOutfit
                    fragment.applyOutfitType(type)
                    if (fragment.obletixHostModel.canvasViewModel.autoSaveManager.hasAutoSavedItem) fragment.showCanvasFor(type)
                }
            }
        }
    }
}
