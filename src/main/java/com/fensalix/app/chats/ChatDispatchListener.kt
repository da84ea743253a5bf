/*
 * Routes callbacks from many Android, RxJava and dialog sources to screens and view models. The
 * integer variant picks the branch, and target is cast to the type that branch expects. Each
 * callback interface is one method here, so one instance serves only the callback its variant was
 * built for. A variant paired with the wrong target type fails with ClassCastException when the
 * callback fires, not when the object is built. The two-argument accept, onScrollChange,
 * onConfigureTab and onMenuItemClick never read variant; they rely on target's type or the menu
 * item id alone.
 */
package com.fensalix.app.chats

import android.app.Activity
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.paging.PagingLogger
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.R
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.QuickAddFilterDialog
import com.fensalix.app.feed.discovered.DiscoveredFeedFragment
import com.fensalix.app.feed.discoverer.DiscovererActivity
import com.fensalix.app.feed.superlikers.SuperLikersActivity
import com.fensalix.app.feed.superlikers.SuperLikersViewModel
import com.fensalix.app.fragments.QuickAddFilterColorFragment
import com.fensalix.app.fragments.QuickAddFilterListFragment
import com.fensalix.app.fragments.QuickAddFilterMainFragment
import com.fensalix.app.fragments.QuickAddFilterTypeFragment
import com.fensalix.app.fragments.extendedNavigation.ExtendedNavigationFragment
import com.fensalix.app.groups.ItemCollectionsActivity
import com.fensalix.app.groups.create.GroupCreateEditActivity
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersFragment
import com.fensalix.app.groups.groupsCategory.GroupCategoryActivity
import com.fensalix.app.groups.groupsCategory.GroupCategoryViewModel
import com.fensalix.app.groups.shout.GroupShoutActivity
import com.fensalix.app.main.MainFeedContainerFragment
import com.fensalix.app.monetization.paywall.PaywallActivity
import com.fensalix.app.monetization.paywall.PaywallResult
import com.fensalix.app.monetization.paywall.ui.TaggedActionHandler
import com.fensalix.app.monetization.settings.SubscriptionActivity
import com.fensalix.app.monetization.superlike.SuperLikePurchaseFragment
import com.fensalix.app.monetization.welcome.WelcomeToPremiumResult
import com.fensalix.app.lorlelio.CollectionOutfitListFragment
import com.fensalix.app.lorlelio.CollectionsViewModel
import com.fensalix.app.pojos.QuickAddFilterSubType
import com.fensalix.app.pojos.QuickAddFilterType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fensalix.app.groups.GroupsActivity
import com.fensalix.app.pojos.QuickAddFilterColorItem
import com.fensalix.app.pojos.QuickAddFilterListItem
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

