/*
 * Holds a not-found flag alongside a list of loaded items.
 */
package com.fensalix.app.viewmodels

import com.fensalix.app.pojos.QuickAddItemItem

data class PublicCombinationLoadResult(val notFound: Boolean, val items: ArrayList<QuickAddItemItem>)
