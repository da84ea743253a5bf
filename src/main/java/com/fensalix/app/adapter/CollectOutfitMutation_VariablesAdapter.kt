/*
 * Declares an empty object, so nothing here writes any mutation variables.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object CollectOutfitMutation_VariablesAdapter {
}
