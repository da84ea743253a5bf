/*
 * Routes each LiveData emission to one of nine screen updates chosen by kind (0 to 8), or, for any
 * other kind, writes the value into target as a Compose MutableState. kind and target are fixed at
 * construction, so one instance serves one screen and one kind of value. Both target and value are
 * cast to the types that branch expects. A kind paired with the wrong target or value type throws
 * a ClassCastException on the first emission, not when the observer is built. Some branches only
 * touch views, while others set an activity result and finish, or post an event.
 */
package com.fensalix.app.feed.superlikers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import com.fensalix.app.Resource
import com.fensalix.app.activities.ActionClickListener2
import com.fensalix.app.events.OnQuickAddItemUpdated
import com.fensalix.app.feed.FeedClickListener
import com.fensalix.app.groups.groupsCategory.GroupCategoryActivity
import com.fensalix.app.groups.shout.GroupShoutActivity
import com.fensalix.app.groups.shout.GroupShoutViewModel
import com.fensalix.app.itemDrawer.ItemDrawerViewModel
import com.fensalix.app.itemDrawer.search.ItemSearchFragment
import com.fensalix.app.main.MainActivity
import com.fensalix.app.lorlelio.CollectionsFragment
import com.fensalix.app.lorlelio.CollectionsViewModel
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionViewModel
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.toast
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.EventBus

