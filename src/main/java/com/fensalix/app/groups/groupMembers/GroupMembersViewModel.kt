/*
 * Holds the per-group state for the members screen: the current search status, and the pending
 * request count, which is fetched from the group details and then lowered locally as requests are
 * handled.
 */
package com.fensalix.app.groups.groupMembers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.utils.BlockingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GroupMembersViewModel(private val groupId: String) : ViewModel() {
    /**
     * Needed because the view model takes a groupId, which the default factory cannot supply.
     */
    class Factory(private val groupId: String): ViewModelProvider.NewInstanceFactory(){
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GroupMembersViewModel(groupId) as T
        }
    }

    private val groupRepository: GroupRepository = GroupRepository()

    val searchStatus: MutableStateFlow<SearchStatus> = MutableStateFlow(SearchStatus.Idle)

    var requestCount: MutableStateFlow<Int?> = MutableStateFlow(null)

    fun decrementRequestCount(){
        // A count that is still null stays null.
        requestCount.value = requestCount.value?.minus(1)
    }

    suspend fun fetchRequestsCount(): Int? {
        // A failed or empty response leaves data null, which sets the count back to null.
        val group = groupRepository.getGroupDetails(groupId).data as com.fensalix.app.groups.data.Group?
        requestCount.value = group?.requestCount
        return group?.requestCount
    }

    fun updateBlockingDetails(){
        // Runs on the IO dispatcher inside viewModelScope, so it is cancelled when the view model
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            BlockingUtils.getBlockingDetails()
        }
    }
}
