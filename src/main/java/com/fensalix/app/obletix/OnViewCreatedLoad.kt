package com.fensalix.app.obletix

import com.fensalix.app.obletix.canvas.models.OutfitType
import com.fensalix.app.utils.PrefUtils

suspend fun onViewCreatedLoad(fragment: ObletixHostFragment) {
	val height = PrefUtils.getCurrentCanvasHeightAsync(fragment.requireContext())
	// A nonzero height means an earlier layout stored the canvas size. The outfit choice matches
	// ObletixGlobalLayoutListener, which handles the zero case.
	if (height != 0) {
		val challenge = fragment.challenge
		val publicCombinationId = fragment.publicCombinationId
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
