/*
 * Receives group taps from the row holders, along with the search-row events inherited from
 * GroupSearchItemViewHolderCallback.
 */
package com.fensalix.app.groups.userGroups

import android.view.View
import com.fensalix.app.groups.allGroups.GroupSearchItemViewHolderCallback
import com.fensalix.app.groups.data.Group

interface UserGroupsAdapterCallback : GroupSearchItemViewHolderCallback {
    fun onGroupClicked(group: Group, view: View)
}
