/*
 * Routes a click to one behaviour chosen by `type`, like AdapterActionClickListener, but with a
 * third value `argument`. `argument` is usually the row's item view, and in some branches an
 * adapter, a CheckBox, a ViewGroup or an OutfitCollection. Row branches ask the parent
 * RecyclerView for the row's adapter position and index either an adapter's `items` or its
 * AsyncListDiffer `currentList`. The two quick-filter branches coordinate the color and designer
 * adapters held by AbsObletixActivity with the QuickAddItemFragment found by id. They toggle a
 * selection, rebuild that fragment's filter options, reload its page, then disable the tapped list
 * and the apply button and put a single null placeholder into the other list. The onClick `view`
 * parameter is the clicked view, while several branches shadow it with `argument`.
 */
package com.fensalix.app.adapters

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.activities.AbsObletixActivity
import com.fensalix.app.activities.FilteredFeedActivity
import com.fensalix.app.fragments.ObletixOverviewLayerFragment
import com.fensalix.app.fragments.QuickAddItemFragment
import com.fensalix.app.fragments.base.AbsQuickAddItemFragment
import com.fensalix.app.pojos.ActivityItem
import com.fensalix.app.pojos.AutocompleteHashtagItem
import com.fensalix.app.pojos.CommunityRoleItem
import com.fensalix.app.pojos.FilterOptions
import com.fensalix.app.pojos.ListItem
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.PrivateMessageBaseItem
import com.fensalix.app.pojos.QuickAddFilterColorItem
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.QuickFilterDesignerItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.trackHashTagSelected
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Values of `type` above 15 fall to the last branch, which expects a ViewGroup as `target` and a
 * StickerAdapter as `argument`.
 */
