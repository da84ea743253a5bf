/*
 * Handles three kinds of callbacks for UserGroupsFragment, chosen by the type passed at
 * construction. Type 0 takes CombinedLoadStates and updates the empty view, spinners and error
 * snackbar. Type 1 submits new PagingData to the adapter. Any other value takes a search change,
 * clears the list, and then asks the ViewModel for search results or the user's groups. Each
 * branch casts param to the type it expects, so an instance must only be registered where that
 * type is delivered.
 */
package com.fensalix.app.groups.userGroups

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.fensalix.app.R
import com.fensalix.app.compose.AppTheme
import com.fensalix.app.feed.FeedClickListener
import com.fensalix.app.groups.GroupsViewModel
import com.fensalix.app.groups.allGroups.EmptyGroupsAlternatePreview
import com.fensalix.app.groups.allGroups.EmptyGroupsPreview
import com.fensalix.app.groups.allGroups.GroupListItem
import com.google.android.material.snackbar.Snackbar

class UserGroupsObserver(
    private val fragment: UserGroupsFragment,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                val loadStates = param as CombinedLoadStates

                // The empty view only shows when neither refresh nor append is loading and the adapter has no
                // items, so it stays hidden while a load is in flight.
                val isListEmpty = loadStates.refresh is LoadState.NotLoading &&
                    loadStates.append is LoadState.NotLoading &&
                    fragment.adapter.itemCount == 0

                val isLoading = loadStates.refresh is LoadState.Loading ||
                    loadStates.append is LoadState.Loading

                fragment.emptyView.setVisibility(if (isListEmpty) View.VISIBLE else View.GONE)
                fragment.emptyView.setContent {
                    AppTheme(darkTheme = false) {
                        // Read when the content composes rather than when this callback ran, so
                        // the choice of empty-state variant follows the search status at that
                        // moment.
                        val search =
                            fragment.groupsViewModel.searchStatus.value
                        val isSearching = search?.active == true

                        when {
                            isSearching -> EmptyGroupsAlternatePreview()
                            else -> EmptyGroupsPreview()
                        }
                    }
                }

                // Only the refresh state ends the pull-to-refresh indicator
                if (loadStates.refresh !is LoadState.Loading) {
                    fragment.swipeRefreshLayout
                        .setRefreshing(false)
                }

                // Visible while either refresh or append is loading, so a next-page load also
                // shows the bar.
                fragment.progressBar.setVisibility(
                    if (isLoading) View.VISIBLE else View.GONE
                )

                // Only one error is reported per callback. prepend takes precedence over append, and append over
                // refresh.
                val error = when {
                    loadStates.prepend is LoadState.Error -> loadStates.prepend as LoadState.Error
                    loadStates.append is LoadState.Error -> loadStates.append as LoadState.Error
                    loadStates.refresh is LoadState.Error -> loadStates.refresh as LoadState.Error
                    else -> null
                }

                // A new snackbar is built on every callback that carries an error, so repeated
                // callbacks while in the error state show it again.
                error?.let {
                    Snackbar.make(
                        fragment.rootView,
                        fragment.rootView.resources.getText(R.string.error_generic_error),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        setBackgroundTint(fragment.requireContext().getColor(R.color.error))
                        setAction(R.string.button_retry, FeedClickListener(4, fragment, this)).show()
                    }
                }
            }
            1 -> {
                // The submission is tied to the view lifecycle, and each new submission replaces
                // the previous one.
                fragment.adapter.submitData(
                    fragment.viewLifecycleOwner.lifecycle,
                    (param as PagingData<GroupListItem>)
                )
            }
            else -> {
                val change = param as GroupsViewModel.SearchChange?
                when {
                    change != null && change.active -> {
                        fragment.adapter.submitData(
                            fragment.viewLifecycleOwner.lifecycle,
                            PagingData.empty()
                        )

                        fragment.viewModel
                            .searchGroups(change.query)
                    }
                    else -> {
                        fragment.adapter.submitData(
                            fragment.viewLifecycleOwner.lifecycle,
                            PagingData.empty()
                        )

                        fragment.viewModel
                            .loadMyGroups()
                    }
                }
            }
        }
    }
}
