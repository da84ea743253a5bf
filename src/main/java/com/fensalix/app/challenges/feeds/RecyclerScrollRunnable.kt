/*
 * Performs a deferred recycler action: kind 0 recomputes item decorations, and every other kind
 * smooth-scrolls to position 0.
 */
package com.fensalix.app.challenges.feeds

class RecyclerScrollRunnable(private val fragment: ChallengesFragment, private val kind: Int) : 
    Runnable {
    override fun run() {
        when(kind) {
        0 -> fragment.recyclerView.invalidateItemDecorations()
        else -> fragment.recyclerView.smoothScrollToPosition(0)
        }
    }
}
