/*
 * Shows one group's post feed as a three-column grid. It uses GroupFeedViewModel, scoped to this
 * fragment, for the feed, and GroupViewModel, shared with the host activity, for the group and the
 * user's role. onCreate passes the feed type and group id from the arguments to the feed model.
 * onViewCreated binds the views, hands each LiveData to a GroupFeedObserver and sets up paging on
 * scroll. Posting starts from the header actions: after the email check, a picker activity opens
 * and its returned post event goes to postItem or postOutfit. onResume registers with EventBus and
 * loads, and onPause unregisters, so retry events only arrive while the fragment is resumed.
 */
package com.fensalix.app.groups.groupDetails.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.R
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.dialogs.VerifyEmailDialog
import com.fensalix.app.groups.ItemCollectionsActivity
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.groups.groupDetails.GroupFeedCallback
import com.fensalix.app.groups.groupDetails.PostingTarget
import com.fensalix.app.groups.groupDetails.GroupPostingAdapter
import com.fensalix.app.groups.groupDetails.GroupViewModel
import com.fensalix.app.lorlelio.CollectionsActivity
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.FeedItemPostingContent
import com.fensalix.app.pojos.FeedPostingViewHolderCallback
import com.fensalix.app.profile.ProfilePostsAdapter
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.Utils
import com.google.android.material.button.MaterialButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GroupFeedFragment : Fragment(), ProfilePostsAdapter.ProfileOverviewFeedAdapterListener,
    FeedPostingViewHolderCallback, GroupPostItemViewHolder.Callback,
    GroupPostOutfitViewHolder.Callback {

    val postsAdapter: ProfilePostsAdapter = ProfilePostsAdapter(this)
    /**
     * Created on first access and scoped to this fragment, so the feed state and paging position
     * survive configuration changes.
     */
    val feedViewModel: GroupFeedViewModel by lazy {
        ViewModelProvider(this)[GroupFeedViewModel::class.java]
    }
    /**
     * Shared with the host activity, which holds the loaded group and the member role read by the
     * posting header and the grid span lookup.
     */
    val groupViewModel: GroupViewModel by activityViewModels()
    /**
     * Lazy because it needs the fragment arguments. The role is passed as a function reference, so
     * the adapter reads the current role each time instead of a copy.
     */
    val postingAdapter by lazy {
        GroupPostingAdapter(
            groupViewModel::role,
            this,
            // Type 12 is the outfit feed; every other type posts items.
            if (arguments?.getInt("arg_type") == 12) PostingTarget.Outfits(this) else PostingTarget.Items(this)
        )
    }
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var feedRecyclerView: RecyclerView
    lateinit var feedSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var feedProgressbar: ProgressBar
    private lateinit var btnNewPosts: MaterialButton
    /**
     * Set in onAttach by casting the host activity.
     */
    private lateinit var callback: GroupFeedCallback
    /**
     * Both launchers are registered in onAttach, before the fragment reaches CREATED, which
     * registerForActivityResult requires.
     */
    private lateinit var startForResultItemPost: ActivityResultLauncher<Intent>
    private lateinit var startForResultOutfitPost: ActivityResultLauncher<Intent>
    lateinit var emptyLayout: FrameLayout
    lateinit var contentHiddenLayout: View
    private lateinit var nestedScrollView: NestedScrollView

    /**
     * Outfit taps go to the host activity by id, while item taps open SingleItemActivity here.
     */
    override fun onOutfitClicked(outfit: FeedItemOutfit) {
        callback.onPostClicked(outfit.id)
    }

    override fun onItemClicked(item: FeedItemItem) {
        val intent = Intent(activity, SingleItemActivity::class.java).apply {
            // The id comes from the nested quickAddItem, not from the feed item itself.
            putExtra("arg_item_id", item.quickAddItem.id)
        }
        startActivity(intent)
    }

    override fun onItemActionClicked() {
        // Users who still need to confirm their email get the dialog and no picker is launched.
        if (Utils.shouldShowEmailConfirmationDialog()) {
            val dialog = VerifyEmailDialog()
            dialog.show(childFragmentManager, "verify_email_dialog")
        } else {
            val v = groupViewModel.groupData.value
            // While the group is not in the Loaded state, the tap is ignored without feedback.
            if (v !is GroupViewModel.GroupLoadStatus.Loaded) {
                return
            }
            val intent = Intent(requireContext(), ItemCollectionsActivity::class.java)
            // The picker gets the group, and its result comes back through the launcher registered
            // in onAttach.
            intent.putExtra("extra_group", v.group)
            startForResultItemPost.launch(intent)
        }
    }

    /**
     * Same flow as onItemActionClicked, but it opens CollectionsActivity and the result goes to
     * the outfit launcher.
     */
    override fun onOutfitActionClicked() {
        if (Utils.shouldShowEmailConfirmationDialog()) {
            val dialog = VerifyEmailDialog()
            dialog.show(childFragmentManager, "verify_email_dialog")
        } else {
            val v = groupViewModel.groupData.value
            if (v !is GroupViewModel.GroupLoadStatus.Loaded) {
                return
            }
            val intent = Intent(requireContext(), CollectionsActivity::class.java)
            intent.putExtra("extra_group", v.group)
            startForResultOutfitPost.launch(intent)
        }
    }

    /**
     * Only the two group PostEvent subtypes are posted; any other FeedItemPostingContent falls
     * through and does nothing.
     */
    override fun onContentClick(content: FeedItemPostingContent) {
        when (content) {
            is PostActivity.PostEvent.GroupItemPost -> feedViewModel.postItem(groupViewModel.group, content)
            is PostActivity.PostEvent.GroupOutfitPost -> feedViewModel.postOutfit(groupViewModel.group, content)
        }
    }

    /**
     * Any long press clears the pending posting, whatever content was pressed. The header list is
     * rebuilt and the whole adapter refreshed, because buildItems replaces every entry.
     */
    override fun onContentLongClick(content: FeedItemPostingContent) {
        val app = postingAdapter
        app.posting = null
        app.buildItems()
        app.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement GroupFeedCallback.
        callback = activity as GroupFeedCallback
        startForResultItemPost =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A result other than RESULT_OK, a missing extra, or an event of the wrong
                    // subtype returns without posting.
                    val postEvent = result.data?.getParcelableExtra<Parcelable>("extra_result_post_event")
                            as? PostActivity.PostEvent.GroupItemPost ?: return@registerForActivityResult
                    feedViewModel.postItem(groupViewModel.group, postEvent)
                }
            }
        startForResultOutfitPost =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val postEvent = result.data?.getParcelableExtra<Parcelable>("extra_result_post_event")
                            as? PostActivity.PostEvent.GroupOutfitPost ?: return@registerForActivityResult
                    feedViewModel.postOutfit(groupViewModel.group, postEvent)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the type is -1. The type also selects which RetrySnackBar events this
        // fragment handles.
        val type = arguments?.getInt("arg_type") ?: -1
        feedViewModel.type = type
        // With no group id, setGroupId is never called.
        val id = arguments?.getString("arg_group_id")
        if (id != null) {
            feedViewModel.setGroupId(id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_groups_post_feed, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the destroyed RecyclerView does not keep the adapter and its
        // holders while the fragment instance lives on.
        feedRecyclerView.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with register in onResume. Registering twice without this would make EventBus
        // throw.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Hides the progress bar on return if no load is in progress; otherwise it stays as it
        // was.
        if (!feedViewModel.isShowLoading()) {
            feedProgressbar.visibility = View.GONE
        }
        EventBus.getDefault().register(this)
        // Refreshes blocking details from the cache before loading, so blocks made while the
        // fragment was paused apply to this load.
        feedViewModel.updateBlockingDetails(BlockingUtils.getCachedBlockingDetails())
        feedViewModel.loadFeed(false)
    }

    @Subscribe
    fun onSnackbarRetry(event: RetrySnackBar) {
        // Retry events go to every registered feed. Only one whose requestCode equals this feed's
        // type and whose payload is null triggers a reload.
        if (event.requestCode == feedViewModel.type && event.payload == null) {
            feedViewModel.loadFeed(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedRecyclerView = view.findViewById(R.id.recycler_view_group_posts)
        feedSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        feedProgressbar = view.findViewById(R.id.feed_progressbar)
        btnNewPosts = view.findViewById(R.id.btn_new_posts)
        emptyLayout = view.findViewById(R.id.empty_container)
        contentHiddenLayout = view.findViewById(R.id.content_hidden_layout)
        nestedScrollView = view.findViewById(R.id.nested_scroll_view)
        // The observers are tied to viewLifecycleOwner, so they detach in onDestroyView. The items
        // and outfits LiveData share the same observer selectors, 2 and 3.
        feedViewModel.snackbarMessage.observe(viewLifecycleOwner, GroupFeedObserver(this, 4))
        feedViewModel.emptyViewId.observe(viewLifecycleOwner, GroupFeedObserver(this, 5))
        feedViewModel.feedItems.observe(viewLifecycleOwner, GroupFeedObserver(this, 6))
        feedViewModel.showLoading.observe(viewLifecycleOwner, GroupFeedObserver(this, 0))
        groupViewModel.roleLiveData.observe(viewLifecycleOwner, GroupFeedObserver(this, 1))
        feedViewModel.itemsPostingItemLiveData.observe(viewLifecycleOwner,
            GroupFeedObserver(this, 2))
        feedViewModel.itemsAddFeedItemItemLiveData.observe(viewLifecycleOwner,
            GroupFeedObserver(this, 3))
        feedViewModel.outfitsPostingItemLiveData.observe(viewLifecycleOwner,
            GroupFeedObserver(this, 2))
        feedViewModel.outfitsAddFeedItemItemLiveData.observe(viewLifecycleOwner,
            GroupFeedObserver(this, 3))
        btnNewPosts.visibility = View.GONE
        feedRecyclerView.layoutManager = GridLayoutManager(activity, 3).apply {
            // The posting header spans the full row when the user may post
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // When the user can post, position 0 (the posting header) spans all 3 columns;
                    // otherwise position 0 takes one cell like every other item.
                    return if (position == 0 && groupViewModel.role.canPost()) 3 else 1
                }
            }
            // The listener goes on the RecyclerView but is created inside apply, so
            // findFirstVisibleItemPosition and itemCount below come from this GridLayoutManager.
            feedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // When scrolling stops at the bottom, it calls onScrolled with dy 1 so the
                    // paging check runs even if the last scroll event did not trigger it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        onScrolled(recyclerView, 0, 1)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Upward scrolls (negative dy) never trigger paging.
                    if (dy >= 0) {
                        val firstVisibleItemPosition = findFirstVisibleItemPosition()
                        val adapterSize = itemCount - 5
                        if (!feedViewModel.isLoading &&
                            recyclerView.childCount + firstVisibleItemPosition >= adapterSize) {
                            feedViewModel.loadFeed(false)
                        }
                    }
                }
            })
        }
        feedSwipeRefreshLayout.setOnRefreshListener(GroupFeedResultListener(this, 2))
        btnNewPosts.setOnClickListener(GroupFeedClickListener(0, this))
    }

    companion object
}
