/*
 * Runs one deferred action on a FeedFragment's feed. Kind 0 calls scrollToTop, and kind 1
 * smooth-scrolls the list to position 0. Any other kind invalidates the item decorations so they
 * are laid out again.
 */
package com.fensalix.app.fragments

import androidx.recyclerview.widget.RecyclerView

class FeedRunnable(
    val fragment: FeedFragment,
    val kind: Int
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> this.fragment.scrollToTop()
            
            1 -> {
                val recyclerView: RecyclerView = this.fragment.feedRecyclerView
                recyclerView.smoothScrollToPosition(0)
            }
            
            else -> {
                val recyclerView: RecyclerView = this.fragment.feedRecyclerView
                recyclerView.invalidateItemDecorations()
            }
        }
    }
}
