/*
 * Reacts to observed values for a ProfileFeedFragment, with type choosing how t is read. 0 toggles
 * the new posts button, 1 shows a toast, 2 swaps the empty-state layout, 3 submits rows to
 * postsAdapter, and others drive the progress bar. Each branch casts t, so the observer must watch
 * a source of that type.
 */
package com.fensalix.app.profile

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.ListItem

class ProfileFeedObserver(private val fragment: ProfileFeedFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val viewBinding = fragment.binding
                val b = t as Boolean
                viewBinding.newPostsButton.visibility = if (b) View.VISIBLE else View.GONE
            }
            1 -> {
                val feedFragment = fragment
                val stringResId = t as Int
                Toast.makeText(feedFragment.requireContext(), stringResId, Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val viewBinding = fragment.binding
                val layoutResId = t as Int?
                if (layoutResId != null && layoutResId != -1) {
                    viewBinding.emptyView.visibility = View.VISIBLE
                    // Clearing first keeps repeated emissions from stacking several empty layouts;
                    // inflating with attachToRoot false and then calling addView attaches the view
                    // exactly once.
                    viewBinding.emptyView.removeAllViews()
                    val inflater = LayoutInflater.from(fragment.activity)
                    val view = inflater.inflate(layoutResId, viewBinding.emptyView, false)
                    viewBinding.emptyView.addView(view)
                } else {
                    viewBinding.emptyView.visibility = View.GONE
                }
            }
            3 -> {
                val adapter = fragment.postsAdapter
                val viewBinding = fragment.binding
                val items = t as List<*>?
                viewBinding.swiperefresh.isRefreshing = false
                if (fragment.feedViewModel.type == 5) {
                    // For feed type 5, only FeedItemItem entries are kept, and distinctBy keeps
                    // the first per quickAddItem.id, so A(id x), B(id x), C(id y) gives A, C. A
                    // null list throws here.
                    adapter.submitList(items!!.filterIsInstance<FeedItemItem>().distinctBy{ it.quickAddItem.id })
                } else {
                    @Suppress("UNCHECKED_CAST")
                    adapter.submitList(items as List<ListItem>?)
                }
            }
            else -> {
                val viewBinding = fragment.binding
                val b = t as Boolean
                // INVISIBLE keeps the bar's space in the layout; once loading ends, the swipe
                // refresh spinner is stopped too.
                viewBinding.progressBar.visibility = if (!b) View.INVISIBLE else View.VISIBLE
                if (!b) {
                    viewBinding.swiperefresh.isRefreshing = false
                }
            }
        }
    }
}
