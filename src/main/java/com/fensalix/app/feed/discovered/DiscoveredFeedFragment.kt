/*
 * Shows a paged feed of discovered posts in a RecyclerView and switches between loading, empty,
 * error and list views based on the Paging load states. The view model supplies PagingData,
 * single-item updates and snackbar messages. The fragment feeds them into a DiscoverFeedAdapter,
 * which has a loading footer added before it is set on the list. The adapter calls back into this
 * fragment through DiscoveredFeedAdapterListener. Each callback opens another screen, a dialog or
 * the shared options bottom sheet. The load-state listener and data observer are registered on the
 * adapter in onViewCreated and removed in onDestroyView. They must stay paired because the adapter
 * outlives the view.
 */
package com.fensalix.app.feed.discovered

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.R
import com.fensalix.app.activities.FeedCommentActivity
import com.fensalix.app.activities.FilteredFeedActivity
import com.fensalix.app.activities.OutfitItemBreakdownActivity
import com.fensalix.app.activities.SendPrivateMessageActivity
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.dialogs.FeedItemOptionsBottomDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.feed.discoverer.DiscovererActivity
import com.fensalix.app.fragments.FeedFragment
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.SnackbarMessage
import com.fensalix.app.utils.trackDiscoveredRepostHeaderTapped
import com.fensalix.app.utils.trackItemBreakdownOpened
import com.fensalix.app.utils.trackReportTapped
import com.google.android.material.snackbar.Snackbar
import com.parse.ParseUser

/**
 * Acts as the adapter's listener and as the options sheet's listener, so every navigation from a
 * feed row or from the sheet starts here.
 */
class DiscoveredFeedFragment : Fragment(), DiscoveredFeedAdapterListener, FeedItemOptionsBottomDialog.OutfitBSListener {

    companion object {}

    /**
     * Set only when the host activity implements the callback interface and cleared on detach. It
     * is null whenever the fragment is not attached to such a host.
     */
    var mainActivityCallback: FeedFragment.FeedFragmentMainActivityCallback? = null

    /**
     * Latest combined load states, cached by loadStateListener. The scroll listener reads it to
     * tell whether the last page has been reached. It stays null until the first load-state event.
     */
    var loadStates: CombinedLoadStates? = null

    /**
     * Bound in onViewCreated. Touching any of these views before that, for example from a listener
     * that fires early, throws UninitializedPropertyAccessException.
     */
    lateinit var feedSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var loadingProgressBar: ProgressBar
    lateinit var emptyLayout: LinearLayout
    lateinit var feedRecyclerView: RecyclerView
    lateinit var errorLayout: LinearLayout
    lateinit var btnNewPosts: TextView

    /**
     * Main dialog used for the options in each feed item.
     */
    private var optionsDialog: FeedItemOptionsBottomDialog? = null

    /**
     * Created on first access and kept for the fragment's whole life, not the view's. It survives
     * a view recreation and keeps its loaded pages, which is why its listeners are detached in
     * onDestroyView.
     */
    val adapter: DiscoverFeedAdapter by lazy {
        DiscoverFeedAdapter(this)
    }

