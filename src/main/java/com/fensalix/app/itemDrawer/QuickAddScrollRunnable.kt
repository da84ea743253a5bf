package com.fensalix.app.itemDrawer

import timber.log.Timber

/**
 * Scrolls the quick-add list back to its start when [position] is below 45.
 * [type] does not change the behaviour.
 */
class QuickAddScrollRunnable(
    val position: Int,
    val fragment: ItemDrawerFragment,
    val type: Int
) : Runnable {
    override fun run() {
        val currentPosition = position
        // Only positions 0 to 44 scroll; negative positions are ignored.
        if (currentPosition >= 0 && currentPosition < 45) {
            try {
                // Skips the scroll when the list is empty.
                if (fragment.itemsAdapter.itemCount > 0) {
                    fragment.quickAddItemList.scrollToPosition(0)
                }
            } catch (e: Exception) {
                // Exceptions are logged and swallowed, so run never throws.
                Timber.e(e)
            }
        }
    }
}
