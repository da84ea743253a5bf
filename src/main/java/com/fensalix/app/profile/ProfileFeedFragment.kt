/*
 * Shows a profile feed as a three-column grid of posts, driven by a FeedViewModel that onCreate
 * fills from the fragment arguments. onViewCreated binds the view model's live data to the
 * new-posts button, snackbar, empty view, progress bar and adapter list. A scroll listener both
 * reports scroll position to the host and asks for more items near the end. The host activity must
 * implement ProfileFeedListener, checked in onAttach, and it receives outfit opens and scroll
 * changes. Loading starts on resume or trackPage, and onPause stops the check and saves the view
 * model to cache.
 */
package com.fensalix.app.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.fensalix.app.R
import com.fensalix.app.databinding.FragmentFeedBinding
import com.fensalix.app.feed.FeedViewModel
import com.fensalix.app.fragments.base.TrackablePagerFragment
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.ListItem
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.SnackbarMessage
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar

class ProfileFeedFragment : Fragment(), TrackablePagerFragment, ProfilePostsAdapter.ProfileOverviewFeedAdapterListener {

    // ==========================================================================================
    // FIELDS AND PROPERTIES
    // ==========================================================================================
    internal val postsAdapter = ProfilePostsAdapter(this)
    /**
     * Assigned only in onCreateView; reading it before then throws because it is lateinit.
     */
    internal lateinit var binding: FragmentFeedBinding
    internal lateinit var profileFeedCallback: ProfileFeedListener

    /** Implements [ProfilePostsAdapter.ProfileOverviewFeedAdapterListener.onItemClicked] */
    override fun onItemClicked(item: FeedItemItem) {
        // shop item clicked
        startActivity(
            Intent(activity, SingleItemActivity::class.java).also {
                // The single-item screen gets the id of the item's quickAddItem, not of the feed
                // item itself.
                it.putExtra("arg_item_id", item.quickAddItem.id)
            }
        )
    }

    /**
     * Created on first access: shared with the activity for the posts tab (type 8), scoped to this
     * fragment otherwise. onCreate copies the arguments into it before any view observes it.
     */
    val feedViewModel by lazy {
        FeedViewModelInitializer(this).invoke() as FeedViewModel
    }

    // ==========================================================================================
    // PUBLIC METHODS
    // ==========================================================================================
    /** Implements [ProfilePostsAdapter.ProfileOverviewFeedAdapterListener.onOutfitClicked] */
    override fun onOutfitClicked(outfit: FeedItemOutfit) {
        // Nothing opens if the user name argument or the view model's userId is missing.
        // requireNotNull throws if the fragment has no arguments at all.
        profileFeedCallback.onOutfitOpened(outfit.id, requireNotNull(arguments).getString("arg_user_name") ?: return, feedViewModel.userId ?: return)
    }

