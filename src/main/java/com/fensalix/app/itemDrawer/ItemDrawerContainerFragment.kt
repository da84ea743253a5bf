/*
 * Hosts the item drawer as a child fragment in the itemDrawer container and passes it this
 * container and the save_to_collection flag read from the arguments. attachItemDrawerFragment
 * reuses the tagged drawer if it exists; otherwise it adds the drawer to the back stack with
 * fades. After a restore, the recreated children are only re-linked. Two LiveData from the
 * activity-scoped view model are observed for the view's lifetime.
 */
package com.fensalix.app.itemDrawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.R
import com.fensalix.app.itemDrawer.search.ItemSearchFragment

class ItemDrawerContainerFragment:
    Fragment(),
    ItemDrawerNavigationCallback
{
    var saveToCollection: Boolean = false

    fun attachItemDrawerFragment() {
        if (!isAdded) return

        val itemDrawerFragment = childFragmentManager.findFragmentByTag("ItemDrawerFragment") as? ItemDrawerFragment

        if (itemDrawerFragment != null) {
            // With more than one child, one back-stack entry is popped asynchronously to bring the
            // drawer back to the top.
            if (childFragmentManager.fragments.size > 1) {
                childFragmentManager.popBackStack()
            }

            itemDrawerFragment.itemDrawerContainerFragment = this
            itemDrawerFragment.saveToCollection = this.saveToCollection

        } else {
            val itemDrawerFragment = ItemDrawerFragment()

            itemDrawerFragment.itemDrawerContainerFragment = this
            itemDrawerFragment.saveToCollection = this.saveToCollection

            childFragmentManager.commit {
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)

                add(R.id.itemDrawer, itemDrawerFragment, "ItemDrawerFragment")
                addToBackStack("ItemDrawerFragment")
            }
        }
    }

    /** Returns to the item drawer, closing whatever is stacked above it. */
    fun refresh() = attachItemDrawerFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read here because onViewCreated, which runs later, passes the flag on to the drawer.
        saveToCollection = arguments?.getBoolean("save_to_collection", false) ?: false
        return inflater.inflate(R.layout.fragment_item_drawer_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On restore, the fragment manager recreates the children itself, so adding a drawer again
        // would duplicate it; only their links to this instance are set.
        if (savedInstanceState == null) {
            attachItemDrawerFragment()
        } else {
            val itemDrawerFragment = childFragmentManager.findFragmentByTag("ItemDrawerFragment") as? ItemDrawerFragment
            itemDrawerFragment?.itemDrawerContainerFragment = this
            itemDrawerFragment?.saveToCollection = this.saveToCollection


            val itemSearchFragment = childFragmentManager.findFragmentByTag("ItemSearchFragment") as? ItemSearchFragment
            itemSearchFragment?.itemDrawerContainer = this
        }

        val activity = requireActivity()
        // Scoped to the activity, so the view model is shared with other fragments of the same
        // activity.
        val viewModel = ViewModelProvider(activity).get(ObletixItemDrawerContainerViewModel::class.java)

        viewModel.updateSelectionTimeLiveData.observe(viewLifecycleOwner, ItemDrawerChangeObserver(this, 0))
        viewModel.logLastSelectedCategoryTrackingLiveData.observe(viewLifecycleOwner, ItemDrawerChangeObserver(this, 1))
    }

}
