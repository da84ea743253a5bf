/*
 * Handles feed-screen button clicks: kind 0 refreshes the adapter, and any other kind reloads
 * through the view model.
 */
package com.fensalix.app.feed.discovered

import android.view.View

class DiscoveredFeedClickListener(val fragment: DiscoveredFeedFragment,
                                  private val kind: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.adapter.refresh()
            }

            else -> {
                fragment.viewModel.loadFeedItems()
                // Scrolls to the top so the reloaded items show first.
                fragment.feedRecyclerView.scrollToPosition(0)
                fragment.btnNewPosts.visibility = View.GONE
            }
        }
    }
}
