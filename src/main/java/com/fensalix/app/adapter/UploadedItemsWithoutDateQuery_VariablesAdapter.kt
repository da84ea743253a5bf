/*
 * Declares an empty object with no members to adapt any variables.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object UploadedItemsWithoutDateQuery_VariablesAdapter {

}