class AdapterClickDispatcher(
    val type: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val holder = target as CreateChatAdapter.PersonViewHolder
                val aView: View = argument as View
                val absoluteAdapterPosition: Int = holder.absoluteAdapterPosition
                // With a header, adapter position 3 is reported as item 2; a headerless adapter
                // reports the position unchanged.
                if (holder.adapter.headerless) {
                    holder.adapter.listener.onItemClick(aView, absoluteAdapterPosition)
                } else {
                    holder.adapter.listener.onItemClick(aView, absoluteAdapterPosition - 1)
                }
                return
            }
            1 -> {
                val holder = target as OutfitItemAdapter.ViewHolder
                // This local `view` shadows the onClick parameter, so the listener receives the
                // view passed as `argument`.
                val view: View = argument as View
                val item = holder.item
                if (item != null) {
                    val listener = holder.listener
                    if (listener != null) {
                        listener.onItemClick(item, view)
                    }
                }
                return
            }
            2 -> {
                val holder = target as OutfitItemAdapter.ViewHolder
                val adapter = argument as OutfitItemAdapter
                val item: QuickAddItemItem? = holder.item
                if (item != null) {
                    // A click on an item whose owner is hidden according to blockingDetails is
                    // swallowed before the listener is called.
                    if (item.hasOwner() && adapter.blockingDetails.isUserHidden(item.ownerId))
                        return
                    val listener = holder.listener
                    if (listener != null) {
                        listener.onUserClick(item)
                    }
                }
                return
            }
            3 -> {
                val adapter = target as ActivityAdapter
                val itemView: View = argument as View
                val position: Int = (itemView.parent as RecyclerView).getChildAdapterPosition(itemView)
                // NO_POSITION drops the click instead of indexing the list.
                if (position != RecyclerView.NO_POSITION) {
                    // The row's position comes from the `argument` view. The onClick `view`, which
                    // may be null, is passed on to openProfile with the user.
                    adapter.listener.openProfile((adapter.differ.currentList[position] as ActivityItem).user, view)
                }
                return
            }
            4 -> {
                val adapter = target as BlockedUsersAdapter
                val itemView: View = argument as View
                val blockedUsersFragment = adapter.fragment
                if (blockedUsersFragment != null) {
                    val position: Int = (itemView.parent as RecyclerView).getChildAdapterPosition(itemView)
                    // This indexes the fragment's own adapter.items with the row position.
                    val item: UserItem = blockedUsersFragment.adapter.items[position] as UserItem
                    val intent =
                        Intent(blockedUsersFragment.requireActivity(), ProfileActivity::class.java)
                    intent.putExtra("arg_user_id", item.userId)
                    intent.putExtra("arg_user_name", item.getName())
                    // The scene transition named "transitionProfile" is used only when a clicked
                    // view exists and the user is not a shop owner. Otherwise the profile starts
                    // without it.
                    if (view != null && !item.isShopOwner) {
                        blockedUsersFragment.startActivity(
                            intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                                blockedUsersFragment.requireActivity(),
                                view,
                                "transitionProfile"
                            ).toBundle()
                        )
                    } else {
                        blockedUsersFragment.startActivity(intent)
                    }
                }
                return
            }
            5 -> {
                val holder = target as CollectionsAdapter.Callback
                val item: OutfitCollection = argument as OutfitCollection

                // Here `target` is the callback itself and `argument` is the clicked collection.
                holder.onCollectionClicked(item)
                return
            }
            6 -> {
                val adapter = target as ObletixOverviewAdapter
                val box = argument as CheckBox
                // The check box state is copied to adapter.checked and to the layer fragment's
                // layerVisible before the event is posted. For example, unchecking posts
                // OnHideLayerEvent(layerKey, false).
                adapter.checked = box.isChecked;
                val fragment = adapter.layerFragment
                fragment.layerVisible = box.isChecked
                EventBus.getDefault().post(
                    ObletixOverviewLayerFragment.OnHideLayerEvent(fragment.layerKey, fragment.layerVisible)
                )
                return
            }
            7 -> {
                val adapter = target as ObletixOverviewAdapter
                val ownView: View = argument as View
                val position: Int = (ownView.parent as RecyclerView).getChildAdapterPosition(ownView)
                val layerFragment = adapter.layerFragment
                val item: QuickAddItemItem =
                    layerFragment.adapter.items[position - 1] as QuickAddItemItem
                // "arg_layer_key" is added only for items that have an owner; both paths send
                // "arg_item_id".
                if (item.hasOwner()) {
                    val intent = Intent(layerFragment.activity, SingleItemActivity::class.java)
                    intent.putExtra("arg_item_id", item.id)
                    intent.putExtra("arg_layer_key", item.layerKey)
                    layerFragment.startActivity(intent)
                } else {
                    val intent = Intent(layerFragment.activity, SingleItemActivity::class.java)
                    intent.putExtra("arg_item_id", item.id)
                    layerFragment.startActivity(intent)
                }
                return
            }
            8 -> {
                val adapter = target as CommunityRolesAdapter
                val view: View = argument as View
                val fragment = adapter.fragment
                if (fragment != null) {
                    val position: Int = (view.parent as RecyclerView).getChildAdapterPosition(view)
                    // The adapter position is used directly as the index into adapter.items, with
                    // no header offset.
                    fragment.listener.onRoleSelected(adapter.items[position] as CommunityRoleItem)
                }
                return
            }
            9 -> {
                val contactsAdapter = target as ContactsAdapter
                val itemView: View = argument as View

                val activity = contactsAdapter.activity
                if (activity != null) {
                    val ownAdapterPosition: Int = (itemView.parent as RecyclerView).getChildAdapterPosition(itemView)
                    // NO_POSITION is skipped; otherwise the id of the list item at that
                    // position is sent.
                    if (ownAdapterPosition != RecyclerView.NO_POSITION) {
                        // The id of the row's item in the differ's current list is sent to the
                        // view model.
                        activity.viewModel.followClicked((contactsAdapter.differ.currentList[ownAdapterPosition] as ListItem).id)
                    }
                }
                return
            }
            10 -> {
                val adapter = target as QuickAddFilterColorAdapter
                val view: View = argument as View
                val position: Int = (view.parent as RecyclerView).getChildAdapterPosition(view)
                val item: QuickAddFilterColorItem =
                    adapter.items[position] as QuickAddFilterColorItem
                // This flips only the tapped color, so several colors can be selected at once in
                // this adapter.
                item.selected = !item.selected
                adapter.notifyItemChanged(position)
                return
            }
            11 -> {
                val adapter = target as QuickAddItemAdapter
                val context = (argument as ViewGroup).context
                // The dismissal is stored first, whether or not the list currently starts with the
                // infographic row.
                PrefUtils.setUserUploadedItemInfoGraphicDismissed(context, true)
                // The row is removed only when it is the first item with id "_infographic".
                // notifyItemRemoved(0) tells the RecyclerView that exactly that row went away.
                if (adapter.items.size > 0 && adapter.items[0]?.id == "_infographic") {
                    adapter.items.removeAt(0)
                    adapter.notifyItemRemoved(0)
                    val fragment: AbsQuickAddItemFragment? = adapter.fragment
                    // In the "my_user_items" category, shadowView becomes visible once the
                    // fragment's adapter has no items left.
                    if (fragment != null && fragment.category.id == "my_user_items" && fragment.adapter.items.size <= 0) {
                        fragment.shadowView.visibility = View.VISIBLE
                    }
                }
                return
            }
            12 -> {
                val adapter = target as QuickFilterColorAdapter
                val view: View = argument as View
                val list: AsyncListDiffer<QuickAddFilterColorItem> =
                    adapter.differ as AsyncListDiffer<QuickAddFilterColorItem>
                val activity: AbsObletixActivity? = adapter.parentActivity
                // Clicks are ignored while the adapter is disabled or has no parent activity. This
                // branch sets the adapter disabled itself, so the next tap is ignored until
                // `enabled` is set again.
                if (adapter.enabled && activity != null) {
                    val position: Int = (view.parent as RecyclerView).getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION && position < list.currentList.size) {
                        val item = list.currentList[position]
                        // Tapping the selected color clears it. Tapping another color first clears
                        // the first selected entry, so with color 2 selected, tapping color 5
                        // clears 2, sets 5 and notifies both rows.
                        if (item.selected) {
                            item.selected = false
                            activity.colorAdapter.notifyItemChanged(position)
                        } else {
                            // deselect the previously selected color, if any
                            val selectedPos =
                                activity.colorAdapter.differ.currentList.indexOfFirst { it.selected }
                            if (selectedPos != -1) {
                                activity.colorAdapter.differ.currentList[selectedPos].selected = false
                                activity.colorAdapter.notifyItemChanged(selectedPos)
                            }
                            item.selected = true
                            activity.colorAdapter.notifyItemChanged(position)
                        }

                        // filter
                        val quickAddItemFragment =
                            activity.supportFragmentManager.findFragmentById(R.id.quickAddCallback) as QuickAddItemFragment
                        val params = HashMap<String, String>()
                        // "Types" is always sent with the category id. "Colors" is added only when
                        // a color has just been selected.
                        params["Types"] = quickAddItemFragment.category.id
                        if (item.selected) {
                            if (quickAddItemFragment.filterOptions == null) {
                                quickAddItemFragment.filterOptions = FilterOptions()
                            }
                            // A new FilterOptions is created if none exists, and reset runs before
                            // the color is stored. Deselecting only clears colorFilter.
                            quickAddItemFragment.filterOptions!!.reset()
                            quickAddItemFragment.filterOptions!!.colorFilter = item
                            params["Colors"] = item.id
                        } else {
                            val options: FilterOptions? = quickAddItemFragment.filterOptions
                            if (options != null) {
                                options.colorFilter = null
                            }
                        }
                        // The filter update is sent with the list ["Designers"] and the params,
                        // and only then is the page reloaded.
                        quickAddItemFragment.sendFilterUpdate(
                            arrayListOf("Designers"),
                            params
                        )
                        quickAddItemFragment.loadPage(true)
                        // After the reload starts, the apply button and this color list are
                        // disabled. The designer list is replaced with a single null entry.
                        activity.applyButton.isEnabled = false
                        activity.colorAdapter.enabled = false
                        val designerAdapter = activity.designerAdapter
                        val placeholderList = ArrayList<QuickFilterDesignerItem?>()
                        placeholderList.add(null)
                        designerAdapter.differ.submitList(placeholderList)
                    }
                }
                return
            }
            13 -> {
                val adapter = target as QuickFilterDesignerAdapter
                val view: View = argument as View
                val list: AsyncListDiffer<QuickFilterDesignerItem> =
                    adapter.differ as AsyncListDiffer<QuickFilterDesignerItem>
                val activity = adapter.parentActivity
                if (adapter.enabled && activity != null) {
                    val position: Int = (view.parent as RecyclerView).getChildAdapterPosition(view)
                    // This mirrors the color branch for designers, bounded by the differ's current
                    // list size.
                    if (position != RecyclerView.NO_POSITION && position < list.currentList.size) {
                        val item = list.currentList[position]
                        // Tapping the selected designer clears it. Otherwise the first selected
                        // designer is cleared before the tapped one is set, with both rows
                        // notified.
                        if (item.selected) {
                            item.selected = false
                            activity.designerAdapter.notifyItemChanged(position)
                        } else {
                            // deselect the previously selected designer, if any
                            val selectedPos =
                                activity.designerAdapter.differ.currentList.indexOfFirst { it.selected }
                            if (selectedPos != -1) {
                                activity.designerAdapter.differ.currentList[selectedPos].selected = false
                                activity.designerAdapter.notifyItemChanged(selectedPos)
                            }
                            item.selected = true
                            activity.designerAdapter.notifyItemChanged(position)
                        }

                        // filter
                        val quickAddItemFragment =
                            activity.supportFragmentManager.findFragmentById(R.id.quickAddCallback) as QuickAddItemFragment
                        val params = HashMap<String, String>()
                        params["Types"] = quickAddItemFragment.category.id
                        // "Designers" is added only on selection, and reset runs before
                        // designerFilter is stored. Deselecting only clears designerFilter.
                        if (item.selected) {
                            if (quickAddItemFragment.filterOptions == null) {
                                quickAddItemFragment.filterOptions = FilterOptions()
                            }
                            quickAddItemFragment.filterOptions!!.reset()
                            quickAddItemFragment.filterOptions!!.designerFilter = item
                            params["Designers"] = item.id
                        } else {
                            val options: FilterOptions? = quickAddItemFragment.filterOptions
                            if (options != null) {
                                options.designerFilter = null
                            }
                        }
                        // This passes ["Colors"] with the params, the counterpart of the color
                        // branch's "Designers".
                        quickAddItemFragment.sendFilterUpdate(arrayListOf("Colors"), params)
                        quickAddItemFragment.loadPage(true)
                        // The apply button and the designer list are disabled, and the color list
                        // gets a one-entry null placeholder. The Timber line logs its size, which
                        // is always 1.
                        activity.applyButton.isEnabled = false
                        activity.designerAdapter.enabled = false
                        val colorAdapter = activity.colorAdapter
                        val placeholderList = ArrayList<QuickAddFilterColorItem?>()
                        placeholderList.add(null)
                        Timber.d("setList, size: %d", placeholderList.size)
                        colorAdapter.differ.submitList(placeholderList)
                    }
                }
                return
            }
            14 -> {
                val adapter = target as SearchHashtagsAdapter
                val view: View = argument as View
                val position: Int = (view.parent as RecyclerView).getChildAdapterPosition(view)
                // An unresolved position ends the click before any list access.
                if (position == RecyclerView.NO_POSITION) return
                val fragment = adapter.fragment
                // The same hashtag from the fragment's adapter.items is tracked and then sent as
                // "extra_hashtag" to FilteredFeedActivity.
                trackHashTagSelected((fragment.adapter.items.get(position) as AutocompleteHashtagItem).hashtag)
                val intent = Intent(fragment.activity, FilteredFeedActivity::class.java)
                intent.putExtra(
                    "extra_hashtag",
                    (fragment.adapter.items.get(position) as AutocompleteHashtagItem).hashtag
                )
                fragment.startActivity(intent)
                return
            }
            15 -> {
                val adapter = target as SendPrivateMessageAdapter
                val ownView: View = argument as View
                val sendPrivateMessageActivity = adapter.hostActivity
                if (sendPrivateMessageActivity != null) {
                    val position: Int = (ownView.parent as RecyclerView).getChildAdapterPosition(ownView)
                    // NO_POSITION is skipped. Only the item's itemType reaches the view
                    // model.
                    if (position != RecyclerView.NO_POSITION) {
                        // Only the item's itemType is passed to itemClicked, not the item itself.
                        val item = (adapter.differ.currentList[position] as PrivateMessageBaseItem).itemType
                        sendPrivateMessageActivity.viewModel.itemClicked(item)
                    }
                }
                return
            }
            else -> {
                val viewGroup = target as ViewGroup
                val adapter = argument as StickerAdapter
                // The dismissal is stored, then a filtered copy of the current list is submitted.
                // Every element with id "_infographic" is dropped. Each element is cast to
                // QuickAddItemItem, so any other element type throws.
                PrefUtils.setItemDrawerSelfMadeInfoGraphicDismissed(viewGroup.context, true)
                adapter.submitList(adapter.currentList.toMutableList().filter { (it as QuickAddItemItem).id != "_infographic" })
                return
            }
        }
    }
}
