/*
 * Shows one group's wall feed and routes the callbacks of its rows either to the view models or to
 * other screens. onViewCreated binds the RecyclerView to postingAdapter, reads the group id from
 * the arguments and starts the load. It then subscribes GroupWallObserver instances to the view
 * models' LiveData under the view lifecycle, each with its own case number. Blocking details and
 * EventBus are subscribed in onResume, and the bus is dropped again in onPause, so snackbar
 * retries arrive only while the fragment is resumed. feedAdapter holds the loaded items, and the
 * position-based callbacks index into its snapshot.
 */
package com.fensalix.app.groups.groupDetails

import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.Resource
import androidx.fragment.app.DialogFragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.R
import com.fensalix.app.activities.FeedCommentActivity
import com.fensalix.app.activities.FilteredFeedActivity
import com.fensalix.app.activities.OutfitItemBreakdownActivity
import com.fensalix.app.dialogs.VerifyEmailDialog
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.groups.data.GroupItemFeedItem
import com.fensalix.app.groups.data.GroupOutfitFeedItem
import com.fensalix.app.groups.groupDetails.wall.GroupPostTextViewHolder
import com.fensalix.app.groups.groupDetails.wall.GroupWallFeedAdapter
import com.fensalix.app.groups.groupDetails.wall.GroupWallFeedAdapterListener
import com.fensalix.app.groups.groupDetails.wall.GroupWallViewModel
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemPostingContent
import com.fensalix.app.pojos.FeedPostingViewHolderCallback
import com.fensalix.app.pojos.GroupTextFeedPostingContent
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.trackItemBreakdownOpened
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.parse.ParseUser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GroupWallFragment : Fragment(),
    GroupWallFeedAdapterListener, GroupPostTextViewHolder.Callback, FeedPostingViewHolderCallback {

    lateinit var feedRecyclerView: RecyclerView
    lateinit var feedSwipeRefreshLayout: SwipeRefreshLayout

    val wallViewModel by viewModels<GroupWallViewModel>()
    /**
     * Created together with the fragment, so it outlives each view; its snapshot supplies the
     * items that the position callbacks read.
     */
    val feedAdapter = GroupWallFeedAdapter(this)
    val groupViewModel by activityViewModels<GroupViewModel>()
    /**
     * Case 3 of GroupLazyProvider builds a GroupPostingAdapter bound to groupViewModel's role and
     * to PostingTarget.Wall. Being lazy, it is first built in onViewCreated, after the fragment is
     * attached and groupViewModel can be read.
     */
    val postingAdapter by lazy { GroupLazyProvider(3, this).invoke() as GroupPostingAdapter }
    /**
     * Added as feedAdapter's load-state listener in onViewCreated and removed in onDestroyView, so
     * each view registers it exactly once.
     */
    val adapterObserver = GroupWallActionHandler(1, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feed, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // feedAdapter survives the view, so without this removal a recreated view would add
        // adapterObserver a second time.
        feedAdapter.removeLoadStateListener(adapterObserver)
        // postingAdapter lives as long as the fragment, so clearing it keeps the destroyed
        // RecyclerView from staying attached to it.
        feedRecyclerView.adapter = null
    }

    /**
     * Acts only on request code 120. A null payload retries the feed load, and a delete error
     * sends the delete for the same item again. Any other payload is ignored.
     */
    @Subscribe
    fun onSnackbarRetry(event: RetrySnackBar) {
        val data = event.payload
        val requestCode = event.requestCode
        if (requestCode == 120) {
            if (data == null) {
                feedAdapter.retry()
            } else if (data is GroupWallViewModel.FeedItemDeleteStatus.FeedItemDeleteError) {
                wallViewModel.deleteFeedItem(data.feedItem)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        feedRecyclerView = view.findViewById(R.id.recyclerView)
        feedSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        feedRecyclerView.adapter = postingAdapter
        feedRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        (feedRecyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false

        feedAdapter.addLoadStateListener(adapterObserver)

        // Case 4 receives role changes. Like every observer here, it is bound to
        // viewLifecycleOwner and stops when the view is destroyed.
        groupViewModel.roleLiveData.observe(viewLifecycleOwner, GroupWallObserver(this, 4))

        feedSwipeRefreshLayout.setOnRefreshListener(GroupResultCallbacks(4, this))

        // Reads the same key as ARG_GROUP_ID and is null when the argument is missing. It is set
        // before loadFeedItems is called.
        wallViewModel.groupId = arguments?.getString("arg_group_id")
        wallViewModel.loadFeedItems()

        wallViewModel.pagingItems.observe(viewLifecycleOwner, GroupWallObserver(this, 5))
        wallViewModel.updateItemLiveData.observe(viewLifecycleOwner, GroupWallObserver(this, 6))
        wallViewModel.deleteFeedItem.observe(viewLifecycleOwner, GroupWallObserver(this, 7))
        wallViewModel.exileGroupMemberStatus.observe(viewLifecycleOwner, GroupWallObserver(this, 8))
        wallViewModel.addFeedItemItemLiveData.observe(viewLifecycleOwner, GroupWallObserver(this, 9))
        wallViewModel.snackbarMessage.observe(viewLifecycleOwner, GroupWallObserver(this, 1))
        wallViewModel.postingItemLiveData.observe(viewLifecycleOwner, GroupWallObserver(this, 2))

        groupViewModel.groupData.observe(viewLifecycleOwner, GroupWallObserver(this, 3))
    }

    override fun onResume() {
        super.onResume()
        wallViewModel.updateBlockingDetails()
        // Case 0 of GroupWallObserver receives the blocking details shared through BlockingUtils.
        BlockingUtils.getBlockingDetailsLiveData().observe(viewLifecycleOwner, GroupWallObserver(this, 0))
        // Registered here and unregistered in onPause so the two calls stay balanced; EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hands the new blocking details to feedAdapter and asks it to refresh. It then filters the
     * adapter's current snapshot with shouldHideListItem. The view model is invalidated with the
     * remaining items only when at least one item was hidden.
     */
    fun filterBlockedItems(blockingDetails: BlockingDetails) {
        feedAdapter.blockingDetails = blockingDetails
        feedAdapter.refresh()

        val feedItems = feedAdapter.snapshot().items

        val items = ArrayList<FeedItem>()
        for (feedItem in feedItems) {
            if (!blockingDetails.shouldHideListItem(feedItem)) {
                items.add(feedItem)
            }
        }

        // Example: a snapshot of 12 items with 3 hidden leaves 9, so invalidateWithItems receives
        // those 9. When nothing is hidden, both sizes match and no invalidation happens.
        if (feedItems.size != items.size) {
            wallViewModel.invalidateWithItems(items)
        }
    }

    /**
     * Opens the tapped user's profile. The shared-element transition named transitionProfile runs
     * only when a view is given and isTransitionNeeded is true; otherwise the activity starts
     * plainly.
     */
    override fun onImageClicked(userId: String?, userName: String?, view: View?, isTransitionNeeded: Boolean) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("arg_user_id", userId)
        intent.putExtra("arg_user_name", userName)
        if (view != null && isTransitionNeeded) {
            val transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                view,
                "transitionProfile"
            )
            startActivity(intent, transitionOptions.toBundle())
        } else {
            startActivity(intent)
        }
    }

    /**
     * Opens a detail screen rather than changing a like. A FeedItemItem opens the single-item
     * screen by its quickAddItem id. Any other item opens the outfit breakdown, with remote_only
     * set to isLiked.
     */
    override fun onFeedItemLikeChanged(feedItem: FeedItem, isLiked: Boolean) {
        val intent = if (feedItem is FeedItemItem) {
            Intent(activity, SingleItemActivity::class.java).apply {
                putExtra("arg_item_id", feedItem.quickAddItem.id)
            }
        } else {
            Intent(activity, OutfitItemBreakdownActivity::class.java).apply {
                putExtra("extra_feed_item_id", feedItem.id)
                putExtra("remote_only", isLiked)
                // Logged while the intent is being built, before startActivity runs.
                trackItemBreakdownOpened(feedItem.id, "discovered_feed")
            }
        }
        startActivity(intent)
    }

    override fun onFeedItemMenuClicked(feedItem: FeedItem) {
        // do nothing
    }

    override fun onPositionLiked(position: Int) {
        // do nothing
    }

    override fun onPositionCommented(position: Int) {
        // do nothing
    }

    override fun onPositionViewed(position: Int) {
        // position must lie within the snapshot's items, or the lookup throws
        // IndexOutOfBoundsException.
        val feedItem = feedAdapter.snapshot().items[position]
        wallViewModel.updateLike(feedItem)
    }

    override fun onFeedItemShared(feedItem: FeedItem) {
        // Does nothing until the group has loaded. The owner's id is passed as the admin id and
        // may be null.
        val group = groupViewModel.groupData.value.let { (it as? GroupViewModel.GroupLoadStatus.Loaded)?.group } ?: return
        val intent = Intent(activity, FeedCommentActivity::class.java).apply {
            putExtra("arg_feed_item_id", feedItem.id)
            putExtra("arg_group_admin_id", group.owner?.userId)
            startActivity(this)
        }
    }

    override fun onPositionDismissed(position: Int) {
        // do nothing
    }

    override fun onItemRemoved(position: Int) {
        // do nothing
    }

    override fun onFeedItemSelected(feedItem: FeedItem) {
        // do nothing
    }

    override fun onFeedItemOpened(feedItem: FeedItem) {
        // do nothing
    }

    override fun onPositionMenuClicked(position: Int) {
        // Only GroupItemFeedItem rows react; any other item type returns here.
        val item = feedAdapter.snapshot().items[position] as? GroupItemFeedItem ?: return
        // Each click returns a new LiveData, which is observed until the view is destroyed;
        // position is fixed at the moment of the click.
        val liveData = wallViewModel.updateAddStatus(item)
        // The item changes in place; its row is redrawn once the request succeeds.
        liveData.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Resource.SUCCESS) feedAdapter.notifyItemChanged(position)
        }
    }

    override fun onProductClicked(collectionId: String) {
        // do nothing
    }

    override fun onFeedItemDeleted(feedItem: FeedItem) {
        val dialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.view_feed_item_menu, null)
        // When the group has not loaded, this returns before the sheet is filled in or shown.
        val group = groupViewModel.groupData.value.let { (it as? GroupViewModel.GroupLoadStatus.Loaded)?.group } ?: return
        val userId = ParseUser.getCurrentUser()?.objectId
        val isGroupOwner = group.owner?.userId == userId

        val itemDetails: View = view.findViewById(R.id.details)
        val itemAddToClosetButton: View = view.findViewById(R.id.addToCloset)
        itemAddToClosetButton.visibility = if (feedItem is GroupOutfitFeedItem) View.VISIBLE else View.GONE
        val itemDeleteButton: View = view.findViewById(R.id.delete)

        val itemReportButton: View = view.findViewById(R.id.report)

        // Details appear only for the group owner on someone else's item. Delete appears for the
        // item's author or the owner. Example: a member viewing another member's post sees
        // neither, only report and, for outfits, add to closet.
        itemDetails.visibility = if (isGroupOwner && feedItem.user?.userId != userId) View.VISIBLE else View.GONE
        itemDeleteButton.visibility = if (feedItem.user?.userId == userId || isGroupOwner) View.VISIBLE else View.GONE

        // Each button gets its own FeedItemMenuClickListener sharing this fragment, item and
        // dialog, and each uses a different constructor form.
        itemAddToClosetButton.setOnClickListener(FeedItemMenuClickListener(this, feedItem, dialog))
        itemDetails.setOnClickListener(FeedItemMenuClickListener(this, dialog, feedItem, 1))
        itemDeleteButton.setOnClickListener(FeedItemMenuClickListener(this, dialog, feedItem, 2))
        itemReportButton.setOnClickListener(FeedItemMenuClickListener(feedItem, this, dialog))

        dialog.setContentView(view)
        dialog.show()
    }

    override fun onUserClicked(item: UserItem) {
        // The unblock result is observed for as long as the view lives.
        val liveData = BlockingUtils.unblockUser(item.userId)
        liveData.observe(viewLifecycleOwner, GroupWallActionHandler(0, this))
    }

    /**
     * Shows the url in a normal-style web view dialog hosted by the child fragment manager.
     */
    override fun onHashtagClicked(url: String) {
        WebViewDialog.newInstance(url)
            .apply { setStyle(DialogFragment.STYLE_NORMAL, R.style.ContactDialog) }
            .show(childFragmentManager, "web_view_dialog")
    }

    override fun onLinkClicked(url: String?) {
        // A null url is ignored. Otherwise the url is passed to the filtered feed screen as the
        // hashtag extra.
        if (url == null) return
        startActivity(Intent(activity, FilteredFeedActivity::class.java).apply {
            putExtra("extra_hashtag", url)
        })
    }

    override fun onContentClick(content: FeedItemPostingContent) {
        // Only text posting content is posted; any other content type is ignored.
        if (content is GroupTextFeedPostingContent) {
            @Suppress("UNCHECKED_CAST")
            wallViewModel.postText(content.content, content.mentions as List<AutocompleteMentionItem>)
        }
    }

    fun onTextChanged(text: String?) {
        // do nothing
    }

    override fun onMentionClicked(mentionUri: String) {
        // do nothing
    }

    /**
     * Returns true only when the text was passed to postText. When email confirmation is still
     * required, it shows VerifyEmailDialog instead and returns false without posting.
     */
    override fun onSubmit(text: String, mentions: List<AutocompleteMentionItem>): Boolean {
        if (!Utils.shouldShowEmailConfirmationDialog()) {
            wallViewModel.postText(text, mentions)
        } else {
            VerifyEmailDialog().show(childFragmentManager, "verify_email_dialog")
            return false
        }
        return true
    }

    override fun onContentLongClick(content: FeedItemPostingContent) {
        // Clearing the posting has no visible effect until buildItems regenerates the rows, so it
        // must run before notifyDataSetChanged.
        postingAdapter.apply {
            posting = null
            buildItems()
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The key under which onViewCreated reads the group id from the arguments.
         */
        const val ARG_GROUP_ID = "arg_group_id"
    }
}
