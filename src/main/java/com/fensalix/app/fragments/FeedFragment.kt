/*
 * Shows a scrolling feed of posts in a RecyclerView and sends taps, menus and dialogs from that
 * list to a FeedViewModel or to other screens. In onCreate the fragment copies its feed type and
 * filters from its arguments into the view model and restores saved ids and dates. In
 * onViewCreated it binds the views, builds or reuses the FeedAdapter and observes the view model's
 * LiveData, which drives the list, the progress bar, the new-posts button, the empty view and the
 * messages. EventBus is registered from onResume to onPause, and in that window sticky post events
 * become view model post calls. In a ChallengeDetailsActivity host, a shared
 * ChallengeDetailsViewModel supplies the challenge status used for picking winners and checking
 * ownership.
 */
package com.fensalix.app.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.activities.FeedCommentActivity
import com.fensalix.app.activities.FeedbackActivity
import com.fensalix.app.activities.FilteredFeedActivity
import com.fensalix.app.activities.OutfitItemBreakdownActivity
import com.fensalix.app.activities.PostActivity.PostEvent
import com.fensalix.app.challenges.ChallengeRepository
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.challenges.details.ChallengeDetailsViewModel
import com.fensalix.app.challenges.details.ChallengeDetailsViewState
import com.fensalix.app.challenges.models.ChallengeStatus
import com.fensalix.app.challenges.models.ChallengeWinner
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.challenges.models.closedWinners
import com.fensalix.app.challenges.models.toList
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.FeedItemOptionsBottomDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.feed.FeedAdapter
import com.fensalix.app.feed.FeedAdapterListener
import com.fensalix.app.feed.FeedForGroupsCallback
import com.fensalix.app.feed.FeedViewModel
import com.fensalix.app.feed.Steerable
import com.fensalix.app.feed.discovered.DiscoveredFeedInitializer
import com.fensalix.app.feed.models.SimpleFeedGroup
import com.fensalix.app.feed.post
import com.fensalix.app.fragments.base.TrackablePagerFragment
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.interfaces.Updatable
import com.fensalix.app.pojos.FeedHeaderItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.pojos.ListItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.CustomStartingPositionLayoutManager
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.share.ShareActivity
import com.fensalix.app.share.ShareBody
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.shareOutfit
import com.fensalix.app.utils.SnackbarMessage
import com.fensalix.app.utils.SubscriptionUtils
import com.fensalix.app.utils.trackGroupOpened
import com.fensalix.app.utils.trackItemBreakdownOpened
import com.fensalix.app.utils.trackReportTapped
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.parse.ParseUser
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.util.Date

/**
 * Implements the adapter, group, pager, update, steering and options-sheet callbacks so the
 * adapter and dialogs can call straight back into this fragment. Many of these callbacks receive a
 * list position and look it up in the view model's current feed items.
 */