class ChatDispatchListener(val variant: Int, val target: Any) : Consumer<Any>, BiConsumer<Any, Any>,
        Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Any>,
        TabLayoutMediator.TabConfigurationStrategy, FensalixConfirmDialog.ConfirmDialogListener, NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Target must be a CollectionOutfitListFragment. Its view model holds the outfits state
        // that gates paging.
        val fragment = target as CollectionOutfitListFragment
        // The last child's measured height minus the viewport height is the largest scroll offset.
        // With content 2000 px tall and a view 800 px tall, paging is considered once scrollY
        // reaches 1200.
        val content = view.getChildAt(view.childCount - 1)
        val state = fragment.viewModel.getOutfitsStateLiveData().value
        if (state is CollectionsViewModel.OutfitsState.Loaded) {
            if (!state.finished) {
                // only when scrolling down and the bottom of the content is reached
                if (scrollY >= content.measuredHeight - view.measuredHeight) {
                    // Requiring scrollY to grow skips upward scrolls and repeat events at the same
                    // offset, so sitting at the bottom does not request another page.
                    if (scrollY > oldScrollY) {
                        fragment.viewModel.loadMoreOutfits(fragment.collectionId)
                        // Paging runs only while the state is Loaded and finished is false, so a
                        // finished or still-loading list asks for nothing more.
                        return
                    }
                }
            }
        }
    }

    /**
     * Variants 0 to 12 cast target to a one-argument function and pass it with o1 to a static
     * consumer. Variant 4 has no branch, so 4 and every number outside 0 to 12 reach the
     * TaggedActionHandler branch.
     */
    override fun accept(o1: Any) {
        when (variant) {
            0 -> ChatViewModel.consumeChatConnectionUpdate(target as (Any?) -> Any?, o1)
            1 -> CreateChatViewModel.consumeUsersLoaded(target as (Any?) -> Any?, o1)
            2 -> CreateChatViewModel.consumeUsersError(target as (Any?) -> Any?, o1)
            3 -> CreateChatViewModel.consumeSearchLoaded(target as (Any?) -> Any?, o1)
            5 -> CreateChatViewModel.consumeSearchError(target as (Any?) -> Any?, o1)
            6 -> CreateChatViewModel.consumeFensalixAccountLoaded(target as (Any?) -> Any?, o1)
            7 -> CreateChatViewModel.consumeChatCreated(target as (Any?) -> Any?, o1)
            8 -> CreateChatViewModel.consumeFensalixAccountError(target as (Any?) -> Any?, o1)
            9 -> CreateChatViewModel.consumeChatCreationError(target as (Any?) -> Any?, o1)
            10 -> CreateChatViewModel.consumeDiscoverPeopleLoaded(target as (Any?) -> Any?, o1)
            11 -> CreateChatViewModel.consumeDiscoverPeopleError(target as (Any?) -> Any?, o1)
            12 -> CreateChatViewModel.consumeChatOpened(target as (Any?) -> Any?, o1)
            else -> (target as TaggedActionHandler).invoke(o1)
        }
    }

    /**
     * Ignores variant: every two-value emission goes to consumeCreateChatResult, with target cast
     * to a two-argument function.
     */
    override fun accept(o1: Any, o2: Any) {
        CreateChatViewModel.consumeCreateChatResult(target as (Any?, Any?) -> Any?, o1, o2)
    }

    /**
     * The type of o1 depends on variant. It is a PaywallResult for 17 and 24, an ActivityResult
     * for 19 and a WelcomeToPremiumResult for 25. Variant 26 and the else branch do not read it.
     */
    override fun onActivityResult(o1: Any) {
        when (variant) {
            17 -> {
                val fragment = target as ExtendedNavigationFragment
                when (o1 as PaywallResult) {
                    PaywallResult.Subscribed -> {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.congrats_subscribed_successfully),
                                Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                    }
                }
                // Runs after any PaywallResult, not only Subscribed, so the navigation view model
                // re-reads subscription state even after the paywall is left without buying.
                fragment.viewModel.onSubscriptionStateChange()
            }
            // Shows the same toast as variant 17 but does not notify any view model.
            24 -> {
                val fragment = target as MainFeedContainerFragment
                when (o1 as PaywallResult) {
                    PaywallResult.Subscribed -> {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.congrats_subscribed_successfully),
                                Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                    }
                }
            }
            19 -> {
                val activity = target as ItemCollectionsActivity
                run {
                    val result = o1 as ActivityResult
                    val resultCode = result.resultCode
                    // Only RESULT_OK passes the child's data back and closes this activity. Any
                    // other code leaves ItemCollectionsActivity open with no result set.
                    if (resultCode == Activity.RESULT_OK) {
                        activity.setResult(resultCode, result.data)
                        activity.finish()
                    }
                }
            }
            25 -> {
                val activity = target as PaywallActivity
                // Only Completed finishes the paywall. Any other value leaves it open.
                when (o1 as WelcomeToPremiumResult) {
                    WelcomeToPremiumResult.Completed -> {
                        activity.finish()
                    }
                }
            }
            26 -> {
                val activity = target as SubscriptionActivity
                // Re-fetches the subscription whatever the returned result was.
                activity.viewModel.fetchSubscription()
            }
            else -> {
                // Covers every variant not listed above. The result is ignored and the super-like
                // purchase fragment is dismissed.
                val fragment = target as SuperLikePurchaseFragment
                fragment.dismiss()
            }
        }
    }

    override fun onResult(confirmed: Boolean) {
        when (variant) {
            // Variant 20 goes to the group create/edit screen; any other variant goes to the shout
            // screen. The confirmed flag is passed on unchanged in both cases.
            20 ->
                GroupCreateEditActivity.onConfirmDialogResult(target as GroupCreateEditActivity, confirmed)
            else ->
                GroupShoutActivity.backPressIfConfirmed(target as GroupShoutActivity, confirmed)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Variant 18: the two tabs of the groups screen.
        val activity = target as GroupsActivity
        // Positions above 1 throw, so the paired adapter can report at most two pages.
        tab.text = when (position) {
            0 -> activity.getString(R.string.groups_my_groups)
            1 -> activity.getString(R.string.groups_all_groups)
            else -> throw IllegalArgumentException("position must be 0 or 1")
        }
    }

    override fun onRefresh() {
        when (variant) {
            14 -> {
                // Variants 14, 15 and 16 each reload through their screen's view model.
                val fragment = target as DiscoveredFeedFragment
                fragment.viewModel.loadFeedItems()
            }
            15 -> {
                val activity = target as DiscovererActivity
                activity.viewModel.loadDiscoverers()
            }
            16 -> {
                val activity = target as SuperLikersActivity
                activity.viewModel.loadSuperLikers()
            }
            21 -> {
                val fragment = target as GroupAcceptedMembersFragment
                // Variant 21 refreshes the members adapter itself instead of a view model.
                fragment.adapter.refresh()
            }
            else -> {
                // Every variant not listed falls here and reloads the group category list.
                val activity = target as GroupCategoryActivity
                activity.viewModel.loadGroups()
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only reset_button is consumed. Other ids return false, so the toolbar passes them on to
        // other handlers.
        return when (item.itemId) {
            R.id.reset_button -> {
                val quickAddFilterDialog = target as QuickAddFilterDialog
                // Looks up the page currently shown in activityContainer, so the reset applies
                // only to whichever filter step is visible.
                val fragment = quickAddFilterDialog.childFragmentManager.findFragmentById(R.id.activityContainer)

                when (fragment) {
                    is QuickAddFilterMainFragment -> {
                        // Resets the options shared by the dialog, then hands that same object
                        // back to the fragment so its fields read the reset values.
                        quickAddFilterDialog.filterOptions.reset()
                        fragment.filterOptions = quickAddFilterDialog.filterOptions
                        // Moves the range bar back to 1 to 250, with both thumbs at the ends. The
                        // minimum pair is committed by apply before the maximum pair is set.
                        fragment.rangeSeekbar.setMinValue(1F)
                        fragment.rangeSeekbar.setMinStartValue(1F)
                        fragment.rangeSeekbar.apply()
                        fragment.rangeSeekbar.setMaxValue(250F)
                        fragment.rangeSeekbar.setMaxStartValue(250F)
                        fragment.rangeSeekbar.apply()
                        // Refreshes the four labels and the checkbox from the reset options, so
                        // the visible summary matches the cleared filter.
                        fragment.secondLabel.text = fragment.filterOptions.category
                        fragment.thirdLabel.text = fragment.filterOptions.sortOrder
                        fragment.fourthLabel.text = fragment.filterOptions.priceRange
                        fragment.firstLabel.text = fragment.filterOptions.searchText
                        fragment.checkBox.isChecked = true
                        return true
                    }
                    is QuickAddFilterListFragment -> {
                        // Resets only when both the pending list and the adapter exist. Otherwise
                        // control drops to the final true with nothing changed.
                        if (fragment.pendingItems != null && fragment.adapter != null) {
                            fragment.pendingItems.forEach { (it as QuickAddFilterListItem).selected = false }
                            fragment.adapter.notifyDataSetChanged()
                            return true
                        }
                    }
                    is QuickAddFilterColorFragment -> {
                        if (fragment.adapter != null) {
                            // Clears every color choice in place; the adapter's item list is not
                            // replaced.
                            fragment.adapter.items.forEach { (it as QuickAddFilterColorItem).selected = false }
                            fragment.adapter.notifyDataSetChanged()
                            return true
                        }
                    }
                    is QuickAddFilterTypeFragment -> {
                        if (fragment.adapter != null) {
                            // Marks every type group selected and clears each of its subtypes, so
                            // the reset state is every type chosen and no subtype chosen.
                            for (group in fragment.adapter.groups) {
                                (group as QuickAddFilterType).selected = true
                                for (subType in group.items) {
                                    (subType as QuickAddFilterSubType).selected = false
                                }
                            }
                            fragment.adapter.notifyDataSetChanged()
                            return true
                        }
                    }
                }
                // Reached when no page branch returned, for example when the shown fragment is of
                // another type or its adapter is null. The click still counts as handled.
                true
            }
            else -> false
        }
    }
}
