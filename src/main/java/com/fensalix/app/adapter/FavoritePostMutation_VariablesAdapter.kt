package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred

/**
 * @see com.fensalix.app.FavoritePostMutation
 */
@StabilityInferred(parameters = 0)
object FavoritePostMutation_VariablesAdapter {
}
