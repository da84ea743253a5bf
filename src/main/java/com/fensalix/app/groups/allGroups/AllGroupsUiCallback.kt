package com.fensalix.app.groups.allGroups

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.fensalix.app.R
import com.fensalix.app.feed.FeedClickListener
import com.fensalix.app.groups.data.Group
import com.google.android.material.snackbar.Snackbar

/**
 * Callbacks of [AllGroupsFragment], selected by [kind]:
 * 0 renders the load states, otherwise submits new paging data to the adapter.
 */
class AllGroupsUiCallback(
    private val fragment: AllGroupsFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 must receive CombinedLoadStates and other kinds PagingData<Group>; any
                // other value throws ClassCastException.
                val loadStates = value as CombinedLoadStates
                val refreshLoad = loadStates.refresh
                val appendLoad = loadStates.append

                // The header shows its description only while the adapter holds at least one item.
                fragment.strategy.createHeaderAdapter()?.let {
                    it.hasDescription = fragment.adapter.itemCount > 0
                    it.notifyDataSetChanged()
                }

                // Nothing is loading and the list is empty.
                val isListEmpty = refreshLoad is LoadState.NotLoading
                        && appendLoad is LoadState.NotLoading
                        && fragment.adapter.itemCount == 0

                val refreshLoading = refreshLoad is LoadState.Loading

                // Render the empty view.
                fragment.composeView.visibility = if ((isListEmpty)) View.VISIBLE else View.GONE
                fragment.updateEmptyView()
                // The swipe indicator stays on while the list is still refreshing.
                if (!refreshLoading) {
                    fragment.swipeRefreshLayout.isRefreshing = false
                }

                // Render the "Loading" state.
                fragment.progressBar.visibility = if ((refreshLoading || appendLoad is LoadState.Loading)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // If there is an error, we'll show it as a Snackbar.
                val errorState = loadStates.prepend as? LoadState.Error
                    ?: appendLoad as? LoadState.Error
                    ?: refreshLoad as? LoadState.Error

                // Only one error is shown per callback, taken first from prepend, then
                // append, then refresh.
                errorState?.let {
                    val snackbar = Snackbar.make(
                        fragment.rootView,
                        fragment.rootView.resources.getText(R.string.show_feed_error_ui_text),
                        Snackbar.LENGTH_LONG
                    )

                    snackbar.setBackgroundTint(
                        fragment.requireContext().getColor(R.color.colorSecondaryDark)
                    )
                    snackbar.setAction(
                        R.string.show_feed_error_ui_action,
                        FeedClickListener(2, fragment, snackbar)
                    )
                    snackbar.show()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val data = value as PagingData<GroupListItem>
                // Tied to the view lifecycle, so paging data stops being collected once the view
                // is destroyed, even if the fragment lives on.
                fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, data)
            }
        }
    }
}
