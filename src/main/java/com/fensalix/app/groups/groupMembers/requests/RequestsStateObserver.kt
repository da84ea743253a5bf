/*
 * Updates the requests screen from paging load states. Kind 0 drives the progress bar and shows an
 * error snackbar with an action; any other kind switches between the list and the empty view.
 */
package com.fensalix.app.groups.groupMembers.requests

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.google.android.material.snackbar.Snackbar

// One class serves two load-state observers of the fragment; kind selects which one this instance is.
internal class RequestsStateObserver(
    private val fragment: GroupRequestsFragment,
    private val kind: Int
) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadStates: CombinedLoadStates) {
        when (this.kind) {
            0 -> {
                val refresh = loadStates.refresh
                val append = loadStates.append
                // Only refresh and append loading show the spinner.
                fragment.progressbar.visibility = if (refresh is LoadState.Loading || append is LoadState.Loading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // When several loads fail at once, the prepend error is the one reported, then
                // append, then refresh.
                val errorState = (loadStates.prepend as? LoadState.Error)
                    ?: ((loadStates.append as? LoadState.Error) ?: (loadStates.refresh as? LoadState.Error))
                if (errorState != null) {
                    GroupRequestsFragment::class.simpleName
                    errorState.error.message
                    val snackbar = Snackbar.make(fragment.membersList, fragment.membersList.getResources().getText(2131887469), Snackbar.LENGTH_LONG)
                    // The snackbar text is a fixed resource, not the error's own message, and the
                    // action is a GroupRequestsFragmentClickListener bound to the fragment.
                    snackbar.setAction(2131886143, GroupRequestsFragmentClickListener(fragment))
                    snackbar.view.findViewById<TextView>(2131298113).setTextColor(Color.WHITE)
                    snackbar.show()
                    return
                }
                return
            }
            else -> {
                // A finished source refresh, with nothing more to append and zero items, shows the
                // empty view; any other combination, such as a load still running, shows the list.
                if (loadStates.source.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached && fragment.adapter.itemCount < 1) {
                    fragment.membersList.visibility = View.GONE
                    fragment.emptyView.visibility = View.VISIBLE
                } else {
                    fragment.membersList.visibility = View.VISIBLE
                    fragment.emptyView.visibility = View.GONE
                }
                return
            }
        }
    }
}
