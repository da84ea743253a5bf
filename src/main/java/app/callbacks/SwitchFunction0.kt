/*
 * Runs one of several zero-argument UI callbacks picked by kind, casting the stored target and
 * argument to the types that branch needs. Most branches act through the target: they cycle an
 * index, mark the splash screen ready, refresh paged data, report a post, or pass a value or a
 * built PostAction to a callback. These branches return Unit. The class keeps no state of its own
 * beyond its three constructor values, so each call reads whatever the target and argument hold at
 * that moment. Kind 28 instead returns a Float scroll fraction, and the final branch returns the
 * visible, loaded paged items.
 */
package app.callbacks


import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems

import com.fensalix.app.activities.SplashActivity
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.feed.v2.main.FeedViewModel
import com.fensalix.app.feed.v2.main.data.models.ChallengeFlavour
import com.fensalix.app.feed.v2.main.data.models.PostChallenge
import com.fensalix.app.feed.v2.main.data.models.PostGroup
import com.fensalix.app.feed.v2.main.data.usecase.PostReport
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.feed.v2.main.ui.composables.CharmInput
import com.fensalix.app.fragments.extendedNavigation.ExtendedMenu
import com.fensalix.app.monetization.models.SubscriptionPlan
import com.fensalix.app.monetization.settings.SubscriptionAction
import com.fensalix.app.monetization.settings.SubscriptionState
import com.fensalix.app.posting.OutfitPostingActivity
import com.fensalix.app.posting.RetryPostingOptions
import com.fensalix.app.utils.trackEventNoParams


/**
 * Kinds 0-3, 7, 15-19 and 23-27 (copies of Compose runtime and kotlinx.serialization internals,
 * and forwarders to paging-source factories that the view models hold inline) are not built.
 *
 * One Function0 that switches on kind. Each branch casts target and argument to its own types, so
 * a kind paired with the wrong objects fails with ClassCastException only when invoked. Any kind
 * not listed below runs the final branch.
 */
class SwitchFunction0(val kind: Int, val target: Any?, val argument: Any?) : Function0<Any?> {
    /**
     * The return type is Any? because results differ by branch: Unit for the side-effect kinds, a
     * Float for kind 28 and a List for the final branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                val arg2 = target as MutableIntState
                val collection = argument as Array<*>
                // The modulo wraps the index back to the start: with 3 entries, 0 goes to 1, 1 to
                // 2 and 2 to 0. An empty array makes the modulo throw ArithmeticException.
                arg2.intValue = (arg2.intValue + 1) % collection.size
                return Unit
            }
            5 -> {
                val activity = target as SplashActivity
                val values = argument as Array<String>
                // The flag is set before navigateWhenReady runs, so that call already sees
                // remoteConfigReady as true.
                activity.remoteConfigReady = true
                values[0]
                activity.navigateWhenReady()

                return Unit
            }
            6 -> {
                (target as Function2<Any?, Any?, Any?>).invoke(
                    (argument as MutableState<CanvasSticker>).value.layerId,
                    (argument as MutableState<CanvasSticker>).value.layerKey
                )
                return Unit
            }
            8 -> {
                // Kind 8 assumes target takes a single Boolean.
                val onPhoto = target as (Boolean) -> Any?
                val capabilities = argument as LazyPagingItems<*>
                // onPhoto gets true before and false after the refresh request. If refresh() throws,
                // false is never sent.
                onPhoto(true)
                capabilities.refresh()
                onPhoto(false)
                return Unit
            }
            9 -> {
                (target as FeedViewModel).reportPost(argument as PostReport)
                return Unit
            }
            10 -> {
                (target as (Any?) -> Any?).invoke(
                    (argument as ChallengeFlavour).id
                )
                return Unit
            }
            11 -> {
                (target as (Any?) -> Any?).invoke(
                    (argument as CharmInput.ForRepost).by.objectId
                )
                return Unit
            }
            12 -> {
                val extra = argument as PostChallenge
                (target as Function1<Any?, Any?>).invoke(
                    PostAction.ViewChallenge(extra.challenge)
                )
                return Unit
            }
            13 -> {
                val extra = argument as PostGroup
                (target as Function1<Any?, Any?>).invoke(
                    PostAction.Group.JoinGroup(extra.group)
                )
                return Unit
            }
            14 -> {
                (target as (Any?) -> Any?).invoke(
                    (argument as ExtendedMenu)
                )
                return Unit
            }
            20 -> {
                (target as (Any?) -> Any?).invoke((argument as SubscriptionState.Success).copy(isCancelSubscriptionDialogShown = true))
                return Unit
            }
            21 -> {
                val onAction = target as (Any?) -> Any?
                val plan = argument as SubscriptionPlan
                // The event is recorded before onAction runs, so it is logged even if the action
                // then throws.
                trackEventNoParams("reactivate_tapped")
                // Only the plan's pack is passed to ReactivatePlan.
                onAction(SubscriptionAction.ReactivatePlan(plan.pack))
                return Unit
            }
            22 -> {
                val activity = target as OutfitPostingActivity
                val options = argument as RetryPostingOptions
                val viewModel = activity.viewModel
                // Any other RetryPostingOptions subtype throws ClassCastException here, before the
                // view model is called.
                val saveToCollection = options as RetryPostingOptions.SaveToCollectionRetry

                viewModel.saveOutfitToCollection(
                    screenShot = saveToCollection.screenShot,
                    collectionId = saveToCollection.collectionId
                )
                return Unit
            }
            28 -> {
                val state = target as LazyListState
                // A null item gives 0. Otherwise, for example, with the viewport starting at 150, an
                // offset of 100 and a size of 200, the result is (150 - 100) / 200 = 0.25.
                val item = (argument as State<*>).value as LazyListItemInfo?
                return if (item == null) 0.0f else (state.layoutInfo.viewportStartOffset.toFloat() - item.offset) / item.size
            }
            else -> {
                val state = target as LazyListState
                val items = argument as LazyPagingItems<*>
                // Visible positions come from the latest layout pass, so items not yet laid out
                // are not counted.
                val visibleIndices = state.layoutInfo.visibleItemsInfo.map { it.index }
                // itemSnapshotList reads the pages already loaded without asking the pager to
                // fetch more, unlike indexing LazyPagingItems directly.
                val snapshot = items.itemSnapshotList
                // A snapshot entry is kept when its position is among the visible indices, and
                // then nulls for unloaded placeholders are dropped. For example, visible indices
                // [2, 3] over [a, b, null, d] give [d].
                return snapshot.filterIndexed { index, _ -> index in visibleIndices }.filterNotNull()
            }
        }
    }
}
