/*
 * Declares an empty adapter object that has no members and no conversion code.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object SearchChallengesQuery_VariablesAdapter
