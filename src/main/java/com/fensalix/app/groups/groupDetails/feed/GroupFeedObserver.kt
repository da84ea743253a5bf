/*
 * Applies updates from the group feed's live data to the fragment's views and adapters, with one
 * observer per source chosen by mode. Loading state drives the progress bar and swipe refresh,
 * while the role decides which adapter is attached and what is visible. Posting changes rebuild
 * the posting header, new posts are prepended, retry snackbars are relayed and the empty layout is
 * inflated on demand. Every other mode submits the post list. Each mode casts value to the type it
 * expects, so an observer registered on the wrong source throws.
 */
package com.fensalix.app.groups.groupDetails.feed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import com.fensalix.app.R
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.groups.groupDetails.GroupRole
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.pojos.ListItem

// mode selects which of the fragment's live data this observer handles
class GroupFeedObserver(private val fragment: GroupFeedFragment, private val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val postingAdapter = fragment.postingAdapter
        when (mode) {
            0 -> {
                // The cast throws on null, so this source must always hold a Boolean.
                value as Boolean
                fragment.feedProgressbar.visibility = if (value) View.VISIBLE else View.INVISIBLE
                // The refresh spinner is only cleared when loading ends, and starting a load
                // leaves it unchanged.
                if (!value) {
                    fragment.feedSwipeRefreshLayout.isRefreshing = false
                }
            }
            1 -> {
                value as GroupRole
                // The posting header is rebuilt and fully redrawn on every role change, before
                // either branch swaps adapters.
                postingAdapter.buildItems()
                postingAdapter.notifyDataSetChanged()
                if (value.canPost()) {
                    // Roles that can post get the posting header followed by the posts in one
                    // ConcatAdapter. A new ConcatAdapter is built on each role emission.
                    fragment.feedRecyclerView.adapter = ConcatAdapter(postingAdapter, fragment.postsAdapter)
                    fragment.contentHiddenLayout.visibility = View.GONE
                    // showEmptyView is true when emptyViewId is -1 or unset, and then the list is
                    // shown and the empty layout hidden. Any real layout id reverses this, e.g. -1
                    // shows the list, while a layout id shows the empty layout.
                    val showEmptyView = fragment.feedViewModel.emptyViewId.value?.let { it == -1 } ?: true
                    fragment.feedRecyclerView.visibility = if (showEmptyView) View.VISIBLE else View.GONE
                    fragment.emptyLayout.visibility = if (showEmptyView) View.GONE else View.VISIBLE
                } else {
                    // Other roles get only the posting adapter, but the recycler view is hidden
                    // too, so contentHiddenLayout is the only thing shown.
                    fragment.feedRecyclerView.adapter = postingAdapter
                    fragment.contentHiddenLayout.visibility = View.VISIBLE
                    fragment.feedRecyclerView.visibility = View.GONE
                    fragment.emptyLayout.visibility = View.GONE
                }
            }
            2 -> {
                value as FeedItemPosting?
                fragment.feedViewModel.emptyViewId.value = -1
                postingAdapter.posting = value
                postingAdapter.buildItems()
                postingAdapter.notifyDataSetChanged()
            }
            3 -> {
                // The new item or outfit post is prepended so it appears first. Its sources are
                // then cleared so LiveData redelivering its latest value does not add it twice.
                value as FeedItem?
                value?.let { item ->
                    fragment.feedViewModel.itemsPostingItemLiveData.value = null
                    // A missing list counts as empty. toMutableList makes a new list, so setting
                    // it hands LiveData a fresh instance rather than the one its observers already
                    // hold.
                    val items = (fragment.feedViewModel.feedItems.value ?: emptyList()).toMutableList()
                    items.add(0, item)
                    fragment.feedViewModel.feedItems.value = items
                    // The snackbar goes through postValue, so it is delivered on a later
                    // main-thread pass, after feedItems has been set synchronously.
                    fragment.groupViewModel.snackbarMessage.postValue(R.string.send_posting_request_success)
                    fragment.feedViewModel.itemsAddFeedItemItemLiveData.value = null
                    fragment.feedViewModel.outfitsAddFeedItemItemLiveData.value = null
                }
            }
            4 -> {
                // Retry snackbars from the feed are relayed unchanged to the group-level
                // retrySnackbarMessage.
                value as RetrySnackBar
                fragment.groupViewModel.retrySnackbarMessage.postValue(value)
            }
            5 -> {
                value as Int?
                if (value == null || value == -1) {
                    fragment.emptyLayout.visibility = View.GONE
                } else {
                    // The empty layout shows only for roles that can post, which matches mode 1
                    // hiding it for everyone else.
                    fragment.emptyLayout.visibility = if (fragment.groupViewModel.role.canPost()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // Old content is removed first so repeated emissions do not stack inflated
                    // views.
                    fragment.emptyLayout.removeAllViews()
                    // value is used as a layout resource id. Inflating with attachToRoot false and
                    // then calling addView adds it exactly once, with the parent's layout params.
                    val view = LayoutInflater.from(fragment.activity).inflate(value, fragment.emptyLayout, false)
                    fragment.emptyLayout.addView(view)
                    // Only this layout is customised: its teaser is hidden, and type 12 gets the
                    // outfit illustration and message one, while any other type gets the posting
                    // illustration and message two.
                    if (value == R.layout.view_feed_empty_two) {
                        fragment.emptyLayout.findViewById<View>(R.id.teaser).visibility = View.GONE
                        fragment.emptyLayout.findViewById<ImageView>(R.id.image)
                            .setImageResource(
                                if (fragment.feedViewModel.type == 12) {
                                    R.drawable.ic_outfit_feed_teaser_illustration
                                } else {
                                    R.drawable.ic_posting_feed_teaser_illustration
                                }
                            )
                        fragment.emptyLayout.findViewById<TextView>(R.id.description)
                            .setText(
                                if (fragment.feedViewModel.type == 12) {
                                    R.string.group_feed_no_posts_message_one
                                } else {
                                    R.string.group_feed_no_posts_message_two
                                }
                            )
                    }
                }
            }
            else -> {
                // Any list emission, null included, stops the swipe refresh spinner before the
                // list is submitted.
                value as List<ListItem>?
                fragment.feedSwipeRefreshLayout.isRefreshing = false
                // For type 5 the list must not be null, or value!! throws. Entries that are not
                // FeedItemItem are dropped, e.g. quickAddItem ids [7, 3, 7] leave [7, 3].
                if (fragment.feedViewModel.type == 5) {
                    // keep only the first feed item per item key
                    val filtered = value!!.filterIsInstance<FeedItemItem>().distinctBy { it.quickAddItem.id }
                    fragment.postsAdapter.submitList(filtered)
                } else {
                    // Other types pass the list through unchanged, null included.
                    fragment.postsAdapter.submitList(value)
                }
            }
        }
    }

}
