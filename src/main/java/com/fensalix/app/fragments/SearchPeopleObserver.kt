/*
 * One Observer class serves the fragment's two LiveData streams, chosen by mode: MODE_ERROR treats
 * each value as a Boolean for errorElement's visibility, and any other mode treats it as a
 * SearchResultState. A Loading state marks the adapter unloaded and redraws it. A Loaded state
 * sets resultsLoaded, applies its REPLACE, UPDATE and SCROLL_TO_TOP actions to the adapter's
 * batched item list in that order, and then calls maybeShowResults.
 */
package com.fensalix.app.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.viewmodels.SearchPeopleViewModel
import timber.log.Timber

class SearchPeopleObserver(private val fragment: SearchPeopleFragment,
                           private val mode: Int): Observer<Any> {

    override fun onChanged(value: Any) {
        when (mode) {
            MODE_ERROR -> {
              // The cast throws if this stream ever delivers a non-Boolean value.
              val visible = value as Boolean
                fragment.errorElement.visibility = if (!visible) View.GONE else View.VISIBLE
            }
            else -> {
                val searchState = value as SearchPeopleViewModel.SearchResultState
                //First run checks, should we create an adapter
                fragment.ensureAdapter()

                // Returning here leaves resultsLoaded unchanged, so maybeShowResults is not
                // reached for Loading.
                if (searchState is SearchPeopleViewModel.SearchResultState.Loading) {
                    fragment.adapter?.let {
                        //Show a loading state
                        it.loaded = false
                        it.notifyDataSetChanged()
                    }
                    return
                }

                // Any state other than Loading must be Loaded, or this cast throws.
                val loaded = searchState as SearchPeopleViewModel.SearchResultState.Loaded
                val users = loaded.users
                val actions = loaded.actions

                //We are now either loaded for the first time
                // or loaded again
                fragment.resultsLoaded = true
                if (actions.contains(SearchPeopleViewModel.SearchResultState.Action.REPLACE)) {
                    fragment.adapter?.let {
                        Timber.tag(TAG).i("replaceAll")
                        val items = it.items
                        // Changes made between beginBatchedUpdates and endBatchedUpdates are
                        // delivered to the list as one batch.
                        items.beginBatchedUpdates()
                        //Remove items that are not part of our new set
                        for (i in (items.size()-1) downTo 0) {
                            val item = items.get(i) as UserItem
                            if (!users.contains(item)) {
                                items.remove(item)
                            }
                        }
                        items.addAll(users)
                        items.endBatchedUpdates()
                    }
                }
                if (actions.contains(SearchPeopleViewModel.SearchResultState.Action.UPDATE)) {
                    fragment.adapter?.let {
                        Timber.tag(TAG).i("updateAll")
                        val items = it.items
                        items.beginBatchedUpdates()
                        // UPDATE adds the users without removing anything already shown.
                        items.addAll(users)
                        items.endBatchedUpdates()
                    }
                }
                if (actions.contains(SearchPeopleViewModel.SearchResultState.Action.SCROLL_TO_TOP)) {
                    // Runs after any REPLACE or UPDATE in the same state, so the list jumps to its
                    // new top row.
                    fragment.recyclerView.scrollToPosition(0)
                }

                //Do we have enough to show results
                fragment.maybeShowResults()

            }
        }
    }

    companion object {
        const val MODE_ERROR = 0
        const val MODE_SEARCH = 1
        private const val TAG = "SearchAdapter"
    }
}
