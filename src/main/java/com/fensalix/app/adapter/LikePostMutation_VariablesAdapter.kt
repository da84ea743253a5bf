/*
 * Declares an empty adapter object that has no members at all.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object LikePostMutation_VariablesAdapter
