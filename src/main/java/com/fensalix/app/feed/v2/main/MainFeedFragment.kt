/*
 * Hosts the main feed as a Compose screen and turns the user's post actions into navigation or
 * view-model calls. onCreateView hands MainFeed the view model's state, its super-like events and
 * two values from MainFeedDataProvider, and routes every PostAction the UI reports into
 * feedViewModel.action. onViewCreated collects that same stream and, in one when over the action
 * types, either starts an activity with extras or calls a view-model method. It also collects two
 * view-model flags to show the first-discoverer dialog and the super-like paywall as child dialog
 * fragments. While the fragment is resumed, it listens on the default EventBus for snack messages
 * and collection changes.
 */
package com.fensalix.app.feed.v2.main

import com.fensalix.app.feed.v2.main.data.models.Post
import com.fensalix.app.feed.v2.decorators.SeenEventHolder
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.compose.runtime.Composable
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.fensalix.app.R
import com.fensalix.app.activities.FeedCommentActivity
import com.fensalix.app.activities.FilteredFeedActivity
import com.fensalix.app.activities.OutfitItemBreakdownActivity
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.challenges.search.currentThemeColor
import com.fensalix.app.compose.AppTheme
import com.fensalix.app.compose.composable.addToContentView
import com.fensalix.app.events.OnCollectionItemUpdated
import com.fensalix.app.events.SnackEvent
import com.fensalix.app.feed.FirstDiscoverCongratulationFragment
import com.fensalix.app.feed.discoverer.DiscovererActivity
import com.fensalix.app.feed.superlikers.SuperLikersActivity
import com.fensalix.app.feed.v2.main.data.models.toQuickAddItem
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.itemcollections.SaveItemToCollectionHandler
import com.fensalix.app.monetization.superlike.SuperLikePurchaseFragment
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.share.ShareActivity
import com.fensalix.app.share.ShareBody
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.collectLatestIn
import com.fensalix.app.utils.trackCelebrationTriggered
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The host activity must implement SaveItemToCollectionHandler, because the bookmark branch casts
 * requireActivity() to it and that cast throws otherwise.
 */
class MainFeedFragment : Fragment() {

    /**
     * Scoped to this fragment, so the state, the action stream and the flags collected below all
     * live as long as the fragment does.
     */
    val feedViewModel: FeedViewModel by viewModels()

