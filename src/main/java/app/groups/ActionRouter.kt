/*
 * Runs one of several zero-argument actions, picked by the integer kind, each of which casts the
 * stored target to the type it needs. Most branches build or fetch something for a screen, such as
 * view models through ViewModelProvider, list adapters, a feed source or an intent extra. Others
 * launch a paywall or show a dialog. Each branch returns a different type, so callers must pair
 * each kind with its matching target and handle the result to suit.
 */
package app.groups

import android.database.Cursor

import androidx.lifecycle.ViewModelProvider


import com.fensalix.app.App
import com.fensalix.app.adapters.CreateChatAdapter
import com.fensalix.app.adapters.StickerAdapter
import com.fensalix.app.chats.CreateChatActivity
import com.fensalix.app.feed.discovered.DiscoverFeedIntroDialog
import com.fensalix.app.feed.v2.main.data.FeedPostSource
import com.fensalix.app.feed.v2.main.data.FeedRepository
import com.fensalix.app.groups.GroupsViewModel
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersAdapter
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersFragment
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



// Shared Function0 implementation; kind selects the action run against target
class ActionRouter(val kind:Int, val target: Any?) : () -> Any? {
    /**
     * The result type depends on kind, and target must be the type that kind casts to, or the cast
     * throws ClassCastException. Kinds 1 to 14, 18, 19 and 22 were
     * library-internal or duplicated view-model lambdas and are gone; any kind not listed falls
     * through to the last branch.
     */
    override fun invoke(): Any? = when(kind) {

        // Uses the activity as the ViewModelStoreOwner with the default factory, so the same
        // GroupsViewModel instance comes back for the whole lifetime of the activity.
        0 -> { val a = target as GroupsOverviewActivity; ViewModelProvider(a).get(GroupsViewModel::class) }

        15 -> { val a = target as App; a.initRevenueCat() }

        16 -> {
            val a = target as CreateChatActivity

            CreateChatAdapter().apply {
                listener = a
                items = arrayListOf<Any?>()
            }
        }

        17 -> {
            val c = target as Cursor
            // Advances the cursor by one row per call and returns the same cursor on its new row.
            // Once moveToNext fails past the last row it returns null, so repeated calls walk the
            // rows in order.
            if (!c.moveToNext()) { null } else c
        }

        20 -> {
            val repo = target as FeedRepository
            FeedPostSource(repo.remoteDataSource)
        }

        21 -> {
            val f = target as GroupAcceptedMembersFragment
            // The fragment must carry arguments, because the !! throws when arguments is null. A
            // missing key still reads as false.
            GroupAcceptedMembersAdapter(f, f.arguments?.getBoolean("arg_group_members_is_configurable", false)!!, f.requireActivity().baseContext)
        }

        23 -> {
            val a = target as GroupShoutActivity
            // A missing or null extra throws Error rather than an Exception, which a catch (e:
            // Exception) block does not catch.
            a.intent.getParcelableExtra<Group>("extra_group")
                ?: throw Error("Group not found")
        }

        24 -> {
            val f = target as FavouriteStickersFragment
            StickerAdapter(f)
        }

        25 -> { val a = target as MainActivity
            trackPaywallTriggered("challenge_creation")
            a.paywallLauncher.launch(PaywallScreen.CHALLENGE_CREATION)
            Unit
        }

        26 -> {
            val f = target as MainFeedContainerFragment
            // With isCancelable false the dialog cannot be dismissed by the back button or an
            // outside tap. The tag registers it under that name in the child fragment manager.
            DiscoverFeedIntroDialog().apply {
                isCancelable = false
            }.show(f.childFragmentManager, "DiscoverFeedIntroDialog")
            true
        }

        27 -> {
            val a = target as CollectionsActivity
            // Gives true only when the intent and its extras both exist and hold the key. A null
            // at either step gives false.
            a.intent?.extras?.containsKey("extra_group") == true
        }

        28 -> {
            val d = target as CopyOutfitBottomSheetDialog
            // A new repository and factory are built on every call, but the factory is used only
            // when the dialog's store does not yet hold a CollectionsViewModel.
            ViewModelProvider(d, CollectionsViewModel.Factory(OutfitCollectionRepository())).get(
                CollectionsViewModel::class
            )
        }

        else -> {
            // Every kind not matched above lands here, so a wrong kind surfaces as a
            // ClassCastException on this cast.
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
