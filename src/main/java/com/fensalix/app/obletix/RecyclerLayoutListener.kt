/*
 * Runs once after the recycler container is laid out. It stores the gap between the root's bottom
 * and the container's bottom as the fragment's bottomDrawerOffset.
 */
package com.fensalix.app.obletix

import android.view.ViewTreeObserver

class RecyclerLayoutListener(private val fragment: ObletixHostFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.run {
            obletixRecyclerViewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this@RecyclerLayoutListener)
            bottomDrawerOffset = binding.root.bottom - obletixRecyclerViewContainer.bottom
        }
    }
}
