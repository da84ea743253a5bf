/*
 * A parcelable outcome of picking an outfit to edit: either posted directly, or the chosen public
 * combination's id.
 */
package com.fensalix.app.lorlelio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PickOutfitToEditResult : Parcelable {
    @Parcelize
    object PostedDirectly : PickOutfitToEditResult

    @Parcelize
    data class Picked(val publicCombinationId: String) : PickOutfitToEditResult
}
