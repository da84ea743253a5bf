/*
 * Keeps one shared list of group IDs that have pending members and maps it to badge flags. Each
 * posted list recomputes every observed LiveData built from it.
 */
package com.fensalix.app.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

object PendingMembersNotificationBadgesUtils {
    private val groupsWithPendingMembers = MutableLiveData(listOf<String>())

    fun hasPendingMembers(groups: List<String>) = groups.isNotEmpty()

    fun hasGroupPendingMember(groupID: String, groups: List<String>) =
        groups.contains(groupID)

    fun showGroupNotificationBadge(groupId: String): LiveData<Boolean> {
        return groupsWithPendingMembers.map { hasGroupPendingMember(groupId, it) }
    }

    fun showNotificationBadge(): LiveData<Boolean> {
        return groupsWithPendingMembers.map { hasPendingMembers(it) }
    }

    /**
     * postValue hands the list to the main thread, so observers see it later, and only the last of
     * several quick posts may arrive.
     */
    fun updateGroupsWithPendingMembers(groups: List<String>) {
        if (groups.isEmpty())
            groupsWithPendingMembers.postValue(listOf())
        else {
            groupsWithPendingMembers.postValue(groups)
        }
    }
}
