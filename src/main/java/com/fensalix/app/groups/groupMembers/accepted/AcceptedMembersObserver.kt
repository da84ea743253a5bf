/*
 * Updates the accepted members screen from paging load states, follow-state updates and exile
 * results, touching only the fragment's views, adapter and view model. The kind given at
 * construction fixes which input invoke expects, and any other type fails the cast: kinds 0 and 1
 * take CombinedLoadStates, kind 2 a list of GroupMember, and any other kind a UserExiled event.
 * Nothing is kept between calls.
 */
package com.fensalix.app.groups.groupMembers.accepted

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.fensalix.app.challenges.create.CreateClickListener
import com.fensalix.app.groups.data.GroupMember
import com.google.android.material.snackbar.Snackbar

// One class serves several observers of the fragment; kind selects which one this instance is.
internal class AcceptedMembersObserver(
    private val fragment: GroupAcceptedMembersFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val loadState = p1 as CombinedLoadStates
                // The spinner shows while a refresh or an append runs; prepend loading does not
                // count.
                val loading = loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading
                fragment.progressbar.visibility = if (loading) View.VISIBLE else View.GONE
                // Only one error is reported, checked in the order prepend, append, refresh, so a
                // refresh error shows only when neither of the others failed.
                val errorState = (((loadState.prepend as? LoadState.Error)
                    ?: (loadState.append as? LoadState.Error)) ?: (loadState.refresh as? LoadState.Error))
                if (errorState != null) {
                    GroupAcceptedMembersFragment::class.simpleName
                    errorState.error.message
                    val snackbar = Snackbar.make(
                        fragment.membersList,
                        fragment.membersList.resources.getText(2131887469),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAction(
                        2131886143,
                        CreateClickListener(16, fragment)
                    )
                    snackbar.view.findViewById<TextView>(2131298113).setTextColor(Color.WHITE)
                    snackbar.show()
                }
                return
            }
            1 -> {
                val loadState = p1 as CombinedLoadStates
                // The empty view needs all three conditions: the source refresh has finished, no
                // more pages can be appended, and the adapter holds no items; during a first load
                // the list stays visible.
                val empty = loadState.source.refresh is LoadState.NotLoading
                    && loadState.append.endOfPaginationReached
                    && fragment.adapter.itemCount < 1
                if (empty) {
                    fragment.membersList.visibility = View.GONE
                    fragment.emptyView.visibility = View.VISIBLE
                } else {
                    fragment.membersList.visibility = View.VISIBLE
                    fragment.emptyView.visibility = View.GONE
                }
                return
            }
            2 -> {
                val users = p1 as List<GroupMember>
                val adapter = fragment.adapter
                val userIds = users.map { it.user.userId }
                // If the list holds the same user id twice, the later entry wins.
                val userById = users.associateBy({ it.user.userId }, { it.user })
                adapter.snapshot().items.forEachIndexed { index, item ->
                    val currentUser = item.user
                    // Example: the fetched list has id 5 with isFollowed true and snapshot index 3
                    // holds id 5; that item gets isFollowed true in place, and index 3 is notified
                    // even if the peek check fails.
                    if (userIds.contains(currentUser.userId)) {
                        if (adapter.peek(index)?.user?.userId == currentUser.userId) {
                            userById[currentUser.userId]?.let { fetched ->
                                adapter.peek(index)?.user?.isFollowed = fetched.isFollowed
                            }
                        }
                        adapter.notifyItemChanged(index)
                    }
                }
                return
            }
            else -> {
                when (val event = p1 as GroupAcceptedMembersViewModel.UserExiled) {
                    is GroupAcceptedMembersViewModel.UserExiled.UserExiledSuccess -> {
                        // Only success invalidates the view model; both outcomes hide the spinner.
                        fragment.viewModel!!.invalidate()
                        fragment.progressbar.visibility = View.GONE
                    }
                    is GroupAcceptedMembersViewModel.UserExiled.UserExiledError -> {
                        fragment.progressbar.visibility = View.GONE
                    }
                }
            }
        }
    }
}