    /**
     * EventBus calls this only between onResume and onPause, so requireView() has a view to attach
     * the snackbar to.
     */
    @Subscribe
    fun handleSnackEvent(event: SnackEvent) {
        // The text colour is forced to white on the snackbar's own text view before show(),
        // whatever the theme would give.
        Snackbar.make(requireView(), event.message, Snackbar.LENGTH_SHORT).apply {
            val snackbarView = view
            snackbarView.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.WHITE)
        }.show()
    }

    /**
     * Another screen changed a collection, so the view model reloads its collection item ids to
     * follow that change.
     */
    @Subscribe
    fun onCollectionItemUpdated(event: OnCollectionItemUpdated) {
        feedViewModel.loadCollectionItemIds()
    }

    /**
     * The whole view is a ComposeView built in code, with no layout inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Every argument below is either a value from the view model or a lambda that MainFeed
        // calls when it needs something.
        setContent {
            AppTheme(false) {
                Surface(color = MaterialTheme.currentThemeColor) {
                    // Covers the two unchecked casts: MainFeedDataProvider is invoked with 0 for
                    // the seen-event holder and with 1 for the paging flow. Each provider is a
                    // lambda, so a new MainFeedDataProvider is built every time MainFeed calls it.
                    // onPostAction only emits into feedViewModel.action; the collector in
                    // onViewCreated does the actual work.
                    @Suppress("UNCHECKED_CAST")
                    MainFeed(
                        seenEventHolderProvider = { MainFeedDataProvider(this@MainFeedFragment, 0).invoke() as SeenEventHolder<Post> },
                        feedState = feedViewModel.state,
                        pagingDataProvider = { MainFeedDataProvider(this@MainFeedFragment, 1).invoke() as Flow<PagingData<Post>> },
                        superLikeEvents = feedViewModel.superLikeSuccess,
                        onPostAction = { feedViewModel.action.tryEmit(it) },
                        // bottom sheets are attached to this fragment
                        contextMenu = { addToFragment(it) },
                        // dialogs are attached to the activity's content view
                        reportPost = {
                            addToContentView(
                                requireActivity().findViewById<View>(android.R.id.content) as ViewGroup,
                                it
                            )
                        },
                    )
                }
            }
        }
    }

    /**
     * Shows the content in a bottom sheet of this fragment; the content closes it through the
     * dismiss callback.
     */
    private fun addToFragment(content: @Composable (dismiss: () -> Unit) -> Unit) {
        val sheet = BottomSheetDialog(requireContext())
        // The dismiss callback captures the sheet, so the composable content can close the dialog
        // it lives in.
        sheet.setContentView(ComposeView(requireContext()).apply {
            setContent { content { sheet.dismiss() } }
        })
        sheet.show()
    }

    /**
     * Unregistering here pairs with registering in onResume. Keeping the pair symmetric avoids a
     * second registration, which EventBus rejects, and stops events from reaching a paused
     * fragment.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A true value alone is not enough: the dialog also needs the stored preference flag to
        // still be set.
        feedViewModel.showFirstDicoverer.collectLatestIn(this) { showFirstDiscoverer ->
            if (showFirstDiscoverer) {
                if (PrefUtils.getShouldShowFirstDiscoverDialog(requireContext())) {
                    // Tracking happens only when the dialog will actually be shown.
                    trackCelebrationTriggered("small_celebration", "first_discoverer")
                    FirstDiscoverCongratulationFragment().apply {
                        // The style must be set before show() so the dialog is created with it.
                        setStyle(DialogFragment.STYLE_NORMAL, 2131951635)
                    }.show(childFragmentManager, "FirstDiscoverCongratulationFragment")

                    // Clearing the flag right after showing makes the dialog appear once for as
                    // long as the preference is kept, even if the view model emits true again.
                    PrefUtils.setShouldShowFirstDiscoverDialog(requireContext(), false)
                }
            }
        }
        // Every true emission opens a new paywall sheet, and false does nothing.
        feedViewModel.showSuperLikePaywall.collectLatestIn(this) { shouldShow ->
            if (shouldShow) {
                SuperLikePurchaseFragment().show(childFragmentManager, "SuperLikePurchaseFragment")
            }
        }
        // Receives the actions that MainFeed emitted through onPostAction. Branches that navigate
        // build an Intent with string-keyed extras, and the other branches delegate to the view
        // model.
        feedViewModel.action.collectLatestIn(this) { action ->
            when (action) {
                is PostAction.ViewChallenge -> startActivity(
                    ChallengeDetailsActivity.newIntentFromNetwork(
                        requireContext(),
                        action.challenge.objectId,
                    )
                )
                is PostAction.ViewHashtag -> {
                    startActivity(Intent(requireContext(),
                        FilteredFeedActivity::class.java).apply {
                        // FilteredFeedActivity reads the hashtag under this key.
                        putExtra("extra_hashtag", action.hashtag)
                    })
                }
                is PostAction.ViewMentionedUser -> {
                    startActivity(Intent(requireContext(),
                        ProfileActivity::class.java).apply {
                        // A mentioned user passes both id and username, while a plain ViewUser
                        // below passes only the id.
                        putExtra("arg_user_id", action.user.objectId)
                        putExtra("arg_user_name", action.user.username)
                    })
                }
                is PostAction.ViewUser -> {
                    startActivity(Intent(requireContext(),
                        ProfileActivity::class.java).apply {
                        putExtra("arg_user_id", action.id)
                    })
                }
                is PostAction.ReportPost -> {
                    // Reporting has no navigation; the view model handles it alone.
                    feedViewModel.reportPost(action.report)
                }
                is PostAction.Group.JoinGroup -> {
                    // autoJoin = true asks GroupActivity to join the group as it opens, instead of
                    // only showing it.
                    startActivity(GroupActivity.newIntent(
                        requireContext(),
                        action.group.objectId,
                        autoJoin = true,
                    ))
                }
                is PostAction.Item.Bookmark -> {
                    (requireActivity() as SaveItemToCollectionHandler).saveItem(action.post.item.toQuickAddItem(),
                        saveToWardrobe = false)
                }
                is PostAction.Item.Favourite -> {
                    // Favourite and unfavourite both go by the post's objectId, not the item's id.
                    feedViewModel.favoritePost(action.post.objectId)
                }
                is PostAction.Item.UnFavourite -> {
                    feedViewModel.unFavoritePost(action.post.objectId)
                }
                is PostAction.Item.Share -> {
                    startActivity(Intent(requireContext(),
                        ShareActivity::class.java).apply {
                        // The share body is null when the item has no layer, and also when the
                        // layer number maps to no key, because return@let null ends the whole let.
                        // In both cases the extra is stored as null. isUserItem is true only when
                        // the item has an owner with an objectId, and the single-item image URL
                        // falls back to an empty string.
                        putExtra("extra_share_body", action.post.item.layer?.let {
                            ShareBody.Item(
                                id = action.post.item.toQuickAddItem().id,
                                layerKey = ParseUtils.getLayerKeyForLayerNumber(it.toInt())
                                    ?: return@let null,
                                isUserItem = action.post.item.owner?.objectId != null,
                                branchTitle = action.post.item.name,
                                branchDescription = action.post.description?.content,
                                imagePhone = action.post.item.imgCutXL,
                                imageSingeItemViewUrl = action.post.item.imgCutXL.orEmpty(),
                            )
                        })
                    })
                }
                is PostAction.Item.ViewDetails -> {
                    startActivity(Intent(activity,
                        SingleItemActivity::class.java).apply {
                        // The item id comes from the quick-add mapping, so it matches the id used
                        // when sharing and bookmarking.
                        putExtra("arg_item_id",
                            action.post.item.toQuickAddItem().id)
                        putExtra(
                            "arg_layer_key",
                            action.post.item.layer?.let {
                                ParseUtils.getLayerKeyForLayerNumber(it.toInt())
                            }
                        )
                    })
                }
                is PostAction.Outfit.ViewComments -> {
                    startActivity(Intent(activity,
                        FeedCommentActivity::class.java).apply {
                        // Comments are keyed by the activity combination id, not by the post id.
                        putExtra("arg_feed_item_id", action.activityCombinationId)
                    })
                }
                is PostAction.Outfit.DiscoverOutfit -> {
                    // As for likes, selected is the new state; without a post id nothing is sent.
                    action.postId?.let {
                        if (action.selected) feedViewModel.discoverPost(it) else feedViewModel.undiscoverPost(it)
                    }
                }
                is PostAction.Outfit.LikeOutfit -> {
                    // selected carries the new state: true likes the post and false removes the
                    // like.
                    if (action.selected) {
                        feedViewModel.likePost(action.postId)
                    } else {
                        feedViewModel.unlikePost(action.postId)
                    }
                }
                is PostAction.Outfit.SuperLikeOutfit -> {
                    // Only the request is sent here; whatever result the view model reports
                    // reaches the UI through superLikeEvents passed to MainFeed.
                    feedViewModel.superLikePost(action.postId)
                }
                is PostAction.Outfit.ShareOutfit -> {
                    startActivity(Intent(activity,
                        ShareActivity::class.java).apply {
                        // The action already carries a built share body, unlike the item share
                        // above, which assembles one here.
                        putExtra("extra_share_body", action.shareBody)
                    })
                }
                is PostAction.Outfit.ViewOutfitBreakdown -> {
                    startActivity(
                        Intent(requireContext(),
                            OutfitItemBreakdownActivity::class.java).apply {
                            putExtra("extra_feed_item_id", action.publicCombinationId)
                            // Passes the remote_only flag as true to the breakdown screen.
                            putExtra("remote_only", true)
                        }
                    )
                }
                is PostAction.Outfit.ViewDiscoverers -> {
                    startActivity(
                        Intent(requireContext(),
                            DiscovererActivity::class.java).apply {
                            // Both the combination id and the first discoverer's id are passed, so
                            // action.firstDiscoverer must be present for this branch.
                            putExtra("extra_activity_combination_id", action.activityCombinationId)
                            putExtra("extra_first_discoverer_id", action.firstDiscoverer.objectId)
                        }
                    )
                }
                is PostAction.Outfit.ViewSuperLikers -> {
                    startActivity(
                        Intent(requireContext(),
                            SuperLikersActivity::class.java).apply {
                            // Super-likers are looked up by post id.
                            putExtra("extra_post_id", action.postId)
                        }
                    )
                }
            }
        }
    }
}
