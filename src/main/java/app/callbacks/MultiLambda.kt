/*
 * Packs many small callbacks into one Function1 class. Each instance holds three captured values
 * and a kind number, and invoke uses that number to pick a branch. That branch casts the captures
 * and its single argument to concrete types. The branches cover item-collection view-model steps,
 * fallback painters for images, challenge search fallback, unblock confirmations, feed favourite,
 * like and report actions, group list search switching, paywall plan selection, and LiveData
 * observation inside a Compose disposable effect. A caller must put the captures in the order its
 * kind expects, because nothing checks the pairing until a cast runs.
 */
package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.fensalix.app.feed.superlikers.ObserverDispatcher
import com.fensalix.app.feed.v2.main.data.models.PostItem

/**
 * Kind alone selects the branch in invoke. Each branch reads the three captures with its own
 * casts, so the same position holds different types from one kind to the next.
 */
class MultiLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * When the third argument is statically a String, this overload is a more specific match than
     * the primary one and is picked, so the String lands in second. For example, MultiLambda(a, b,
     * "s", 1) stores b as third.
     */
    constructor(first: Any?, third: Any?, second: String, kind: Int) : this(first, second, third, kind)

    /**
     * Lets a String key be passed first while the other arguments keep their order. For example,
     * MultiLambda("id", vm, status, 0) stores vm as first, "id" as second and status as third,
     * which is the layout kind 0 reads.
     */
    constructor(second: String, first: Any?, third: Any?, kind: Int) : this(first, second, third, kind)

    /**
     * A capture or argument of the wrong type for the chosen kind fails with a ClassCastException
     * at the cast, not when the instance is built.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p0: Any?): Any? {
        // Most branches return Unit. Kinds 0, 1, 6 and 17 return their delegate's or builder's
        // result, and the fallback returns the dispose handle. Kinds 2-4 and 8 (copies of Compose
        // scroll, drag and capture internals) and 15, 16, 18-20 (forwarders to view-model handlers
        // that are written inline there) are not built.
        return when (kind) {
            // Kind 0 forwards to a static helper with the view model, a String and the current
            // status, passes the incoming collection last, and returns that helper's result.
            0 -> com.fensalix.app.itemcollections.ItemCollectionsViewModel.applyMigratedCollection(
                first as com.fensalix.app.itemcollections.ItemCollectionsViewModel,
                second as String,
                third as com.fensalix.app.itemcollections.MigrateCollection.CurrentStatus,
                p0 as com.fensalix.app.pojos.OutfitCollection
            )

            // Kind 1 hands the Disposable received at subscription to the helper, together with
            // the list and loaded state it captured.
            1 -> com.fensalix.app.itemcollections.ItemCollectionsViewModel.markCollectionAdding(
                first as com.fensalix.app.itemcollections.ItemCollectionsViewModel,
                second as ArrayList<*>,
                third as com.fensalix.app.itemcollections.CollectionsState.Loaded,
                p0 as io.reactivex.disposables.Disposable
            )

            5 -> {
                // A null painter means coil's own painter is kept for that state.
                val loading = first as androidx.compose.ui.graphics.painter.Painter?
                val noData = second as androidx.compose.ui.graphics.painter.Painter?
                val error = third as androidx.compose.ui.graphics.painter.Painter?
                var state = p0 as coil.compose.AsyncImagePainter.State
                // Swap in the fallback painters for the loading and error states
                if (state is AsyncImagePainter.State.Loading) {
                    if (loading != null) {
                        state = AsyncImagePainter.State.Loading(loading)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    val result = state.result
                    // An error caused by null request data gets the noData painter instead of the
                    // general error painter. If noData is null, the state is returned unchanged
                    // even when an error painter exists, because the else-if is not reached.
                    if (result.throwable is NullRequestDataException) {
                        if (noData != null) {
                            state = AsyncImagePainter.State.Error(noData, result)
                        }
                    } else if (error != null) {
                        state = AsyncImagePainter.State.Error(error, result)
                    }
                }
                // Success and Empty states, and any state whose matching painter is null, pass
                // through as received.
                state
            }

            6 -> {
                val repository = first as com.fensalix.app.challenges.ChallengesRepository
                val term = second as String
                val offlineList = third as List<*>
                val apiList = p0 as List<*>
                // An empty API result falls back to searching the captured offline list locally
                // for the same term. A non-empty result is wrapped with Single.just.
                if (apiList.isEmpty()) repository.searchChallengesLocal(term, offlineList as List<String>) else io.reactivex.Single.just(apiList)
            }

            7 -> {
                val activity = first as com.fensalix.app.chats.CreateChatActivity
                val id = second as String
                val user = third as com.fensalix.app.pojos.UserItem
                // Only a true confirmation acts, and the user is unblocked before the activity
                // finishes with them. False leaves everything unchanged.
                if (p0 as Boolean) {
                    com.fensalix.app.utils.BlockingUtils.unblockUser(id)
                    com.fensalix.app.chats.CreateChatActivity.finishWithUser(activity, user)
                }
                kotlin.Unit
            }

            9 -> {
                val onIdle = first as (Int) -> kotlin.Unit
                val controller = second as androidx.compose.runtime.State<*>
                val pagerState = third as androidx.compose.runtime.MutableState<kotlin.Boolean?>
                val page = p0 as Int
                // The controller value is read as a Number. A page at or past it sets the flag,
                // and an earlier page goes to onIdle. With a value of 3, page 3 sets the flag and
                // page 2 calls onIdle(2).
                if (page >= (controller.value as Number).toInt()) {
                    pagerState.value = true
                } else {
                    onIdle(page)
                }
                kotlin.Unit
            }

            10 -> {
                val onAction = first as (com.fensalix.app.feed.v2.main.ui.PostAction) -> kotlin.Unit
                val item = second as PostItem
                val interactions = third as androidx.compose.runtime.State<*>
                val isFavorite = p0 as Boolean
                // The new count comes from the captured interactions State, while the other fields
                // are copied from item.interactions. Toggling on from 5 writes 6, and toggling off
                // from 5 writes 4.
                val currentCount = (interactions.value as com.fensalix.app.feed.v2.main.data.models.PostItemInteractions).favoriteCount
                val newCount = if (isFavorite) currentCount + 1 else currentCount - 1
                // The local interactions change before the action is sent, so the UI shows the new
                // state whatever the handler does next.
                item.interactions.value =
                    (item.interactions.value as com.fensalix.app.feed.v2.main.data.models.PostItemInteractions).copy(isFavourite = isFavorite, favoriteCount = newCount)
                if (isFavorite) {
                    onAction(com.fensalix.app.feed.v2.main.ui.PostAction.Item.Favourite(item))
                } else {
                    onAction(com.fensalix.app.feed.v2.main.ui.PostAction.Item.UnFavourite(item))
                }
                kotlin.Unit
            }

            11 -> {
                val outfit = first as com.fensalix.app.feed.v2.main.data.models.PostOutfit
                val onAction = second as (com.fensalix.app.feed.v2.main.ui.PostAction) -> kotlin.Unit
                val interactions = third as androidx.compose.runtime.State<*>
                val isLiked = p0 as Boolean
                // Follows the same pattern as kind 10 for likes: from 7, liking writes 8. The
                // action carries the new flag and the outfit's objectId rather than the outfit
                // itself.
                val currentLikes = (interactions.value as com.fensalix.app.feed.v2.main.data.models.PostOutfitInteractions).likeCount
                val newLikes = if (isLiked) currentLikes + 1 else currentLikes - 1
                outfit.interactions.value =
                    (outfit.interactions.value as com.fensalix.app.feed.v2.main.data.models.PostOutfitInteractions).copy(isLiked = isLiked, likeCount = newLikes)
                val outfitId = outfit.objectId
                onAction(com.fensalix.app.feed.v2.main.ui.PostAction.Outfit.LikeOutfit(isLiked, outfitId))
                kotlin.Unit
            }

            12 -> {
                val onAction = first as (com.fensalix.app.feed.v2.main.ui.PostAction) -> kotlin.Unit
                val outfit = second as com.fensalix.app.feed.v2.main.data.models.PostOutfit
                val onDismiss = third as kotlin.jvm.functions.Function0<kotlin.Unit>
                val reason = p0 as String
                // The report is dispatched before onDismiss runs.
                onAction(com.fensalix.app.feed.v2.main.ui.PostAction.ReportPost(com.fensalix.app.feed.v2.main.data.usecase.PostReport(outfit, reason)))
                onDismiss()
                kotlin.Unit
            }

            13 -> {
                val fragment = first as com.fensalix.app.fragments.ChatConnectionFragment
                val id = second as String
                val user = third as com.fensalix.app.pojos.ChatConnectionItem
                if (p0 as Boolean) {
                    // The unblock result is observed with the fragment's view lifecycle, so
                    // observation follows the view rather than the fragment. ChatBlockObserver
                    // gets kind 0 with the fragment and the connection item.
                    com.fensalix.app.utils.BlockingUtils.unblockUser(id).observe(
                        fragment.viewLifecycleOwner,
                        com.fensalix.app.fragments.ChatBlockObserver(0, fragment, user)
                    )
                }
                kotlin.Unit
            }

            14 -> {
                val fragment = first as com.fensalix.app.groups.allGroups.AllGroupsFragment
                val decoration = second as androidx.recyclerview.widget.DividerItemDecoration
                val pagingAdapter = third as androidx.recyclerview.widget.RecyclerView.Adapter<*>
                // A null change is treated like an inactive one and restores the full list.
                val change = p0 as com.fensalix.app.groups.GroupsViewModel.SearchChange?
                if (change != null && change.active) {
                    // Both branches first submit empty PagingData, so rows from the previous
                    // source do not stay visible while the next load runs.
                    fragment.adapter.submitData(
                        fragment.viewLifecycleOwner.lifecycle,
                        androidx.paging.PagingData.empty()
                    )
                    fragment.allGroupsViewModel.search(change.query)
                    fragment.rvGroups.setAdapter(fragment.adapter)
                    // Removing the decoration before adding it keeps a single copy of the divider
                    // when search is entered repeatedly.
                    fragment.rvGroups.removeItemDecoration(decoration)
                    fragment.rvGroups.addItemDecoration(decoration)
                } else {
                    fragment.adapter.submitData(
                        fragment.viewLifecycleOwner.lifecycle,
                        androidx.paging.PagingData.empty()
                    )
                    fragment.allGroupsViewModel.loadAllGroups()
                    fragment.rvGroups.setAdapter(pagingAdapter)
                    // Remove every item decoration, one at a time from the front
                    while (fragment.rvGroups.itemDecorationCount > 0) {
                        val itemCount = fragment.rvGroups.itemDecorationCount
                        if (itemCount <= 0) {
                            throw java.lang.IndexOutOfBoundsException("0 is an invalid index for size " + itemCount)
                        }
                        val decorationCount = fragment.rvGroups.itemDecorationCount
                        if (decorationCount <= 0) {
                            throw java.lang.IndexOutOfBoundsException("0 is an invalid index for size " + decorationCount)
                        }
                        // Index 0 is always removed because each removal shifts the rest down. The
                        // loop ends when the count reaches zero, which also clears the divider
                        // added by search.
                        fragment.rvGroups.removeItemDecoration(fragment.rvGroups.getItemDecorationAt(0))
                    }
                }
                kotlin.Unit
            }

            17 -> {
                val onAction = first as (com.fensalix.app.monetization.paywall.PaywallState) -> kotlin.Unit
                val paywallState = second as com.fensalix.app.monetization.paywall.PaywallState
                val onAction2 = third as (com.fensalix.app.monetization.paywall.PaywallAction) -> kotlin.Unit
                val plan = p0 as com.fensalix.app.monetization.models.SubscriptionPlan
                // The plan change goes to the first callback before the Subscribe action goes to
                // the second. Subscribe is built from the captured paywallState.
                onAction(paywallState.copy(selectedPlan = plan))
                onAction2(com.fensalix.app.monetization.paywall.PaywallAction.Subscribe(paywallState))
                kotlin.Unit
            }

            else -> {
                // Every kind without a branch of its own arrives here.
                val data = first as LiveData<Any?>
                val owner = second as LifecycleOwner
                val state = third as MutableState<Any?>
                val scope = p0 as androidx.compose.runtime.DisposableEffectScope
                // ObserverDispatcher gets kind 9 and the MutableState and is registered with the
                // captured owner, so LiveData delivers values only while that owner is active.
                val observer = ObserverDispatcher(9, state)
                data.observe(owner, observer)
                // onDispose removes the same observer instance when the effect leaves composition
                // or restarts, and its result is what this branch returns.
                scope.onDispose { data.removeObserver(observer) }
            }
        }
    }
}