// Observer shared by several screens; kind selects which screen's update runs on target
class ObserverDispatcher(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {
    /**
     * The suppression covers the generic casts such as PagingData<UserItem> and List<String>,
     * whose type arguments cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as SuperLikersActivity
                val data = value as PagingData<UserItem>
                // Stops the pull-to-refresh indicator as soon as a new PagingData arrives, before
                // the adapter starts working through it.
                activity.swipeRefreshLayout.isRefreshing = false
                // Submitting against the activity lifecycle ties the adapter's collection of this
                // PagingData to that lifecycle, and a later submission replaces this one.
                activity.adapter.submitData(activity.lifecycle, data)
            }
            1 -> {
                val activity = target as GroupCategoryActivity
                val data = value as PagingData<Any>
                // The cast lets the adapter accept a PagingData<Any>, and it fails if the
                // activity's adapter is not a PagingDataAdapter.
                val adapter = activity.adapter as PagingDataAdapter<Any, *>
                adapter.submitData(activity.lifecycle, data)
            }
            2 -> {
                val activity = target as GroupShoutActivity
                // Success and Error both hide animationView, and Loading shows it, so the
                // animation tracks the latest status.
                when (val status = value as GroupShoutViewModel.ShoutUpdateStatus) {
                    is GroupShoutViewModel.ShoutUpdateStatus.Success -> {
                        activity.animationView.visibility = View.GONE
                        val intent = Intent()
                        // The updated group goes back to the caller under "extra_group" with
                        // RESULT_OK, and the screen then closes.
                        intent.putExtra("extra_group", status.group)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                    is GroupShoutViewModel.ShoutUpdateStatus.Error -> {
                        activity.animationView.visibility = View.GONE
                        val anchor = activity.messageEditText
                        val snackbar = Snackbar.make(
                            anchor,
                            anchor.resources.getText(2131887469),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setBackgroundTint(activity.getColor(2131099713))
                        // The action listener is given the failed status and the snackbar itself.
                        snackbar.setAction(2131886143, ActionClickListener2(activity, status, snackbar, 9))
                        snackbar.show()
                    }
                    is GroupShoutViewModel.ShoutUpdateStatus.Loading -> {
                        activity.animationView.visibility = View.VISIBLE
                    }
                }
            }
            3 -> {
                val item = target as QuickAddItemItem
                val resource = value as Resource<*>
                // Only status 0 changes the item, and any other status leaves it as it was and
                // posts no event.
                if (resource.status == 0) {
                    val info = resource.data as ItemDrawerViewModel.FavouriteAddInfo?
                    item.addBoughtId = info?.addBoughtId
                    // A null result means not a favourite, with a null addBoughtId.
                    item.added = info != null && info.added
                    // The item was changed in place, so posting it lets OnQuickAddItemUpdated
                    // subscribers refresh from the same object.
                    EventBus.getDefault().post(OnQuickAddItemUpdated(item))
                }
            }
            4 -> {
                val fragment = target as ItemSearchFragment
                // A null list leaves the adapter's previous items on screen.
                val searches = value as List<String>?
                if (searches != null) {
                    // toMutableList always makes a new list, so the adapter never holds the
                    // LiveData's own list.
                    val items = searches.toMutableList()
                    val adapter = fragment.previousSearchAdapter
                    adapter.items = items
                    // This redraws the whole list with no diffing.
                    adapter.notifyDataSetChanged()
                }
                // The loading view is hidden only while the previous-search list is visible, and
                // otherwise its visibility is left unchanged.
                if (fragment.previousSearchList.visibility == View.VISIBLE) {
                    fragment.loading.visibility = View.GONE
                }
            }
            5 -> {
                val activity = target as MainActivity
                val show = value as Boolean
                val badge = activity.findViewById<ImageView>(2131297661)
                // The badge shows only when show is true and currentTab is not 4. Otherwise it is
                // INVISIBLE, which keeps its layout space, unlike GONE.
                if (show && activity.currentTab != 4) {
                    badge.visibility = View.VISIBLE
                } else {
                    badge.visibility = View.INVISIBLE
                }
            }
            6 -> {
                val fragment = target as CollectionsFragment
                // Loading shows only the progress bar, while Loaded and Adding both go to
                // showCollections and differ only in the boolean flag.
                when (val state = value as CollectionsViewModel.CollectionsState) {
                    CollectionsViewModel.CollectionsState.Loading -> {
                        fragment.progressBar.visibility = View.VISIBLE
                        fragment.collectionEmptyView.visibility = View.GONE
                        fragment.collectionRecyclerView.visibility = View.GONE
                    }
                    is CollectionsViewModel.CollectionsState.Loaded ->
                        fragment.showCollections(state.items, false)
                    is CollectionsViewModel.CollectionsState.Adding ->
                        fragment.showCollections(state.items, true)
                }
            }
            7 -> {
                val activity = target as CreateAndEditCollectionActivity
                val state = value as CreateAndEditCollectionViewModel.CollectionState
                // The when handles the state's own action, and the progress and button lines after
                // it run for every state, including SaveSuccess after finish() has been called.
                when (state) {
                    is CreateAndEditCollectionViewModel.CollectionState.Error ->
                        activity.toast(2131886190)
                    is CreateAndEditCollectionViewModel.CollectionState.Loaded -> {
                        val collection = state.item
                        activity.collectionNameEditText.setText(collection.name)
                        // This puts the cursor after the last character, and a null name places it
                        // at 0.
                        activity.collectionNameEditText.setSelection(collection.name?.length ?: 0)
                        val adapter = activity.colorAdapter
                        val color = collection.color
                        if (color != null) {
                            // select the palette entry whose hex code matches the collection color
                            for (colorInt in adapter.colors) {
                                // Masking drops the alpha byte before formatting. For example,
                                // 0xFFFF5722 becomes 0xFF5722, which formats as "#FF5722", and the
                                // exact string match needs the stored color in that uppercase
                                // six-digit form.
                                if (String.format("#%06X", colorInt and 0xffffff) == color) {
                                    adapter.callback.onColorSelected(colorInt)
                                    break
                                }
                            }
                        }
                        // Each Loaded state sets a new click listener built with the collection
                        // just loaded.
                        activity.button.setOnClickListener(FeedClickListener(7, activity, collection))
                    }
                    is CreateAndEditCollectionViewModel.CollectionState.SaveSuccess -> {
                        val intent = Intent()
                        intent.putExtra("EXTRA_COLLECTION", state.collection)
                        activity.setResult(Activity.RESULT_OK, intent)
                        Utils.hideKeyboard(activity.rootLayout)
                        // The toast appears only when a new collection was created, while edits
                        // close without one.
                        if (activity.isNewCollection) {
                            activity.toast(2131886354)
                        }
                        activity.finish()
                    }
                    CreateAndEditCollectionViewModel.CollectionState.Loading -> Unit
                }
                val isLoading = state is CreateAndEditCollectionViewModel.CollectionState.Loading
                activity.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                // The button stays disabled while Loading, until another state arrives.
                activity.button.isEnabled = !isLoading
            }
            8 -> {
                val activity = target as SingleItemActivity
                // A null value shows nothing, and a non-null value is used as a string resource id
                // for the toast.
                val messageRes = value as Int?
                if (messageRes != null) {
                    Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                (target as MutableState<Any?>).value = value
            }
        }
    }
}
