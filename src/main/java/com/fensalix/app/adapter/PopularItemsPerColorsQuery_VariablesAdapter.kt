/*
 * Declares an empty adapter object that has no variables to write.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object PopularItemsPerColorsQuery_VariablesAdapter
