package app.groups

import android.database.Cursor

import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.tooling.ComposableInvoker
import androidx.compose.ui.tooling.PreviewUtils_androidKt
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner

import coil.compose.AsyncImagePainter

import com.fensalix.app.App
import com.fensalix.app.adapters.CreateChatAdapter
import com.fensalix.app.adapters.StickerAdapter
import com.fensalix.app.chats.CreateChatActivity
import com.fensalix.app.feed.discovered.DiscoverFeedIntroDialog
import com.fensalix.app.feed.discovered.DiscoveredFeedViewModel
import com.fensalix.app.feed.discoverer.DiscovererViewModel
import com.fensalix.app.feed.v2.main.data.FeedPostSource
import com.fensalix.app.feed.v2.main.data.FeedRepository
import com.fensalix.app.groups.GroupsViewModel
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersAdapter
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersFragment
import com.fensalix.app.groups.groupsCategory.GroupCategoryViewModel
import com.fensalix.app.groups.groupsOverview.GroupsOverviewActivity
import com.fensalix.app.groups.shout.GroupShoutActivity
import com.fensalix.app.itemDrawer.favourites.FavouriteStickersFragment
import com.fensalix.app.main.MainActivity
import com.fensalix.app.main.MainFeedContainerFragment
import com.fensalix.app.monetization.paywall.PaywallScreen
import com.fensalix.app.lorlelio.CollectionsActivity
import com.fensalix.app.lorlelio.CollectionsViewModel
import com.fensalix.app.lorlelio.CopyOutfitBottomSheetDialog
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionViewModel
import com.fensalix.app.utils.trackPaywallTriggered

import kotlinx.coroutines.CoroutineScope

import okhttp3.WebSocket

// Shared Function0 implementation; kind selects the action run against target
class ActionRouter(val kind:Int, val target: Any?) : () -> Any? {
    /**
     * The result type depends on kind, and target must be the type that kind casts to, or the cast
     * throws ClassCastException. Any kind outside 0 to 28 falls through to the last branch.
     */
    override fun invoke(): Any? = when(kind) {

        0 -> { val a = target as GroupsOverviewActivity; ViewModelProvider(a).get(GroupsViewModel::class) }

        1 -> { val s=target as CoroutineScope; SuspendAnimationKt.j(s.coroutineContext)}
        2 -> target as Rect
        3 -> {
            val ftsn = target as TextFieldMagnifierNodeImpl28
            // An offset is computed only when P is set or the selection input type is Touch. Every
            // other case gives Offset.Unspecified.
            if (!ftsn.P && (ftsn.N.s.value as TextFieldSelectionState.InputType) != TextFieldSelectionState.InputType.Touch) {
                Offset.Unspecified
            } else {
                TextFieldMagnifierKt.a(ftsn.M, ftsn.N, ftsn.O, ftsn.Q.value)
            }
        }

        4 -> {
            val t = target as TextAnnotatedStringNode
            // The field is cleared before the X, V and draw calls, so those calls run with it
            // already null. Kind 5 keeps the same order.
            t.a0 = null
            DelegatableNodeKt.g(t).X();DelegatableNodeKt.g(t).V();DrawModifierNodeKt.a(t)
            true
        }
        5 -> {
            val s = target as TextStringSimpleNode
            s.V = null
            DelegatableNodeKt.g(s).X();DelegatableNodeKt.g(s).V();DrawModifierNodeKt.a(s)
            true
        }
        6 -> {
            val r = target as AndroidRippleIndicationInstance
            // This flips the current value, so each call reverses the previous one.
            r.F.value = !r.F.value
            Unit
        }
        7 -> {
            DrawModifierNodeKt.a(target as AndroidRippleNode)
            Unit
        }

        8 -> { target as TextForegroundStyle}
        9 -> {
            val composer = target as Composer
            try { ComposableInvoker.c(null, null, composer, *PreviewUtils_androidKt.a(null, 0)) }
            catch (e:Throwable) { var cause:Throwable?=e; while (cause is ReflectiveOperationException) { cause=cause.cause?:break }
                throw NullPointerException()
            }
            Unit
        }

        10 -> { val cld = target as CoroutineLiveData<*>; cld.b = null; Unit }
        11 -> SavedStateHandleSupport.c(target as ViewModelStoreOwner)
        12 -> { val o = target as SavedStateRegistryOwner
            val lifecycle = o.lifecycle
            lifecycle.a(Recreator(o))
            Unit
        }

        13 -> {
            val p=target as AsyncImagePainter
            p.O.value
        }

        14 -> { val provider = target as com.apollographql.apollo.network.http.a_2; provider.invoke() as WebSocket.Factory }

        15 -> { val a = target as App; a.runInitRevenueCat() }

        16 -> {
            val a = target as CreateChatActivity

            CreateChatAdapter().apply {
                listener = a
                items = arrayListOf()
            }
        }

        17 -> {
            val c = target as Cursor
            // Advances one row. The result is null once the rows are used up, otherwise the same
            // cursor on its new row.
            if (!c.moveToNext()) { null } else c
        }

        18 -> {
            val vm = target as DiscoveredFeedViewModel; vm.createPagingSource()
        }

        19 -> {
            val vm = target as DiscovererViewModel; vm.createPagingSource()
        }

        20 -> {
            val repo = target as FeedRepository
            FeedPostSource(repo.remoteDataSource)
        }

        21 -> {
            val f = target as GroupAcceptedMembersFragment
            // Null arguments make the !! throw NullPointerException. A missing key gives false.
            GroupAcceptedMembersAdapter(f, f.arguments?.getBoolean("arg_group_members_is_configurable", false)!!, f.requireActivity().baseContext)
        }

        22 -> { val vm = target as GroupCategoryViewModel; vm.createPagingSource() }

        23 -> {
            val a = target as GroupShoutActivity
            // A missing extra throws Error rather than Exception, so catch blocks written for
            // Exception do not stop it.
            a.intent.getParcelableExtra<Group>("extra_group")
                ?: throw Error("Group not found")
        }

        24 -> {
            val f = target as FavouriteStickersFragment
            StickerAdapter(f)
        }

        25 -> { val a = target as MainActivity
            // The trigger is tracked before the paywall is launched, so it is recorded even if the
            // launch fails.
            trackPaywallTriggered("challenge_creation")
            a.paywallLauncher.a(PaywallScreen.CHALLENGE_CREATION)
            Unit
        }

        26 -> {
            val f = target as MainFeedContainerFragment
            DiscoverFeedIntroDialog().apply {
                // Back presses and outside taps cannot dismiss the dialog. It is shown through the
                // child fragment manager under this tag.
                isCancelable = false
            }.f1(f.childFragmentManager, "DiscoverFeedIntroDialog")
            true
        }

        27 -> {
            val a = target as CollectionsActivity
            // False when the intent or its extras are null. The key's presence counts, whatever
            // value it holds.
            a.intent?.extras?.containsKey("extra_group") == true
        }

        28 -> {
            val d = target as CopyOutfitBottomSheetDialog
            // A repository is built on every call, but ViewModelProvider uses the factory only
            // when no CollectionsViewModel is stored yet.
            ViewModelProvider(d, CollectionsViewModel.Factory(OutfitCollectionRepository())).get(
                CollectionsViewModel::class
            )
        }

        else -> {
            val a = target as CreateAndEditCollectionActivity
            ViewModelProvider(
                a.viewModelStore,
                CreateAndEditCollectionViewModel.Factory(
                    a.application,
                    OutfitCollectionRepository()
                )
            ).get(CreateAndEditCollectionViewModel::class)
        }
    }
}
