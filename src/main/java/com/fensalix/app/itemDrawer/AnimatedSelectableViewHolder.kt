/*
 * Contract for view holders that animate changes to their selected state.
 */
package com.fensalix.app.itemDrawer

interface AnimatedSelectableViewHolder {

    fun setSelectedAnimated(selected: Boolean)

    fun clearSelectionAnimation()
}
