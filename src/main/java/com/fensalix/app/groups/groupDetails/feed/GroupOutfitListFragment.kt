/*
 * Shows a group's outfit feed as one list, with an optional pending-posting row stacked above the
 * feed rows. It loads more pages as the user nears the end, and turns row callbacks into
 * view-model calls or new screens. Both view models are scoped to the activity, so feed state
 * outlives this fragment's view, and the fragment only observes their LiveData for items, loading
 * state and newly posted entries. Arguments can carry an outfit to scroll to and an outfit to
 * post, and each is used at most once. EventBus registration spans onResume to onPause, so
 * snackbar retry events are only handled while the fragment is resumed.
 */
package com.fensalix.app.groups.groupDetails.feed

import com.fensalix.app.pojos.FeedItemPosting
import androidx.fragment.app.DialogFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.activities.FeedCommentActivity
import com.fensalix.app.activities.FilteredFeedActivity
import com.fensalix.app.activities.OutfitItemBreakdownActivity
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.groups.DeleteFeedItemInfo
import com.fensalix.app.groups.ExileUserInfo
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.groups.data.GroupOutfitFeedItem
import com.fensalix.app.groups.groupDetails.GroupFeedCallback
import com.fensalix.app.groups.groupDetails.GroupViewModel
import com.fensalix.app.groups.groupDetails.wall.GroupWallFeedAdapterListener
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemPostingContent
import com.fensalix.app.pojos.FeedPostingViewHolderCallback
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.trackItemBreakdownOpened
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.parse.ParseUser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GroupOutfitListFragment : Fragment(), GroupWallFeedAdapterListener,
    FeedPostingViewHolderCallback {

    var needsRefresh: Boolean = false

    /**
     * Set in onAttach by casting the host activity, so this fragment can only be attached to an
     * activity that implements GroupFeedCallback; any other host makes the cast throw.
     */
    lateinit var feedCallback: GroupFeedCallback

    lateinit var progressbar: ProgressBar
    lateinit var rvList: RecyclerView
    private lateinit var toolbar: Toolbar

    /**
     * Obtained through activityViewModels, so loaded pages and loading flags are shared with the
     * host activity and survive view recreation.
     */
    val feedViewModel: GroupFeedViewModel by activityViewModels()

    val groupViewModel: GroupViewModel by activityViewModels()

    /**
     * Built lazily with this fragment as its callback; its item count, 0 or 1, offsets every feed
     * position in the concatenated list.
     */
    val postingAdapter: GroupOutfitListPostingAdapter by lazy {
        GroupOutfitListPostingAdapter(this)
    }

    /**
     * Only ever receives FeedItem entries; the feedItems observer filters everything else out
     * before submitting.
     */
    private val feedAdapter: GroupOutfitListFeedAdapter by lazy {
        GroupOutfitListFeedAdapter(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        feedCallback = activity as GroupFeedCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_group_outfit_list, container, false)
    }

    override fun onPause() {
        super.onPause()

        // Paired with the register call in onResume; greenrobot EventBus throws when the same
        // subscriber registers twice, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onSnackbarRetry(event: RetrySnackBar) {
        if (event.requestCode == feedViewModel.type) {
            when (val payload = event.payload) {
                is ExileUserInfo -> {
                    feedViewModel.exileUser(payload.userId)
                }
                is DeleteFeedItemInfo -> {
                    feedViewModel.deleteFeedItem(payload.feedItem)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The argument is removed before posting, so a later onStart, for example when returning
        // from another screen, finds nothing and does not post the same outfit again.
        arguments?.getParcelable<PostActivity.PostEvent.GroupOutfitPost>(ARG_OUTFIT_TO_POST)?.let {
            arguments?.remove(ARG_OUTFIT_TO_POST)
            feedViewModel.postOutfit(groupViewModel.group, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressbar = view.findViewById(R.id.loading_progress)
        rvList = view.findViewById(R.id.recycler_view)
        toolbar = view.findViewById(R.id.toolbar)

        toolbar.title = getString(R.string.strIdeas)
        toolbar.setOnClickListener {
            rvList.smoothScrollToPosition(0)
        }

        val layoutManager = LinearLayoutManager(requireContext())
        rvList.layoutManager = layoutManager
        // The posting row comes first, then the feed, so feed index i sits at adapter position i +
        // postingAdapter.itemCount.
        rvList.adapter = ConcatAdapter(postingAdapter, feedAdapter)

        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Requests the next page when the visible rows reach within five of the end. For
            // example, 10 visible rows starting at position 80 of 95 items gives 10 + 80 = 90 >=
            // 90, so a load starts. The call is skipped while isLoading is set, so scrolling
            // during a load does not start another.
            override fun onScrolled(rvList: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0) {
                    // Up scroll.
                    return
                }

                val visibleItemCount = rvList.childCount
                // Counts the posting row as well as the feed rows, since the layout manager sees
                // the whole concatenated list.
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                if (!feedViewModel.isLoading && visibleItemCount + firstVisibleItemPosition >= totalItemCount - 5) {
                    feedViewModel.loadFeed(false)
                }
            }

            override fun onScrollStateChanged(rvList: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rvList, newState)

                // Once scrolling settles at the very bottom, this re-runs the paging check with a
                // downward delta, so reaching the end attempts a load even when the last
                // onScrolled call did not trigger one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rvList.canScrollVertically(1)) {
                    onScrolled(rvList, 0, 1)
                }
            }
        })

        // Read once and cleared after the first scroll, so later feed emissions keep the user's place.
        var outfitId = arguments?.getString(ARG_OUTFIT_ID)

        // Each emission replaces the feed adapter's list. If an outfit id was passed in, the list
        // jumps to it once it is found, offset by the posting row count; while it is absent from
        // the loaded pages, each later emission tries the lookup again.
        feedViewModel.feedItems.observe(viewLifecycleOwner) { groupFeedItems ->
            if (outfitId != null) {
                val outfitIndex = groupFeedItems.indexOfFirst { it.id == outfitId }
                if (outfitIndex != -1) {
                    rvList.scrollToPosition(outfitIndex + postingAdapter.itemCount)
                    outfitId = null
                }
            }

            feedAdapter.submitList(groupFeedItems.filterIsInstance<FeedItem>())
        }

        feedViewModel.showLoading.observe(viewLifecycleOwner) { loading ->
            progressbar.isVisible = loading
        }

        // Scrolls only when the first row is already fully visible, so a user reading further down
        // is not pulled back to the top; a null value does nothing.
        feedViewModel.outfitsPostingItemLiveData.observe(viewLifecycleOwner, Observer { outfitId: FeedItemPosting? ->
            val firstItemVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()

            if (firstItemVisiblePosition == 0) {
                // Stay at the top so the new entry is visible.
                outfitId?.let {
                    rvList.scrollToPosition(0)
                }
            }
        })

        // Same rule as the posting observer above, applied when a new group outfit item is added.
        feedViewModel.outfitsAddFeedItemItemLiveData.observe(viewLifecycleOwner, Observer { outfitId: GroupOutfitFeedItem? ->
            val firstItemVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()

            if (firstItemVisiblePosition == 0) {
                // Stay at the top so the new entry is visible.
                outfitId?.let {
                    rvList.scrollToPosition(0)
                }
            }
        })
    }

    override fun onProductClicked(product: String) {
        // Nothing to do.
    }

    override fun onPositionLiked(position: Int) {
        feedViewModel.updateLike(position)
    }

    override fun onPositionViewed(position: Int) {
        // Nothing to do.
    }

    override fun onPositionCommented(position: Int) {
        // Nothing to do.
    }

    override fun onPositionDismissed(position: Int) {
        // Nothing to do.
    }

    fun onTextClicked(text: String?) {
        // Nothing to do.
    }

    /**
     * Calls BlockingUtils.unblockUser for the clicked user and calls loadFeed(true) each time the
     * returned LiveData emits. The observation is tied to the view lifecycle, so it stops when the
     * view is destroyed.
     */
    override fun onUserClicked(item: UserItem) {
        item?.let {
            BlockingUtils.unblockUser(it.userId).observe(viewLifecycleOwner) {
                feedViewModel.loadFeed(true)
            }
        }
    }

    override fun onPositionMenuClicked(position: Int) {
        // Nothing to do.
    }

    /**
     * Opens an action sheet instead of deleting at once, and shows nothing until the group has
     * loaded. Exile appears for the group owner on another user's item, report only for
     * GroupOutfitFeedItem, and delete for the item's author or the owner. For example, the owner
     * looking at their own post sees delete but not exile.
     */
    override fun onFeedItemDeleted(feedItem: FeedItem) {
        val bottomSheetDialog = BottomSheetDialog(requireContext())

        val view = layoutInflater.inflate(R.layout.bottom_sheet_report_block, null)

        val groupOrNull = (groupViewModel.groupData.value as? GroupViewModel.GroupLoadStatus.Loaded)?.group

        groupOrNull?.let { group ->
            val currentUserId = ParseUser.getCurrentUser()?.objectId

            val isCurrentUserAdmin = group.owner?.userId == currentUserId

            val feedItemCreateVar = feedItem.user

            val btnExile = view.findViewById<View>(R.id.btnExile)
            val btnReport = view.findViewById<View>(R.id.btnReport)
            val btnDelete = view.findViewById<View>(R.id.btnDelete)

            btnExile.visibility = if (isCurrentUserAdmin && feedItemCreateVar?.userId != currentUserId) View.VISIBLE else View.GONE
            btnReport.visibility = if (feedItem is GroupOutfitFeedItem) View.VISIBLE else View.GONE
            btnDelete.visibility = if (feedItemCreateVar?.userId == currentUserId || isCurrentUserAdmin) View.VISIBLE else View.GONE

            btnReport.setOnClickListener {
                bottomSheetDialog.dismiss()
                feedViewModel.reportFeedItem(null, feedItem)
            }

            btnExile.setOnClickListener {
                bottomSheetDialog.dismiss()
                // Exile is skipped when the item carries no user.
                feedItem.user?.let { user -> feedViewModel.exileUser(user.userId) }
            }

            btnDelete.setOnClickListener {
                bottomSheetDialog.dismiss()
                feedViewModel.deleteFeedItem(feedItem)
            }

            view.findViewById<View>(R.id.btnCancel).setOnClickListener {
                bottomSheetDialog.dismiss()
            }

            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        }
    }

    /**
     * Posts the tapped content according to its concrete type; any other FeedItemPostingContent
     * type is ignored.
     */
    override fun onContentClick(contentPreference: FeedItemPostingContent) {
        when (contentPreference) {
            is PostActivity.PostEvent.GroupItemPost -> {
                feedViewModel.postItem(groupViewModel.group, contentPreference)
            }
            is PostActivity.PostEvent.GroupOutfitPost -> {
                feedViewModel.postOutfit(groupViewModel.group, contentPreference)
            }
        }
    }

    /**
     * A long press removes the pending posting row. It always sits at position 0 of the posting
     * adapter, so removing it shifts every feed row up by one. The early return means
     * notifyItemRemoved is never sent for a row that does not exist.
     */
    override fun onContentLongClick(contentPreference: FeedItemPostingContent) {
        if (postingAdapter.pendingPosting == null) {
            return
        }

        postingAdapter.pendingPosting = null
        postingAdapter.notifyItemRemoved(0)
    }

    override fun onFeedItemOpened(feedItem: FeedItem) {
        // Nothing to do.
    }

    override fun onFeedItemSelected(feedItem: FeedItem) {
        // Intentionally left blank
    }

    override fun onFeedItemMenuClicked(feedItem: FeedItem) {
        // Nothing to do.
    }

    /**
     * Opens the comment screen for the item and passes the group owner's id; nothing happens until
     * the group has loaded.
     */
    override fun onFeedItemShared(feedItem: FeedItem) {
        val group = (groupViewModel.groupData.value as? GroupViewModel.GroupLoadStatus.Loaded)?.group

        group?.let {
            val intent = Intent(activity, FeedCommentActivity::class.java)
            intent.putExtra("arg_feed_item_id", feedItem.id)
            intent.putExtra("arg_group_admin_id", it.owner?.userId)
            startActivity(intent)
        }
    }

    override fun onFeedItemLikeChanged(feedItem: FeedItem, remoteOnly: Boolean) {
        // FeedItemItem opens SingleItemActivity by its quick-add item id. Every other item opens
        // the outfit breakdown with the remoteOnly flag, and the opening is tracked.
        val breakdownIntent = if (feedItem is FeedItemItem) {
            Intent(activity, SingleItemActivity::class.java)
                .apply {
                    putExtra(
                        "arg_item_id",
                        feedItem.quickAddItem.id
                    )
                }
        } else {
            Intent(activity, OutfitItemBreakdownActivity::class.java)
                .apply {
                    putExtra("extra_feed_item_id", feedItem.id)
                    putExtra("remote_only", remoteOnly)
                }
                .also {
                    trackItemBreakdownOpened(feedItem.id, "discovered_feed")
                }
        }

        startActivity(breakdownIntent)
    }

    override fun onLinkClicked(hashTag: String?) {
        // Null hashtags are ignored, so no filtered screen opens with an empty extra.
        if (hashTag == null) {
            return
        }

        val intent = Intent(activity, FilteredFeedActivity::class.java)
        intent.putExtra("extra_hashtag", hashTag)
        startActivity(intent)
    }

    override fun onImageClicked(userId: String?, userName: String?, userImage: View?, showAnimation: Boolean) {
        val profileIntent = Intent(activity, ProfileActivity::class.java)
        profileIntent.putExtra("arg_user_id", userId)
        profileIntent.putExtra("arg_user_name", userName)

        // The shared-element transition runs only when a view to animate from was given and
        // animation was asked for; every other case starts the profile screen plainly.
        if (userImage != null && showAnimation) {
            // Shared element transition into the profile screen.
            val transitionActivityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(),
                    userImage,
                    "transitionProfile"
                )
            startActivity(profileIntent, transitionActivityOptions.toBundle())
        } else {
            // No transition.
            startActivity(profileIntent)
        }
    }

    override fun onMentionClicked(mentionUri: String) {
        // Mentions open the same full-screen web dialog as hashtags.
        onHashtagClicked(mentionUri)
    }

    override fun onHashtagClicked(url: String) {
        // The child fragment manager ties the dialog's lifetime to this fragment.
        val fragmentManager = childFragmentManager
        val webViewDialog = WebViewDialog.newInstance(url)
        webViewDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        webViewDialog.show(fragmentManager, "web_view_dialog")
    }

    override fun onItemRemoved(fromPosition: Int) {
        // Nothing to do.
    }

    companion object {

        /**
         * Argument keys read in onStart and onViewCreated; ARG_OUTFIT_TO_POST is removed from the
         * arguments after use.
         */
        private const val ARG_OUTFIT_ID = "arg_outfit_id"
        private const val ARG_OUTFIT_TO_POST = "arg_outfit_to_post"

    }
}
