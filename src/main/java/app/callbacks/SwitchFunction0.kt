package app.callbacks

import android.view.View

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SlotTableKt
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingLogger
import androidx.paging.compose.LazyPagingItems

import com.fensalix.app.activities.SplashActivity
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.feed.superlikers.SuperLikersViewModel
import com.fensalix.app.feed.v2.main.FeedViewModel
import com.fensalix.app.feed.v2.main.data.models.ChallengeFlavour
import com.fensalix.app.feed.v2.main.data.models.PostChallenge
import com.fensalix.app.feed.v2.main.data.models.PostGroup
import com.fensalix.app.feed.v2.main.data.usecase.PostReport
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.feed.v2.main.ui.composables.CharmInput
import com.fensalix.app.fragments.extendedNavigation.ExtendedMenu
import com.fensalix.app.groups.allGroups.AllGroupsViewModel
import com.fensalix.app.groups.groupDetails.wall.GroupWallViewModel
import com.fensalix.app.groups.userGroups.UserGroupsViewModel
import com.fensalix.app.itemDrawer.ItemDrawerViewModel
import com.fensalix.app.itemDrawer.search.ItemSearchViewModel
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.itemcollections.MigrateCollection
import com.fensalix.app.main.MainActivityLambda
import com.fensalix.app.monetization.models.SubscriptionPlan
import com.fensalix.app.monetization.settings.SubscriptionAction
import com.fensalix.app.monetization.settings.SubscriptionState
import com.fensalix.app.posting.OutfitPostingActivity
import com.fensalix.app.posting.RetryPostingOptions
import com.fensalix.app.utils.trackEventNoParams

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonNamesMapKt

/**
 * One Function0 that switches on kind. Each branch casts target and argument to its own types, so
 * a kind paired with the wrong objects fails with ClassCastException only when invoked. Any kind
 * not listed below runs the final branch.
 */
