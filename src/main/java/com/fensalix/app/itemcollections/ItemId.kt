/*
 * Holds a layer id and an item id as one comparable value.
 */
package com.fensalix.app.itemcollections

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ItemId(val myTokenLayerId: String, val itemId: String)
