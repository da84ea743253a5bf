/*
 * On pull to refresh, reloads the group's requests in a coroutine tied to the fragment's view
 * lifecycle, then refreshes the adapter.
 */
package com.fensalix.app.groups.groupMembers.requests

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

internal class RequestsRefreshListener(private val fragment: GroupRequestsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val fragment = fragment
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.reloadGroupRequests()
        }
        fragment.adapter.refresh()
    }
}