    /**
     * Runs before onCreate, so the callback exists for every later handler; a host that does not
     * implement the interface fails here.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        profileFeedCallback = if (activity is ProfileFeedListener) {
            activity
        } else {
            throw IllegalArgumentException("The activity hosting this fragment must implement ProfileFeedListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // read arguments
        val arguments = arguments
        // The type is -1 only when there are no arguments; a bundle without the key yields 0.
        val type = arguments?.getInt(ARG_TYPE) ?: -1
        feedViewModel.type = type
        feedViewModel.showItems = arguments?.getBoolean(ARG_SHOW_ITEMS, true) ?: true

        // if we have user id argument, write it to userId for loading the feed items
        if (arguments != null) {
            // userId and shopName are written only when present, so a shared view model keeps
            // earlier values otherwise. fromMe is always reset, to false when missing.
            arguments.getString(ARG_USER_ID)?.let { feedViewModel.userId = it }
            feedViewModel.fromMe = arguments.getBoolean(ARG_FROM_ME, false)
            arguments.getString(ARG_SHOP_NAME)?.let { feedViewModel.shopName = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_feed, container, false)

        // bind the views; missingId is the one reported when a required view is absent
        var missingId = R.id.new_posts_button
        // Each step moves missingId to the next required view before looking it up, so on failure
        // it names the first view not found. For example, if the progress bar is absent, the chain
        // stops with missingId equal to progress_bar.
        val newPostsButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.new_posts_button)
        if (newPostsButton != null) {
            missingId = R.id.nested_scroll_view
            if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nested_scroll_view) != null) {
                missingId = R.id.empty_view
                val emptyView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.empty_view)
                if (emptyView != null) {
                    // The root is cast directly, so a layout whose root is not a CoordinatorLayout
                    // throws ClassCastException here.
                    val root = view as CoordinatorLayout
                    missingId = R.id.progress_bar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                    if (progressBar != null) {
                        missingId = R.id.recycler_view
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                        if (recyclerView != null) {
                            missingId = R.id.swiperefresh
                            val swiperefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swiperefresh)
                            if (swiperefresh != null) {
                                binding = FragmentFeedBinding(root, newPostsButton, emptyView, progressBar, recyclerView, swiperefresh)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name makes the exception message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedViewModel.let {
            // Observing with viewLifecycleOwner stops these observers with the view, so a
            // recreated view does not collect duplicates.
            it.isShowNewPostButtonLive().observe(this.viewLifecycleOwner) {
                if (it) {
                    binding.newPostsButton.visibility = View.VISIBLE
                } else {
                    binding.newPostsButton.visibility = View.GONE
                }
            }
            // The snackbar is anchored on the new-posts button and shown for 5000 ms.
            it.snackbarMessage.observe(this.viewLifecycleOwner, SnackbarMessage.SnackbarObserver { messageId ->
                Snackbar.make(binding.newPostsButton, getString(messageId), 5000).show()
            })
            it.emptyViewId.observe(this.viewLifecycleOwner) {
                // A positive value is a layout resource inflated into emptyView with attachToRoot
                // true, adding a child each time such a value arrives.
                if (it > 0) {
                    binding.emptyView.visibility = View.VISIBLE
                    layoutInflater.inflate(it, binding.emptyView, true)
                } else {
                    binding.emptyView.visibility = View.GONE
                }
            }
            it.getFeedItemsLive().observe(this.viewLifecycleOwner) { items ->

                binding.progressBar.visibility = View.GONE

                // The first delivered list hides the spinner; isShowLoadingLive can show it again
                // afterwards.
                postsAdapter.submitList(items)
            }
            it.isShowLoadingLive().observe(this.viewLifecycleOwner) {
                if (it) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }

        // setup adapter
        binding.recyclerView.adapter = postsAdapter

        // setup scroll listener
        // get grid layout manager
        val layoutManager = GridLayoutManager(activity, 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // idle at the bottom: handle it like a downward scroll
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false at the bottom of the list. Passing a
                    // synthetic dy of 1 reruns the load-more check even though no scroll delta
                    // arrived.
                    if (!recyclerView.canScrollVertically(1)) {
                        onScrolled(recyclerView, 0, 1)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // tell the host whether the list can still scroll up
                if (dy != 0) {
                    // canScrollVertically(-1) is true while the list is not at its top. Events
                    // with dy 0 are not reported.
                    profileFeedCallback.onFeedItemChanged(feedViewModel.type, recyclerView.canScrollVertically(-1))
                }

                // if we are scrolling down and we are near the end, try to load more items
                if (dy < 0) {
                    // Upward scrolls never trigger paging.
                    return
                }

                val visibleItemCount = recyclerView.childCount
                val totalItemCount: Int = layoutManager.itemCount
                val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()

                // Skipping while a load is running keeps repeated scroll events from starting
                // overlapping page loads.
                if (!feedViewModel.isLoading()) {
                    // Paging starts once the last visible position is within five of the end. For
                    // example, with 30 items, first visible 18 and 7 children, 25 >= 25, so the
                    // next page is requested.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 5) {
                        // reached the end
                        feedViewModel.loadFeed(false, false, true)
                    }
                }
            }
        })

        // pull down to refresh listener
        binding.swiperefresh.setOnRefreshListener(ProfileCallbackAdapter(this))

        binding.newPostsButton.setOnClickListener(ProfileClickListener(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so it is detached here to let the old
        // RecyclerView go.
        binding.recyclerView.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Every pause stops the view model's check and then saves to cache; onResume starts
        // loading again.
        feedViewModel.stopCheck()
        feedViewModel.saveToCache()
    }

    override fun onResume() {
        super.onResume()

        // Pages not marked visible skip loading here; trackPage loads them once they are tracked.
        if (!userVisibleHint) {
            return
        }

        // from cache?
        if (!feedViewModel.isShowLoading()) {
            binding.progressBar.visibility = View.GONE
        }
        feedViewModel.loadFeed(false, false, false)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Only FeedItem entries add ids, and KEY_ITEMS is written only when at least one id was
        // found.
        feedViewModel.getFeedItems()?.let { result: List<ListItem> ->

            // get items
            val items: MutableList<String> = mutableListOf()
            for (item in result) {
                if (item is FeedItem) {
                    items.add(item.id)
                }
            }

            // save them to the bundle
            if (items.size > 0) {
                savedInstanceState.putStringArrayList(KEY_ITEMS, ArrayList(items))
            }
        }
        // The new ids, the replace flag and the newest post time are saved whatever the feed list
        // holds. The date is stored as its time in milliseconds.
        savedInstanceState.putStringArrayList(KEY_NEW_ITEMS, feedViewModel.newItemIds)
        savedInstanceState.putBoolean(KEY_REPLACE_ALL, feedViewModel.isReplaceAllNew)

        feedViewModel.newestPostDate?.let {
            savedInstanceState.putLong(KEY_NEWEST_POST_DATE, it.time)
        }

        super.onSaveInstanceState(savedInstanceState)
    }

    override fun trackPage() {
        // A page that is not yet resumed returns here, and onResume does the load later if the
        // page is visible.
        if (!isResumed) return
        feedViewModel.loadFeed(false, false, false)
    }

    companion object {
        /**
         * The ARG_ keys are read in onCreate; the KEY_ keys are written in onSaveInstanceState.
         */
        const val ARG_TYPE = "arg_type"
        const val ARG_SHOW_ITEMS = "arg_show_items"
        const val ARG_USER_ID = "arg_user_id"
        const val ARG_FROM_ME = "arg_from_me"
        const val ARG_SHOP_NAME = "arg_shop_name"
        const val KEY_ITEMS = "key_items"
        const val KEY_NEW_ITEMS = "key_new_items"
        const val KEY_REPLACE_ALL = "key_replace_all"
        const val KEY_NEWEST_POST_DATE = "key_newest_post_date"
    }
}