class FeedFragment :
    Fragment(),
    FeedAdapterListener,
    FeedForGroupsCallback,
    TrackablePagerFragment,
    Updatable,
    Steerable,
    FeedItemOptionsBottomDialog.OutfitBSListener {
    interface FeedFragmentInterface {
        fun onFeedItemSelected(position: Int)
    }

    /**
     * The host activity implements this; onAttach picks it up from the context and onDetach clears
     * it. onFirstPostCompleted is called after a super-like paywall signal, and after a
     * just-created normal post when the subscription's challenge creation limit is 0.
     */
    interface FeedFragmentMainActivityCallback {
        fun onFeedPositionChanged(position: Int, offset: Int)
        fun onDiscoveredItemSelected(item: DiscoveredFeedInitializer)
        fun onFirstPostCompleted()
    }

    /**
     * Created lazily on first access, which happens in onCreate before any view exists. The
     * provider here is built with this fragment and 0, while the adapter gets its own provider
     * built with 1.
     */
    val viewModel: FeedViewModel by lazy { FeedViewModelProvider(this, 0).invoke() as FeedViewModel }

    var feedInterface: FeedFragmentInterface? = null
    /**
     * Stays null when the host activity does not implement the callback and is reset in onDetach,
     * so it is only ever used through a safe call.
     */
    var mainActivityCallback: FeedFragmentMainActivityCallback? = null

    /**
     * Set in onViewCreated and cleared in onDestroyView; the post-error snackbar goes through it,
     * so no snackbar is shown once the view is gone.
     */
    var rootView: View? = null
    /**
     * These lateinit views are bound in onViewCreated, and onDestroyView reads feedRecyclerView
     * and feedSwipeRefreshLayout, so the view must have been created before those calls.
     */
    lateinit var feedRecyclerView: RecyclerView
    lateinit var feedSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var btnNewPosts: MaterialButton
    lateinit var feedProgressbar: ProgressBar
    lateinit var emptyLayout: FrameLayout

    /**
     * Holds the options bottom sheet opened by onFeedItemDeleted so the option callbacks can
     * dismiss it; it is set back to null after each dismissal and in onDestroyView.
     */
    private var optionsDialog: FeedItemOptionsBottomDialog? = null

    /**
     * Set in onAttach only for a ChallengeDetailsActivity host whose arguments carry
     * arg_challenge_id. It is scoped to that activity, so it is the same instance the activity
     * gets from its own provider. When it is null, the winner sheet and winner changes return
     * early.
     */
    @JvmField
    var challengeDetailsViewModel: ChallengeDetailsViewModel? = null

    /**
     * Kept as a field so the scroll listener can read visible positions and steerToPosition can
     * scroll with an offset.
     */
    var layoutManager: CustomStartingPositionLayoutManager? = null
    var containerLayout: LinearLayout? = null
    /**
     * Built in onViewCreated, or reused there if still set. onDestroyView nulls it, so each new
     * view normally gets a fresh adapter.
     */
    var feedAdapter: FeedAdapter<FeedFragment>? = null
    /**
     * An activity that implements the main callback takes priority. The challenge host is checked
     * only otherwise, so a ChallengeDetailsActivity that also implemented the callback would get
     * no challenge view model.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FeedFragmentMainActivityCallback) {
            mainActivityCallback = context
        } else if (context is ChallengeDetailsActivity) {
            // Without a challenge id argument no challenge view model is created.
            arguments?.getString("arg_challenge_id")?.let {
                challengeDetailsViewModel =
                    ViewModelProvider(context, ChallengeDetailsViewModel.Factory(App.getApp(), ChallengeRepository(), it))
                        .get(ChallengeDetailsViewModel::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt already returns 0 for a missing key. The elvis default is reached only when there
        // are no arguments, and in that case the value is never assigned to the view model.
        val type = arguments?.getInt(ARG_TYPE) ?: TYPE_RECOMMENDED
        if (arguments != null) {
            viewModel.type = type
            viewModel.hashtag = arguments?.getString(ARG_HASHTAG)
            viewModel.itemId = arguments?.getString(ARG_ITEM_ID)
            viewModel.layerKey = arguments?.getString(ARG_LAYER_KEY)
            viewModel.challengeId = arguments?.getString(ARG_CHALLENGE_ID)
        }
        // Restores what onSaveInstanceState wrote. The date is written only when non-null and the
        // item ids only when at least one exists, hence the containsKey checks.
        if (savedInstanceState != null) {
            viewModel.newItemIds = savedInstanceState.getStringArrayList(KEY_NEW_ITEMS)
            viewModel.isReplaceAllNew = savedInstanceState.getBoolean(KEY_REPLACE_ALL)
            if (savedInstanceState.containsKey(KEY_NEWEST_POST_DATE)) {
                // The date is stored as epoch milliseconds from Date.time and rebuilt from them
                // here.
                viewModel.newestPostDate = Date(savedInstanceState.getLong(KEY_NEWEST_POST_DATE))
            }
            if (savedInstanceState.containsKey(KEY_ITEMS)) {
                // Ids of the feed items that were in the list when state was saved, handed back to
                // the view model as oldIds.
                viewModel.oldIds = savedInstanceState.getStringArrayList(KEY_ITEMS)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Timber.tag("FeedFragment").d("onCreateView")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_feed, container, false)
    }

    /**
     * The fragment and its view model can outlive the view. So this detaches the scroll listener,
     * the refresh listener, the adapter and the layout manager from the views being discarded, and
     * drops the adapter so the next onViewCreated builds a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        feedAdapter?.unregisterAdapterDataObserver(adapterDataObserver)
        feedAdapter = null
        optionsDialog = null
        feedRecyclerView.removeOnScrollListener(scrollListener)
        feedRecyclerView.adapter = null
        feedRecyclerView.layoutManager = null
        containerLayout = null
        feedSwipeRefreshLayout.setOnRefreshListener(null)
        rootView = null
    }

    override fun onDetach() {
        super.onDetach()
        mainActivityCallback = null
    }

    /**
     * Unregistering here pairs with the register in onResume, so PostEvent delivery happens only
     * while resumed. A sticky event posted in between is delivered on the next register. The view
     * model then stops its check and writes its cache.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        Timber.tag("FeedFragment").d("onPause")
        viewModel.stopCheck()
        viewModel.saveToCache()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // On a grant the first feed item is shared.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareOutfit(
                    requireActivity(),
                    viewModel.getFeedItemsLive().value?.get(0) as FeedItem,
                )
            } else {
                // On denial, the toast appears only if some permission was denied and the system
                // says no rationale should be shown, as after a permanent denial. The method
                // returns at the first such entry, so the toast shows at most once.
                for (i in permissions.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissions[i],
                        )
                    ) {
                        Toast.makeText(activity, R.string.chat_message_storage_permission_denied, Toast.LENGTH_SHORT).show()
                        return
                    }
                }
            }
        }
    }

    /**
     * An insert at position 0 or 1 means rows arrived at the top; position 1 is where
     * mergeFeedItems inserts when a header holds position 0. The list then jumps to the top to
     * reveal them, while inserts further down, such as older pages, leave the scroll position
     * alone.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0 || positionStart == 1) {
                scrollToTop()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration happens before the visibility check, so sticky post events still arrive for
        // a fragment that is resumed but not the visible page.
        EventBus.getDefault().register(this)
        // Pages whose userVisibleHint is false skip the progress, reload and blocking work below.
        if (!userVisibleHint) return
        if (!viewModel.isShowLoading()) {
            feedProgressbar.visibility = View.GONE
        }
        when (viewModel.type) {
            // Only the following feed reloads here, and only when the adapter holds no items.
            // Elvis binds tighter than ==, so a null adapter or list counts as size 0, which
            // counts as empty.
            TYPE_FOLLOWING -> if (feedAdapter?.differ?.currentList?.size ?: 0 == 0) viewModel.loadFeed(
                true,
                false,
                false,
            )
        }
        // Blocking details are refreshed on each visible resume, and the blockingDetails observer
        // in onViewCreated then rebinds every row.
        viewModel.updateBlockingDetails()
        viewModel.processCurrentFeed()
    }

    /**
     * Jumps without animation; the insert observers call it when rows arrive at position 0 or 1.
     */
    fun scrollToTop() {
        feedRecyclerView.scrollToPosition(0)
    }

    /**
     * Saves ids rather than whole items, and onCreate hands them back to the view model as oldIds.
     * Rows that are not FeedItem are skipped, and an empty id list is not written at all.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        if (viewModel.getFeedItems() != null) {
            val iDs = ArrayList<String>()
            for (`object` in viewModel.getFeedItems()!!) {
                if (`object` is FeedItem) iDs.add(`object`.id)
            }
            if (iDs.size > 0) savedInstanceState.putStringArrayList(KEY_ITEMS, iDs)
        }
        savedInstanceState.putStringArrayList(KEY_NEW_ITEMS, viewModel.newItemIds)
        savedInstanceState.putBoolean(KEY_REPLACE_ALL, viewModel.isReplaceAllNew)
        viewModel.newestPostDate?.let {
            savedInstanceState.putLong(KEY_NEWEST_POST_DATE, it.time)
        }
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        feedRecyclerView = view.findViewById(R.id.feedRecyclerView)
        feedSwipeRefreshLayout = view.findViewById(R.id.feedSwipeRefreshLayout)
        btnNewPosts = view.findViewById(R.id.btnNewPosts)
        feedProgressbar = view.findViewById(R.id.feedProgressbar)
        emptyLayout = view.findViewById(R.id.empty_view_container)
        // Tells the RecyclerView that changes to its content do not change its own size, so item
        // updates need no full relayout of the list's parent.
        feedRecyclerView.setHasFixedSize(true)
        layoutManager = CustomStartingPositionLayoutManager(requireContext(), RecyclerView.VERTICAL).apply {
            pendingPosition = -1
            pendingOffset = -1
        }
        feedRecyclerView.layoutManager = layoutManager
        (feedRecyclerView.itemAnimator as SimpleItemAnimator?)?.run {
            supportsChangeAnimations = false
        }
        feedRecyclerView.addOnScrollListener(scrollListener)
        feedSwipeRefreshLayout.setOnRefreshListener { viewModel.onRefresh() }
        btnNewPosts.setOnClickListener { viewModel.onNewPostsClicked() }
        // Winners are seeded from any challenge already loaded, and the challengeItemLive observer
        // below keeps them current. Without a challenge host this is ChallengeWinners.empty().
        viewModel.closedChallengeWinners = challengeDetailsViewModel?.challenge?.status?.closedWinners() ?: ChallengeWinners.empty()
        // A surviving adapter is reattached; otherwise a new one is built for the view model's
        // feed type.
        feedAdapter?.let {
            feedRecyclerView.adapter = it
        } ?: run {
            feedAdapter = FeedAdapter<FeedFragment>(this, viewModel.type, FeedViewModelProvider(this, 1)).apply {
                // This observer stays on the adapter for its whole life, unlike
                // adapterDataObserver, which onDestroyView unregisters.
                registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        when (positionStart) {
                            0, 1 -> scrollToTop()
                        }
                    }
                })
                feedRecyclerView.adapter = this
            }
        }
        feedAdapter?.registerAdapterDataObserver(adapterDataObserver)
        // Each new list stops the pull-to-refresh spinner and goes to the adapter's differ. The
        // inserts that the differ dispatches are what trigger the scroll-to-top observers.
        viewModel.getFeedItemsLive().observe(viewLifecycleOwner) { items ->
            feedSwipeRefreshLayout.isRefreshing = false
            feedAdapter?.differ?.submitList(items)
        }
        viewModel.isShowLoadingLive().observe(viewLifecycleOwner) { isLoading ->
            feedProgressbar.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }
        viewModel.isShowNewPostButtonLive().observe(viewLifecycleOwner) { show ->
            btnNewPosts.visibility = if (show == true) View.VISIBLE else View.GONE
        }
        // The observer hands over a string resource id, which getString resolves before the
        // snackbar is shown.
        viewModel.snackbarMessage.observe(viewLifecycleOwner, SnackbarMessage.SnackbarObserver { message ->
            Snackbar.make(view, getString(message), Snackbar.LENGTH_SHORT).show()
        })
        // Shown through toString() rather than getString, so this message is a value, not a
        // resource id.
        viewModel.showFirstDiscoverMessage.observe(viewLifecycleOwner) { message ->
            message?.let { Snackbar.make(view, it.toString(), Snackbar.LENGTH_LONG).show() }
        }
        viewModel.discoverPostSnackbarMessage.observe(viewLifecycleOwner, SnackbarMessage.SnackbarObserver { message ->
            Snackbar.make(view, getString(message), Snackbar.LENGTH_LONG).show()
        })
        // The container is emptied on every emission, so at most one empty layout is shown.
        // Inflating with attachToRoot true adds the layout straight into emptyLayout.
        viewModel.emptyViewId.observe(viewLifecycleOwner) { layoutId ->
            emptyLayout.removeAllViews()
            // The view model sets -1 (and 0) for no empty view.
            if (layoutId != null && layoutId > 0) {
                layoutInflater.inflate(layoutId, emptyLayout, true)
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let { Toast.makeText(requireContext(), it.toString(), Toast.LENGTH_SHORT).show() }
        }
        // Starts the first load unless one has already begun, as with a view model kept across a
        // view recreation. The shop profile feed is never loaded from here.
        if (!viewModel.isLoadingStarted() && viewModel.type != TYPE_SHOP_PROFILE_FEED) viewModel.loadFeed(refresh = false, older = false, polling = false)
        // Blocking changes and celebration signals can affect any row, so the whole adapter
        // rebinds.
        viewModel.blockingDetails.observe(viewLifecycleOwner) {
            feedAdapter?.notifyDataSetChanged()
        }
        viewModel.showCelebration.observe(viewLifecycleOwner) {
            feedAdapter?.notifyDataSetChanged()
        }
        // The emitted value is ignored; any emission calls the host's onFirstPostCompleted.
        viewModel.showSuperLikePaywall.observe(viewLifecycleOwner) {
            mainActivityCallback?.onFirstPostCompleted()
        }
        // Recomputes the closed-challenge winners whenever the challenge changes and rebinds every
        // row so the list reflects the new status.
        challengeDetailsViewModel?.challengeItemLive?.observe(viewLifecycleOwner) { challenge ->
            viewModel.closedChallengeWinners = challenge?.status?.closedWinners() ?: ChallengeWinners.empty()
            feedAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Handles paging when scrolling down and the reveal of pending new posts when scrolling back
     * to the top.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // RecyclerView reports zero deltas after a layout pass rather than a user scroll, and
            // those calls are ignored.
            if (dx == 0 && dy == 0) return
            // The single outfit view never pages.
            if (viewModel.type == TYPE_SINGLE) return
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val visibleItemCount = layoutManager?.childCount ?: 0
            val totalItemCount = layoutManager?.itemCount ?: 0
            if (dy > 0) {
                // Fires once the last child reaches the end. For example, first visible 17 with 3
                // children and 20 items gives 3 + 17 >= 20. The >= 0 check rules out the -1
                // returned when nothing is visible. It can fire on every scroll step near the
                // bottom.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                    viewModel.loadFeed(
                        refresh = false,
                        older = false,
                        polling = true,
                    )
                }
            }
            // Scrolling up while the first row is visible asks the view model to show pending new
            // items. If it reports that it did, the list smooth-scrolls to the top after 250 ms,
            // posted on the current thread's looper.
            if (dy < 0 && firstVisibleItemPosition == 0) if (viewModel.showNewItems()) {
                Looper.myLooper()?.let { looper ->
                    Handler(looper).postDelayed(
                        {
                            recyclerView.smoothScrollToPosition(0)
                        },
                        250L,
                    )
                }
            }
        }
    }

    /**
     * A null value is ignored; otherwise a filtered feed opens with the value under extra_hashtag.
     */
    override fun onLinkClicked(hashtag: String?) {
        if (hashtag == null) return
        startActivity(
            Intent(activity, FilteredFeedActivity::class.java).apply {
                putExtra("extra_hashtag", hashtag)
            },
        )
    }

    /**
     * Opens the url in a near full-screen web view dialog on the child fragment manager, so the
     * dialog is tied to this fragment.
     */
    override fun onHashtagClicked(url: String) {
        WebViewDialog.newInstance(url).apply {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogNearFullScreen)
        }.show(childFragmentManager, "web_view_dialog")
    }

    /**
     * Sticky subscriber, so a PostEvent posted while this fragment was paused arrives on the next
     * register. Only the recommended feed consumes the event, removing it so it is not delivered
     * again. Other feed types return before the removal and leave it in place.
     */
    @Subscribe(sticky = true)
    fun handlePostingEvent(event: PostEvent) {
        if (viewModel.type != TYPE_RECOMMENDED) return
        EventBus.getDefault().removeStickyEvent(event)
        when (event) {
            is PostEvent.FromNormal -> {
                viewModel.post(
                    event.bitmap,
                    event.message,
                    event.wallpaper,
                    event.stickers,
                    event.bitmapRich,
                    event.postInfo,
                    event.postInfoType,
                    event.mentions,
                    event.previewBitmap,
                    event.timeSpent,
                    requireContext(),
                )
                // The subscription lookup runs in lifecycleScope, so it is cancelled if the
                // fragment is destroyed first. The host callback fires only for a just-created
                // post when challengeCreationLimit is 0.
                lifecycleScope.launch {
                    val subscription = SubscriptionUtils.getSubscription()
                    if (subscription.challengeCreationLimit == 0 && event.justCreated) {
                        (activity as? FeedFragmentMainActivityCallback)?.onFirstPostCompleted()
                    }
                }
            }
            is PostEvent.FromCollection -> {
                viewModel.post(
                    event.postInfo,
                    event.message,
                    event.postInfoType,
                    event.mentions,
                    event.previewBitmap,
                )
            }
            is PostEvent.FeedOutfit -> {
                // A null wallpaper counts as not being a user wallpaper.
                val isUserWallpaper = event.postInfo.wallpaper?.type == WallpaperType.USER
                viewModel.post(event, isUserWallpaper)
            }
            else -> Unit
        }
        // Existing observers are removed before one is added, so repeated post events do not stack
        // snackbars. Using viewLifecycleOwner here requires the view to exist when the event
        // arrives.
        viewModel.isShowOutfitPostErrorSnackbar().removeObservers(viewLifecycleOwner)
        viewModel.isShowOutfitPostErrorSnackbar().observe(viewLifecycleOwner) { show ->
            if (show == true) {
                rootView?.let { Snackbar.make(it, R.string.post_outfit_error, Snackbar.LENGTH_LONG).show() }
            }
        }
    }

    /**
     * Mentions open in the same web view dialog as hashtag urls.
     */
    override fun onMentionClicked(mentionUri: String) {
        onHashtagClicked(mentionUri)
    }

    /**
     * Opens the winner sheet, which only appears for a challenge that is selecting winners.
     */
    override fun onFeedItemSelected(item: FeedItem) {
        showWinnerSheet(item)
    }

    override fun onPositionMenuClicked(position: Int) {
        viewModel.onAddClick(position)
    }

    /**
     * Each confirm dialog gets a FeedDialogListener built from this fragment, the position and a
     * dialog code, so one listener class serves every dialog here.
     */
    override fun onPositionLiked(position: Int) {
        FensalixConfirmDialog.newInstanceWithCancelable(
            getString(R.string.love_outfit_alert_title),
            getString(R.string.love_outfit_alert_body),
            getString(android.R.string.yes),
            getString(android.R.string.no),
            false,
            FeedDialogListener(this, position, DIALOG_SHOW_LOVE),
        ).show(childFragmentManager, "fensalix_confirm_dialog")
    }

    /**
     * Goes straight to the view model's like handler with no confirm dialog.
     */
    override fun onPositionViewed(position: Int) {
        viewModel.onLikeClick(position)
    }

    override fun onPositionCommented(position: Int) {
        FensalixConfirmDialog.newInstanceWithCancelable(
            getString(R.string.create_style_alert_title),
            getString(R.string.create_style_alert_body),
            getString(android.R.string.yes),
            getString(android.R.string.no),
            false,
            FeedDialogListener(this, position, DIALOG_CREATE_STYLE),
        ).show(childFragmentManager, "fensalix_confirm_dialog")
    }

    /**
     * Uses hide-specific confirm and cancel labels instead of yes and no.
     */
    override fun onPositionDismissed(position: Int) {
        FensalixConfirmDialog.newInstanceWithCancelable(
            getString(R.string.hide_outfit_alert_title),
            getString(R.string.hide_outfit_alert_body),
            getString(R.string.hide_outfit_confirm),
            getString(android.R.string.cancel),
            false,
            FeedDialogListener(this, position, DIALOG_HIDE_OUTFIT),
        ).show(childFragmentManager, "fensalix_confirm_dialog")
    }

    /**
     * Unlike the other confirm dialogs, this one goes on the activity's fragment manager. The
     * options sheet that led here is dismissed afterwards.
     */
    override fun onGetObjectId(position: Int) {
        FensalixConfirmDialog.newInstance(
            getString(R.string.get_website_link_title),
            getString(R.string.get_website_link_body),
            FeedDialogListener(this, position, DIALOG_GET_WEBSITE_LINK),
        ).show(requireActivity().supportFragmentManager, "fensalix_confirm_dialog")
        optionsDialog?.dismiss()
        optionsDialog = null
    }

    override fun onItemRemoved(position: Int) {
        // The row at position must be a FeedItemOutfit, and only non-featured outfits get
        // super-liked.
        val feedItem = viewModel.getFeedItems()!![position] as FeedItemOutfit
        if (!feedItem.featured) {
            viewModel.superLikeOutfit(position)
        }
    }

    /**
     * Dismisses the options sheet, opens the item breakdown screen for the row at position and
     * logs the source feed. Feed types without a mapping log an empty source.
     */
    override fun onReport(position: Int) {
        optionsDialog?.dismiss()
        optionsDialog = null
        val intent = Intent(activity, OutfitItemBreakdownActivity::class.java)
        intent.putExtra("extra_feed_item_id", viewModel.getFeedItems()!![position].id)
        trackItemBreakdownOpened(
            viewModel.getFeedItems()!![position].id,
            when (viewModel.type) {
                TYPE_RECOMMENDED -> "recent_feed"
                TYPE_FOLLOWING -> "following_feed"
                TYPE_SHOP_PROFILE_FEED -> "profile"
                TYPE_SINGLE -> "single_outfit_view"
                else -> ""
            },
        )
        startActivity(intent)
    }

    /**
     * Dismisses the options sheet, shows the report dialog for the row at position and logs an
     * outfit report tap.
     */
    override fun onDelete(position: Int) {
        optionsDialog?.dismiss()
        optionsDialog = null
        val title = getString(R.string.feed_report_outfit_title)
        val message = getString(R.string.feed_report_outfit_message)
        val reports = getString(R.string.feed_report_outfit_reports)
        ReportDialog.newInstance(title, message, reports, FeedDialogListener(this, position, DIALOG_REPORT_OUTFIT))
            .show(requireActivity().supportFragmentManager, "report_dialog")
        trackReportTapped("outfit")
    }

    /**
     * Only outfits lead anywhere: their style value is the challenge id to open. For other rows
     * the options sheet stays open.
     */
    override fun onGoto(position: Int) {
        if (viewModel.getFeedItemsLive().value?.get(position) is FeedItemOutfit) {
            optionsDialog?.dismiss()
            optionsDialog = null
            val challengeObjectId = (viewModel.getFeedItemsLive().value?.get(position) as FeedItemOutfit).style
            openChallenge(challengeObjectId)
        }
    }

    /**
     * Offers to unblock the user, and the answer is passed to UnblockUserAction.
     */
    override fun onUserClicked(item: UserItem) {
        BlockingUtils.showUnblockToMessageDialog(
            item.getName(),
            requireContext(),
            childFragmentManager,
        ) { UnblockUserAction(item, this).invoke(it) }
    }

    override fun onProductClicked(id: String) {
        openChallenge(id)
    }

    fun onChallengeClicked(id: String?) {
        id?.let { openChallenge(it) }
    }

    override fun onFeedItemMenuClicked(item: FeedItem) {
        showWinnerSheet(item)
    }

    /**
     * FeedItemItem rows open the single-item screen, keyed by the quick-add item's id. Every other
     * FeedItem opens the outfit breakdown with remoteOnly passed through and the source feed
     * logged. From the shop profile feed, either intent also carries the origin and, when known,
     * the shop name.
     */
    override fun onFeedItemLikeChanged(item: FeedItem, remoteOnly: Boolean) {
        Timber.tag("FeedFragment").d("onOutfitClick")
        val intent = if (item is FeedItemItem) {
            Intent(activity, SingleItemActivity::class.java).apply {
                putExtra("arg_item_id", item.quickAddItem.id)
            }
        } else {
            Intent(
                activity,
                OutfitItemBreakdownActivity::class.java,
            ).apply {
                putExtra("extra_feed_item_id", item.id)
                putExtra("remote_only", remoteOnly)
                trackItemBreakdownOpened(
                    item.id,
                    when (viewModel.type) {
                        TYPE_RECOMMENDED -> "recent_feed"
                        TYPE_FOLLOWING -> "following_feed"
                        TYPE_SHOP_PROFILE_FEED -> "profile"
                        TYPE_SINGLE -> "single_outfit_view"
                        else -> ""
                    },
                )
            }
        }
        if (viewModel.type == TYPE_SHOP_PROFILE_FEED) {
            intent.apply {
                putExtra("arg_come_from", "ProfileActivity")
                viewModel.shopName?.let { putExtra("arg_shop_name", it) }
            }
        }
        startActivity(intent)
    }

    override fun onFeedItemOpened(feedItem: FeedItem) {
        val intent = Intent(activity, FeedCommentActivity::class.java)
        // Sends the item's text when present and falls back to its id, under the same key.
        intent.putExtra("arg_feed_item_id", feedItem.text ?: feedItem.id)
        startActivity(intent)
    }

    /**
     * Builds and shows the options sheet for an item still in the list; an item that is no longer
     * there (index -1) is ignored. Ownership, delete visibility, category and the group flag are
     * worked out only for outfits, so other items get false flags and a null category.
     */
    override fun onFeedItemDeleted(feedItem: FeedItem) {
        val adapterPosition = viewModel.getFeedItems()!!.indexOf(feedItem)
        if (adapterPosition != -1) {
            var isOwner = false
            var shouldShowDelete = false
            var category: String? = null
            var isGroup = false
            var groupText: String? = null
            when (feedItem) {
                is FeedItemOutfit -> {
                    // The current Parse user must be the author, and the season must be null or
                    // equal to the author's id.
                    if (feedItem.userId == ParseUser.getCurrentUser().objectId) {
                        val season = feedItem.season
                        isOwner = season == null || season == feedItem.userId
                    }
                    // User challenge outfits with a style always offer delete.
                    if (feedItem.userChallenge && feedItem.style != null) {
                        shouldShowDelete = true
                        // With no challenge view model the state is null, which is not Closed, so
                        // ownership is unchanged. In a Closed state whose winners include this
                        // outfit's id, it becomes false.
                        val challengeState = challengeDetailsViewModel?.state
                        // Winners of a closed challenge are not treated as owners
                        isOwner = isOwner && (challengeState !is ChallengeDetailsViewState.Closed || !challengeState.winners.toList().map { it?.outfitId }.contains(feedItem.id))
                    }
                    category = feedItem.category
                    isGroup = true
                }
            }
            // Items from a shared group get a group label in the sheet, whatever their type.
            if (feedItem.source == "shareGroup") {
                groupText = getString(R.string.bs_feed_group)
            }
            // The sheet is given this fragment as its host fragment.
            optionsDialog = FeedItemOptionsBottomDialog.newInstance(
                isOwner,
                isGroup,
                shouldShowDelete,
                activity is ChallengeDetailsActivity,
                category,
                adapterPosition,
                feedItem.id,
                groupText,
            ).also { it.hostFragment = this@FeedFragment }
            // Nothing is shown once the fragment has no activity.
            if (activity != null) {
                optionsDialog?.show(requireActivity().supportFragmentManager, "post_more_bottom_dialog")
            }
        }
    }

    override fun onFeedItemShared(feedItem: FeedItem) {
        // The item must be a FeedItemOutfit. User challenge outfits are shared under a different
        // share type string.
        val outfit = feedItem as FeedItemOutfit
        val shareType = if (outfit.userChallenge) "shareUserChallengeOutfit" else "shareOutfit"
        val user = outfit.user
        val shareBody = ShareBody.Outfit(
            shareType,
            feedItem.text,
            outfit.imageUrl,
            user.userId,
            user.username,
            user.avatarUrl,
        )
        val intent = Intent(activity, ShareActivity::class.java)
        intent.putExtra("extra_share_body", shareBody)
        startActivity(intent)
    }

    override fun onImageClicked(userId: String?, username: String?, image: View?, menuClicked: Boolean) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("arg_user_id", userId)
        intent.putExtra("arg_user_name", username)
        // The shared-element transition is used only when a view is given and the menu flag is
        // set; otherwise the profile opens plainly.
        if (image != null && menuClicked) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                image,
                "transitionProfile",
            )
            startActivity(intent, options.toBundle())
        } else {
            startActivity(intent)
        }
    }

    override fun onGroupFeedSelected(group: SimpleFeedGroup) {
        trackGroupOpened(
            group.name,
            "feed",
            group.id,
            group.isPrivate,
        )
        startActivity(GroupActivity.newIntent(requireContext(), group.id, true))
    }

    override fun trackPage() {
        // Ignored unless the fragment is resumed.
        if (!isResumed) return
        viewModel.loadFeed(refresh = false, older = false, polling = false)
    }

    override fun steerToPosition(position: Int) {
        // An offset of 0 puts the row's top edge at the top of the list.
        layoutManager?.scrollToPositionWithOffset(position, 0)
    }

    /**
     * A sheet appears only when the challenge status is Selecting. It returns early without a
     * challenge view model, a loaded challenge or an item id. The sheet marks the place this item
     * already holds, and tapping another place assigns the item to that place.
     */
    private fun showWinnerSheet(feedItem: FeedItem) {
        val challengeDetailsViewModel = (challengeDetailsViewModel ?: return)
        val challenge = challengeDetailsViewModel.challenge ?: return
        val challengeStatus = challenge.status
        if (feedItem.id == null) return
        val dialog = BottomSheetDialog(requireContext())
        val v = View.inflate(requireContext(), R.layout.view_challenge_winners_sheet, null)
        when (challengeStatus) {
            ChallengeStatus.Undefined,
            ChallengeStatus.Open,
            is ChallengeStatus.Closed,
            -> return
            is ChallengeStatus.Selecting -> {
                // indexOfFirst gives -1 when the item holds no place, so winner is 0 and no label
                // is marked. List index 0 becomes place 1, index 2 becomes place 3.
                val winner = challengeStatus.winners.toList().indexOfFirst { it?.outfitId == feedItem.id }.let { it + 1 }
                val firstTextView = v.findViewById<TextView>(R.id.firstLabel)
                val secondTextView = v.findViewById<TextView>(R.id.secondLabel)
                val thirdTextView = v.findViewById<TextView>(R.id.thirdLabel)
                when (winner) {
                    1 -> {
                        firstTextView.setText(R.string.winner_sheet_first_prize)
                        firstTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(requireContext().getDrawable(R.drawable.vector_check_circle_green), null, null, null)
                    }
                    2 -> {
                        secondTextView.setText(R.string.winner_sheet_second_prize)
                        secondTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(requireContext().getDrawable(R.drawable.vector_check_circle_green), null, null, null)
                    }
                    3 -> {
                        thirdTextView.setText(R.string.winner_sheet_third_prize)
                        thirdTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(requireContext().getDrawable(R.drawable.vector_check_circle_green), null, null, null)
                    }
                }
                // Tapping the item's current place only closes the sheet. Any other place replaces
                // that slot with this item through applyChallengeWinners.
                firstTextView.setOnClickListener {
                    if (winner != 1) applyChallengeWinners(feedItem) { winners -> winners.copy(first = feedItem.toWinner()) }
                    dialog.dismiss()
                }
                secondTextView.setOnClickListener {
                    if (winner != 2) applyChallengeWinners(feedItem) { winners -> winners.copy(second = feedItem.toWinner()) }
                    dialog.dismiss()
                }
                thirdTextView.setOnClickListener {
                    if (winner != 3) applyChallengeWinners(feedItem) { winners -> winners.copy(third = feedItem.toWinner()) }
                    dialog.dismiss()
                }
                dialog.setContentView(v)
                dialog.show()
            }
        }
    }

    /**
     * The outfit field is set only when this item is a FeedItemOutfit; avatar, name and username
     * are null when there is no user.
     */
    private fun FeedItem.toWinner() =
        ChallengeWinner(id, userId, user?.avatarUrl, user?.getName(), user?.username, this as? FeedItemOutfit)

    /**
     * Applies applyChanges to the current winners and passes the result to the challenge view
     * model, but only while the status is Selecting. Every early return leaves the winners
     * untouched.
     */
    fun applyChallengeWinners(feedItem: FeedItem, applyChanges: (ChallengeWinners) -> ChallengeWinners) {
        val challengeDetailsViewModel = (challengeDetailsViewModel ?: return)
        val challenge = challengeDetailsViewModel.challenge ?: return
        val challengeStatus = challenge.status
        if (feedItem.id == null) return
        when (challengeStatus) {
            ChallengeStatus.Undefined,
            ChallengeStatus.Open,
            is ChallengeStatus.Closed,
            -> {
                return
            }
            is ChallengeStatus.Selecting -> {
                challengeDetailsViewModel.selectChallengeWinners(applyChanges(challengeStatus.winners))
            }
        }
    }

    fun openFeedback(type: Int) {
        val bundle = Bundle()
        // The survey type travels under feedback_survey_type in the intent extras.
        bundle.putInt("feedback_survey_type", type)
        val intent = Intent(requireContext(), FeedbackActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun openChallenge(id: String) {
        startActivity(
            ChallengeDetailsActivity.newIntent(
                requireActivity(),
                id,
                12,
            ),
        )
    }

    /**
     * Dialog codes travel with FeedDialogListener, KEY_ values name saved-state entries and ARG_
     * values name fragment arguments. The TYPE_ values are compared with the int passed to
     * newInstance.
     */
    companion object {
        private const val DIALOG_REPORT_OUTFIT = 4
        private const val DIALOG_SHOW_LOVE = 2
        private const val DIALOG_HIDE_OUTFIT = 0
        private const val DIALOG_CREATE_STYLE = 1
        private const val DIALOG_GET_WEBSITE_LINK = 3
        private const val KEY_NEW_ITEMS = "key_new_items"
        private const val KEY_REPLACE_ALL = "key_replace_all"
        private const val KEY_NEWEST_POST_DATE = "key_newest_post_date"
        private const val KEY_ITEMS = "key_items"
        private const val ARG_TYPE = "arg_type"
        private const val ARG_HASHTAG = "arg_hashtag"
        private const val ARG_ITEM_ID = "arg_item_id"
        private const val ARG_LAYER_KEY = "arg_layer_key"
        private const val ARG_CHALLENGE_ID = "arg_challenge_id"
        private const val TYPE_RECOMMENDED = 0
        private const val TYPE_FOLLOWING = 1
        private const val TYPE_SINGLE = 4
        private const val TYPE_SHOP_PROFILE_FEED = 8

        /**
         * Only the type is set, so onCreate writes null for hashtag, item id, layer key and
         * challenge id into the view model.
         */
        fun newInstance(type: Int): FeedFragment {
            return FeedFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                }
            }
        }

        /**
         * Drops every posting from the fetched data, then inserts at most one row at index 1 when
         * a header exists, else at index 0. It inserts the discovered item if one is given and not
         * already present. The posting is inserted only when no discovered item was given. For
         * example, [header, a, b] with posting p gives [header, p, a, b]. A discovered item
         * already in the data means nothing is inserted.
         */
        @JvmStatic
        fun mergeFeedItems(
            newData: List<ListItem>,
            posting: FeedItemPosting?,
            discoveredItemInitializer: ListItem?,
        ): MutableList<ListItem> {
            val postings = mutableListOf<ListItem>().apply {
                addAll(newData.filter { it !is FeedItemPosting })
            }
            var addAt = if (newData.any { it is FeedHeaderItem }) 1 else 0
            val discoveredIndex = newData.indexOfFirst { it.id == discoveredItemInitializer?.id }
            val discoveredItem = if (discoveredItemInitializer != null && discoveredIndex == -1) discoveredItemInitializer else null
            when {
                discoveredItem != null -> {
                    postings.add(addAt, discoveredItem)
                    // dedupe keeps the first occurrence, so an inserted row wins over a later row
                    // with the same id.
                    return postings.dedupe()
                }
                discoveredItemInitializer == null && posting != null -> {
                    postings.add(addAt, posting)
                    return postings.dedupe()
                }
                else -> return postings.dedupe()
            }
        }

        /**
         * Keeps the first item for each id and preserves order, because HashSet.add returns false
         * for an id already seen. For example, [a, b, a] gives [a, b]. All null ids count as one,
         * so only the first null-id item survives.
         */
        fun List<ListItem>.dedupe(): MutableList<ListItem> {
            val seen = hashSetOf<String?>()
            val list = mutableListOf<ListItem>()
            val iterator = iterator()
            while (iterator.hasNext()) {
                val `object` = iterator.next()
                if (seen.add(`object`.id)) {
                    list.add(`object`)
                }
            }
            return list
        }
    }
}