class SwitchFunction0(val kind: Int, val target: Any?, val argument: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val table = target as ComposerImpl
                val extra = argument as MovableContentStateReference
                table.h0(
                    extra.a,
                    extra.g,
                    extra.b,
                    true
                )
                return Unit
            }
            2 -> {
                val arg2 = target as MutableScatterSet<*>
                val table = argument as ControlledComposition
                arg2.forEach { element -> table.r(element) }
                return Unit
            }
            3 -> {
                val composer = (target as CompositionErrorContextImpl).e
                val table = composer.c
                // When the flag is off, no search is done and the result is empty.
                if (!composer.C) return emptyList<Any>()
                var objLocation: ObjectLocation? = null
                val reader = table.e()
                try {
                    var group = 0
                    search@ while (group < table.s) {
                        if (reader.l(group)) {
                            val content = reader.n(group)
                            // Matches go by identity only, either the object itself or a
                            // RememberObserverHolder whose a is that object. An equal but distinct
                            // object does not match.
                            if (content === argument || (content as? RememberObserverHolder)?.a === argument) {
                                objLocation = ObjectLocation(group, null)
                                break
                            }
                        }
                        // the group's slots run from its data anchor up to the next group's
                        val groups = reader.b
                        val dataStart = SlotTableKt.d(groups, group)
                        val nextGroup = group + 1
                        // Example: if this group's anchor is 10 and the next group's entry at
                        // index nextGroup * 5 + 4 holds 14, the loop checks slots 0 to 3. The last
                        // group ends at reader.e instead.
                        val slotCount = (if (nextGroup < reader.c) groups[nextGroup * 5 + 4] else reader.e) - dataStart
                        for (slot in 0 until slotCount) {
                            val a = reader.h(group, slot)
                            if (a === argument || (a as? RememberObserverHolder)?.a === argument) {
                                objLocation = ObjectLocation(group, slot)
                                // Leaves both loops, so the first matching slot in the lowest
                                // group wins.
                                break@search
                            }
                        }
                        group++
                    }
                } finally {
                    // Runs in finally so it happens even if the scan throws.
                    reader.c()
                }
                // With no match the result is empty, without even the j0() entries.
                val location = objLocation ?: return emptyList<Any>()
                val groupIndex = location.a
                val slotIndex = location.b
                val trace: Collection<Any?> = if (!composer.C) {
                    emptyList()
                } else {
                    // A second reader is opened for the trace and handled in finally the same way.
                    val traceReader = table.e()
                    try {
                        ComposeStackTraceBuilderKt.c(traceReader, groupIndex, slotIndex)
                    } finally {
                        traceReader.c()
                    }
                }
                // The j0() entries come first, followed by the trace entries, in a new list.
                return composer.j0() + trace
            }
            4 -> {
                val arg2 = target as MutableIntState
                val collection = argument as Array<*>
                // The next index wraps around the array: with 3 entries it goes 0, 1, 2, 0. An
                // empty array makes the modulo divide by zero and throw ArithmeticException.
                arg2.e(
                    (arg2.intValue + 1) % collection.size
                )
                return Unit
            }
            0 -> {
                val fragment = target as ItemCollectionsFragment
                val collection = argument as MigrateCollection
                // Does nothing unless the fragment is added.
                if (!fragment.isAdded) {
                    return Unit
                }
                fragment.binding?.migrationContainer?.let { container ->
                    val status = collection as MigrateCollection.CurrentStatus
                    // Hidden only when both outfits and items are migrated.
                    container.visibility =
                        if (status.outfitsMigrated && status.itemsMigrated) View.GONE else View.VISIBLE
                }
                // Each saved container stays visible until its own kind is migrated.
                fragment.savedItemsBinding?.savedItemsContainer?.let { container ->
                    container.visibility =
                        if (!(collection as MigrateCollection.CurrentStatus).itemsMigrated) View.VISIBLE else View.GONE
                }
                fragment.savedItemsBinding?.savedOutfitsContainer?.let { container ->
                    container.visibility =
                        if (!(collection as MigrateCollection.CurrentStatus).outfitsMigrated) View.VISIBLE else View.GONE
                }
                return Unit
            }
            5 -> {
                val activity = target as SplashActivity
                val values = argument as Array<String>
                // The flag is set before navigateWhenReady so that call already sees it.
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
            7 -> {
                return SuperLikersViewModel.createPagingSource(target as SuperLikersViewModel, argument as String)
            }
            8 -> {
                val onPhoto = target as (Boolean) -> Any?
                val capabilities = argument as LazyPagingItems<*>
                // onPhoto gets true before and false after the work. If b() throws, false is never
                // sent.
                onPhoto(true)
                val debouncer = capabilities.c
                PagingLogger.a(3)
                val currentData = debouncer.c

                // With no current data, only the two onPhoto calls happen.
                if (currentData != null) {
                    currentData.b()
                }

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
                    (argument as CharmInput.ForRepost).user.id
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
            15 -> {
                // Here target is the query string and argument the view model, the reverse of
                // kinds 7 and 16. Kinds 17 and 19 follow this order too.
                return AllGroupsViewModel.searchPagingSource(target as String, argument as AllGroupsViewModel)
            }
            16 -> {
                return GroupWallViewModel.createPagingSource(target as GroupWallViewModel, argument as String)
            }
            17 -> {
                return UserGroupsViewModel.createPagingSource(target as String, argument as UserGroupsViewModel)
            }
            18 -> {
                return ItemDrawerViewModel.createPagingSource(target as List<*>, argument as ItemDrawerViewModel)
            }
            19 -> {
                return ItemSearchViewModel.createPagingSource(target as String, argument as ItemSearchViewModel)
            }

            20 -> {
                (target as (Any?) -> Any?).invoke((argument as SubscriptionState.Success).copy(isCancelSubscriptionDialogShown = true))
                return Unit
            }
            21 -> {
                val onAction = target as (Any?) -> Any?
                val plan = argument as SubscriptionPlan
                // The event is tracked before the action is dispatched.
                trackEventNoParams("reactivate_tapped")
                onAction(SubscriptionAction.ReactivatePlan(plan.getPackage()))
                return Unit
            }
            22 -> {
                val activity = target as OutfitPostingActivity
                val options = argument as RetryPostingOptions
                val viewModel = activity.getViewModel()
                // Only SaveToCollectionRetry is handled. Any other option throws here, after the
                // view model is already fetched.
                val saveToCollection = options as RetryPostingOptions.SaveToCollectionRetry

                viewModel.saveOutfitToCollection(
                    screenshot = saveToCollection.screenshot,
                    outfitCollectionId = saveToCollection.outfitCollectionId
                )
                return Unit
            }
            23 -> {
                val arg2 = target as Regex
                return arg2.a(argument as CharSequence)
            }
            24 -> {
                val serialName = target as String
                val serializer = argument as SealedClassSerializer<*>
                return buildSerialDescriptor(
                    serialName,
                    PolymorphicKind.SEALED,
                    builder = kotlinx.serialization.a_2(serializer, 0)
                )
            }
            25 -> {
                val serializer = target as EnumSerializer<*>
                val enumName = argument as String
                // A cached descriptor is returned as is. Otherwise one is built from the enum
                // constants, named by each constant's name. It is not stored back here, so every
                // call without a cache builds a new one.
                var descriptor: PluginGeneratedSerialDescriptor? = serializer.b
                if (descriptor == null) {
                    val values = serializer.a
                    descriptor = EnumDescriptor(enumName, values.size)
                    for (value in values) {
                        descriptor.k(value.name, false)
                    }
                }
                return descriptor
            }
            26 -> {
                val serialName = target as String
                val serializer = argument as ObjectSerializer<*>
                return buildSerialDescriptor(
                    serialName,
                    StructureKind.OBJECT,
                    builder = MainActivityLambda(11, serializer)
                )
            }
            27 -> {
                val serialDescriptor = target as SerialDescriptor
                val json = argument as Json
                val map = LinkedHashMap<String, Int>()
                JsonNamesMapKt.e(serialDescriptor, json)
                for (index in 0 until serialDescriptor.e()) {
                    val jsonNames = serialDescriptor.g(index).filterIsInstance<JsonNames>().singleOrNull()
                }
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            28 -> {
                val state = target as LazyListState
                // A null item gives 0. Otherwise, for example, with f() at 150, an offset of 100
                // and c() of 200, the result is (150 - 100) / 200 = 0.25.
                val item = (argument as State<*>).value as LazyListItemInfo?
                return if (item == null) 0.0f else (state.j().f().toFloat() - item.offset) / item.c()
            }
            else -> {
                val state = target as LazyListState
                val items = argument as LazyPagingItems<*>
                // Items are matched by their index in the snapshot, so the snapshot must be
                // indexed the same way as the list.
                val visibleIndices = state.j().k().map { it.index }
                val snapshot = (items.d as SnapshotMutableStateImpl<*>).value as ItemSnapshotList<*>
                // Keeps the loaded entries at visible positions and drops null placeholders.
                // Example: visible [2, 3] over five entries with entry 3 null yields only entry 2.
                return snapshot.filterIndexed { index, _ -> index in visibleIndices }.filterNotNull()
            }
        }
    }
}