    /**
     * Scoped to this fragment, so it lasts across view recreation and configuration changes while
     * the fragment stays alive.
     */
    val viewModel: DiscoveredFeedViewModel by lazy {
        ViewModelProvider(this)[DiscoveredFeedViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the callback is accepted silently and leaves the field
        // null.
        if (context is FeedFragment.FeedFragmentMainActivityCallback) {
            mainActivityCallback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_feed, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both registrations point at views of the destroyed layout. Without removing them, the
        // next onViewCreated would add a second copy, and the old copy would keep writing to stale
        // views.
        adapter.removeLoadStateListener(loadStateListener)
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    override fun onDetach() {
        super.onDetach()
        mainActivityCallback = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 0 is handled. Results for any other code are ignored.
        when (requestCode) {
            0 -> {
                when {
                    grantResults.isEmpty() -> {
                        // If user interaction was interrupted, the permission request is cancelled and you
                        // receive empty arrays.
                    }
                    // Only the first result is checked here. If it is granted, the loop below is
                    // skipped even when a later permission was denied.
                    grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                        // No share is pending here, so a grant needs nothing more.
                    }
                    else -> {
                        // Walks the results in order. The first denied permission with no
                        // rationale to show triggers one toast and ends the method, so at most one
                        // toast appears per result.
                        for (i in permissions.indices) {
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                val showRationale =
                                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[i])

                                if (!showRationale) {
                                    // user also CHECKED "never ask again" and its not user's first request time
                                    Toast.makeText(activity, R.string.error_media_permissions_never_ask_again, Toast.LENGTH_SHORT).show()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each new blocking-details value replaces the adapter's copy and redraws every row,
        // because any visible post may belong to a user whose blocked state just changed.
        BlockingUtils.getBlockingDetailsLiveData()
            .observe(viewLifecycleOwner, { details ->
                adapter.blockingDetails = details
                adapter.notifyDataSetChanged()
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        feedSwipeRefreshLayout = view.findViewById(R.id.feedSwipeRefreshLayout)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        feedRecyclerView = view.findViewById(R.id.feedRecyclerView)
        errorLayout = view.findViewById(R.id.errorLayout)
        btnNewPosts = view.findViewById(R.id.newPostsButton)

        // This local shadows the property. The footer-wrapped adapter goes to the RecyclerView,
        // while listeners, refresh and snapshots below use this.adapter, the inner paging adapter.
        val adapter = this.adapter
                .withLoadStateFooter(DiscoveredFeedLoadStateFooterAdapter())

        feedRecyclerView.adapter = adapter
        feedRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Remove the changing animation for the items
        feedRecyclerView.itemAnimator?.let {
            (it as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Registered on the inner adapter so load states come from the feed data, not from the
        // footer.
        this.adapter.addLoadStateListener(loadStateListener)

        this.adapter.registerAdapterDataObserver(adapterDataObserver)

        // Asks the view model to start loading. The resulting pages reach the adapter through the
        // pagingItems observer registered below.
        viewModel.loadFeedItems()

        // A pull-to-refresh reloads the data through Paging. The load-state listener clears the
        // spinner once the refresh state changes.
        feedSwipeRefreshLayout.setOnRefreshListener {
            this.adapter.refresh()
        }

        feedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any other layout manager stops the check, so the new-posts button keeps its last
                // visibility.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val newestVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition()
                val oldestVisibleItemPosition =
                    layoutManager.findLastVisibleItemPosition()

                btnNewPosts.setText(R.string.new_posts)
                // The button shows only after the last page has loaded and the last visible
                // position is exactly one past the first. For example, first 5 and last 6 shows
                // it, while first 5 and last 7 hides it. It is recomputed on every scroll event.
                btnNewPosts.visibility =
                    if (loadStates?.append?.endOfPaginationReached == true
                            && oldestVisibleItemPosition == newestVisibleItemPosition + 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        })

        /* Observing the list of items to show */

        viewModel.updateItemLiveData
                .observe(viewLifecycleOwner, Observer<FeedItemDiscovered> { item ->
                    // Update the item on our list when we receive an update from its owner
                    item?.let {
                        // Finds the row by id among the loaded items. Null placeholders never
                        // match. Index -1 means the item is not loaded, and then nothing is
                        // redrawn.
                        val index = this.adapter.snapshot().indexOfFirst { loaded -> loaded?.id == it.id }
                        if (index != -1) this.adapter.notifyItemChanged(index)
                    }
                })

        // Each new PagingData is handed to the adapter, tied to the fragment lifecycle. Paging
        // replaces the previous generation with it.
        viewModel.pagingItems
                .observe(viewLifecycleOwner, Observer<PagingData<FeedItemDiscovered>> { list ->
                    this.adapter.submitData(lifecycle, list)
                })

        viewModel.snackbarMessage
                .observe(viewLifecycleOwner, SnackbarMessage.SnackbarObserver { message ->
                    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
                })

        // Add empty layout
        emptyLayout.removeAllViews()
        // Fills the empty layout with the guest following-users view. The earlier removeAllViews
        // keeps a recreated view from stacking a second copy.
        val inflater = LayoutInflater.from(activity)
        emptyLayout.addView(
            inflater.inflate(
                R.layout.view_guest_following_users_layout,
                emptyLayout,
                false
            )
        )
        emptyLayout.visibility = View.GONE
        val params = emptyLayout.layoutParams
        // The full height is set here, when the view is created. A non-empty load later
        // shrinks it to 0, and it stays 0 until a load comes back empty.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        emptyLayout.layoutParams = params

        // Tapping only hides the button. The next scroll event recomputes its visibility.
        btnNewPosts.setOnClickListener {
            btnNewPosts.visibility = View.GONE
        }
    }

    /**
     * Caches the states for the scroll listener, then drives the progress, error and empty views
     * from the refresh state alone. Append and prepend states do not change these views.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadStates: CombinedLoadStates ->
        this.loadStates = loadStates
        val refreshState = loadStates.refresh

        // Process the refresh state
        when (refreshState) {
            is LoadState.Loading -> {
                // While a reload runs over an already visible empty view with no rows, the
                // progress bar stays hidden so the empty view is not covered.
                if (emptyLayout.visibility == View.VISIBLE && adapter.itemCount <= 0) {
                    feedSwipeRefreshLayout.isRefreshing = false
                    loadingProgressBar.visibility = View.GONE
                    errorLayout.visibility = View.GONE
                } else {
                    feedSwipeRefreshLayout.isRefreshing = false
                    // The center progress bar shows only when no rows are loaded. With 0 rows it
                    // is visible; with 20 rows the list stays and the bar is hidden.
                    loadingProgressBar.visibility =
                        if (adapter.itemCount <= 0) View.VISIBLE else View.GONE
                    errorLayout.visibility = View.GONE
                }
            }
            is LoadState.NotLoading -> {
                // Update the refreshing wheel
                feedSwipeRefreshLayout.isRefreshing = false
                // Hide the loading and error layout
                loadingProgressBar.visibility = View.GONE
                errorLayout.visibility = View.GONE

                // The snapshot counts placeholders too, so a list holding only nulls is not
                // treated as empty.
                val list = adapter.snapshot()
                // The options menu is rebuilt in both branches. An empty result shows the empty
                // layout at full height.
                if (list.isEmpty()) {
                    // Full height here lets the empty layout fill the screen in place of the list.
                    emptyLayout.visibility = View.VISIBLE
                    val params = emptyLayout.layoutParams
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    emptyLayout.layoutParams = params

                    activity?.invalidateOptionsMenu()
                } else {
                    // Hide the empty layout
                    emptyLayout.visibility = View.GONE

                    // Make sure we can click in the arrow
                    val params = emptyLayout.layoutParams
                    // Zero height keeps the hidden empty layout from taking space or touches over
                    // the list.
                    params.height = 0
                    emptyLayout.layoutParams = params

                    activity?.invalidateOptionsMenu()
                }
            }
            is LoadState.Error -> {
                // The refresh failed.
                feedSwipeRefreshLayout.isRefreshing = false
                loadingProgressBar.visibility = View.GONE
                // Already loaded rows are not cleared. The error layout is shown alongside
                // whatever the adapter still holds.
                errorLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Scrolls to the top when data lands near the head of the list, so a refresh shows the newest
     * posts first.
     */
    private val adapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)

            // An insert starting at 0 to 29, as on a refresh, jumps to the top. An append starting
            // at 40 leaves the scroll position alone.
            if (positionStart in 0 until 30) {
                feedRecyclerView.scrollToPosition(0)
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)

            // This tests the count, not the position: any removal of fewer than 30 rows, wherever
            // it occurs, scrolls to the top. A removal of 30 or more does not.
            if (itemCount in 0 until 30) {
                feedRecyclerView.scrollToPosition(0)
            }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)

            // A change keeps every position, so the list stays where it is.
        }
    }

    /*
    * Main Adapter Interfaces
    */
    override fun onUserClicked(item: UserItem) {}

    override fun onFeedItemMenuClicked(feedItem: FeedItem) {}

    override fun onPositionMenuClicked(position: Int) {}

    /**
     * A mention goes through the same path as a hashtag and opens its string in the web view
     * dialog.
     */
    override fun onMentionClicked(mentionUri: String) {
        onHashtagClicked(mentionUri)
    }

    override fun onPositionViewed(position: Int) {
        // Indexes the snapshot's items list, which leaves out null placeholders. A position
        // outside that list throws.
        val item = adapter.snapshot().items[position]

        viewModel.updateLike(item)
    }

    override fun onPositionDismissed(position: Int) {}

    override fun onFeedItemOpened(feedItem: FeedItem) {}

    override fun onItemRemoved(position: Int) {}

    override fun onProductClicked(product: String) {}

    override fun onHashtagClicked(url: String) {
        // Full-screen style, shown on the child fragment manager so the dialog belongs to this
        // fragment.
        val webViewDialog: DialogFragment = WebViewDialog.newInstance(url)
        webViewDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogTheme)
        webViewDialog.show(childFragmentManager, "web_view_dialog")
    }

    override fun onLinkClicked(hashtag: String?) {
        // A null value opens nothing. Otherwise the value goes to the filtered feed as its hashtag
        // extra.
        if (hashtag == null) {
            return
        }

        val i = Intent(activity, FilteredFeedActivity::class.java)
        i.putExtra("extra_hashtag", hashtag)
        startActivity(i)
    }

    override fun onGetObjectId(position: Int) {}

    override fun onPositionLiked(position: Int) {}

    override fun onPositionCommented(position: Int) {}

    /**
     * Picks the screen by type. A FeedItemItem opens the single-item screen by its quick-add item
     * id. Every other item opens the outfit breakdown, and only that branch is tracked and passes
     * remote_only.
     */
    override fun onFeedItemLikeChanged(feedItem: FeedItem, remoteOnly: Boolean) {
        // Open the single outfit
        val intent = if (feedItem is FeedItemItem) {
            // Load the single item breakdown
            val i = Intent(activity, SingleItemActivity::class.java)
            i.putExtra("arg_item_id", feedItem.quickAddItem.id)
            i
        } else {
            val i = Intent(activity, OutfitItemBreakdownActivity::class.java)
            i.putExtra("extra_feed_item_id", feedItem.id)
            i.putExtra("remote_only", remoteOnly)

            // Track item breakdown tapped
            trackItemBreakdownOpened(feedItem.id, "discovered_feed")
            i
        }

        startActivity(intent)
    }

    /**
     * Opens the comments screen for this item and names this fragment as the caller.
     */
    override fun onFeedItemShared(feedItem: FeedItem) {
        // Open comments
        val intent = Intent(activity, FeedCommentActivity::class.java)
        intent.putExtra("arg_feed_item_id", feedItem.id)
        intent.putExtra(
            "arg_come_from",
            "DiscoveredFeedFragment"
        )
        startActivity(intent)
    }

    override fun onFeedItemSelected(feedItem: FeedItem) {
        // Share the outfit in a private message
        val shareOutfitIntent = Intent(activity, SendPrivateMessageActivity::class.java)
        // The cast throws ClassCastException for any item that is not a FeedItemOutfit. The
        // challenge flag then picks which share type the message screen receives.
        if ((feedItem as FeedItemOutfit).isUserChallenge) {
            shareOutfitIntent.putExtra(
                "extra_activity_combination_share_outfit_type",
                "shareUserChallengeOutfit"
            )
        } else {
            shareOutfitIntent.putExtra(
                "extra_activity_combination_share_outfit_type",
                "shareOutfit"
            )
        }

        shareOutfitIntent.putExtra(
            "extra_activity_share_outfit_tracking_type",
            "repost"
        )

        // The item's text, not its id, is sent as the combination id.
        shareOutfitIntent.putExtra(
            "extra_activity_combination_id",
            feedItem.text
        )
        startActivity(shareOutfitIntent)
    }

    /**
     * Opens the outfit breakdown for the row at this position. Positions at or past the snapshot
     * size do nothing.
     */
    override fun onReport(position: Int) {
        // Open the item breakdown
        adapter.snapshot().let { pagingItems ->
            if (position < pagingItems.size) {
                // Dismiss non-needed dialogs
                optionsDialog?.dismiss()
                // The options sheet is closed and dropped before leaving, so it is not still
                // showing when the user returns.
                optionsDialog = null

                val intent = Intent(activity, OutfitItemBreakdownActivity::class.java)
                intent.putExtra(
                    "extra_feed_item_id",
                    (pagingItems[position] as FeedItemDiscovered?)?.id
                )
                (pagingItems[position] as FeedItemDiscovered?)?.let {
                    // A null placeholder or a null id sends a null extra and skips tracking, but
                    // the breakdown screen still opens.
                    it.id?.let { id ->
                        trackItemBreakdownOpened(id, "discovered_feed")
                    }
                }
                startActivity(intent)
            }
        }
    }

    /**
     * No bounds check here: a position outside the snapshot throws. Rows that are not
     * FeedItemDiscovered, including placeholders, are ignored.
     */
    override fun onDelete(position: Int) {
        // Get the item to be reported
        val item = adapter.snapshot()[position]

        if (item is FeedItemDiscovered) {
            // Dismiss non-needed dialogs
            optionsDialog?.dismiss()

            optionsDialog = null

            // Show a report dialog
            ReportDialog.newInstance(
                getString(R.string.report_outfit_title),
                getString(R.string.send_report_question),
                getString(R.string.send_report_prepend),
                { reason ->
                    // Report this feed item
                    viewModel.reportOutfit(reason, item)
                }
            ).show(requireActivity().supportFragmentManager, "report_dialog")

            // The report tap is tracked when the dialog opens, whether or not a report is sent.
            // The view model is called only with the chosen reason.
            trackReportTapped("outfit")
        }
    }

    /**
     * Opens the discoverers list, keyed by the item's text, with the first discoverer's id as the
     * starting entry.
     */
    override fun onUserClicked(feedItem: FeedItemDiscovered) {
        val context = requireContext()
        val intent = Intent(context, DiscovererActivity::class.java)
        intent.putExtra("extra_activity_combination_id", feedItem.text)
        intent.putExtra("extra_first_discoverer_id", feedItem.discoverer?.userId)
        startActivity(intent)
        trackDiscoveredRepostHeaderTapped("discoverers_list")
    }

    /**
     * Opens the first discoverer's profile. Both extras are null when the item has no discoverer.
     */
    override fun onPostClicked(feedItem: FeedItemDiscovered) {
        trackDiscoveredRepostHeaderTapped("first_discoverer")
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("arg_user_id", feedItem.discoverer?.userId)
        intent.putExtra("arg_user_name", feedItem.discoverer?.username)
        startActivity(intent)
    }

    override fun onGoto(position: Int) {
        // A null placeholder at this position does nothing. A position outside the snapshot
        // throws.
        val item = adapter.snapshot()[position] as FeedItemDiscovered?

        item?.let {
            // Dismiss non-needed dialogs
            optionsDialog?.dismiss()

            optionsDialog = null

            // Open the Challenges screen
            startActivity(
                ChallengeDetailsActivity.newIntent(
                    requireActivity(),
                    it.style,
                    12
                )
            )
        }
    }

    /**
     * Not part of any interface shown here, so it runs only when called directly.
     */
    fun onTextClicked(text: String?) {
        // Do nothing
    }

    override fun onImageClicked(
        userId: String?,
        userName: String?,
        githubImage: View?,
        truePublic: Boolean
    ) {
        // Load the associated profile
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("arg_user_id", userId)
        intent.putExtra("arg_user_name", userName)

        // The shared-element transition runs only when the avatar view exists and truePublic is
        // set. Otherwise a plain start is used. The name transitionProfile must match the target
        // view's transition name.
        if (githubImage != null && truePublic) {
            // Make transition to the ProfileActivity
            startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(),
                    githubImage,
                    "transitionProfile"
                ).toBundle()
            )
        } else {
            startActivity(intent)
        }
    }

    /**
     * Builds and shows the options sheet for a post. The index is -1 for items that are not
     * FeedItemDiscovered or are not in the snapshot.
     */
    override fun onFeedItemDeleted(feedItem: FeedItem) {
        // Get item index in our list
        val index =
                if (feedItem is FeedItemDiscovered) adapter.snapshot().indexOf(feedItem)
                else -1

        val currentUserId = ParseUser.getCurrentUser()?.objectId
        val canDelete =
                if (feedItem is FeedItemOutfit) {
                    // Deletion needs a signed-in user who owns the outfit, with season null or
                    // equal to the owner. For example, owner u1 with season u1 can delete; season
                    // u2 cannot.
                    currentUserId != null && feedItem.getUserId() == currentUserId
                            && (feedItem.season == null || feedItem.season == feedItem.getUserId())
                } else {
                    false
                }

        val category =
                if (feedItem is FeedItemOutfit) {
                    feedItem.category
                } else {
                    null
                }

        val canChallenge =
                if (feedItem is FeedItemOutfit) {
                    // Challenge is offered only for user-challenge outfits that have a style.
                    // Every other item type gets false.
                    feedItem.isUserChallenge && feedItem.style != null
                } else {
                    false
                }

        // Items from a shared group get an extra explanatory line in the sheet. All other sources
        // pass null.
        val specialTextReason = if (feedItem.source == "shareGroup") {
            getString(R.string.shared_style_from_group)
        } else {
            null
        }

        optionsDialog =
                FeedItemOptionsBottomDialog.newInstance(
                    canDelete,
                    true,
                    canChallenge,
                    (activity is ChallengeDetailsActivity),
                    category,
                    index,
                    feedItem.id,
                    specialTextReason
                ).also {
                    // The sheet keeps a reference to this fragment so its option callbacks come
                    // back here.
                    it.hostFragment = this
                }

        // The sheet is built even when detached, but it is shown only while an activity exists,
        // because requireActivity would otherwise throw.
        if (activity != null) {
            optionsDialog?.show(
                requireActivity().supportFragmentManager,
                "post_more_bottom_dialog"
            )
        }
    }
}
