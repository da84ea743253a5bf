/*
 * Click contract the holders report to; it adds group and see-all taps to the search-result
 * callback.
 */
package com.fensalix.app.groups.allGroups

import android.view.View

interface AllGroupsAdapterCallback : GroupSearchItemViewHolderCallback {
    fun onGroupClicked(groupListItem: GroupListItem.ItemGroup, viewToTransition: View?)
    fun onSeeAllClicked(groupListItem: GroupListItem.ItemGroupCategory)
}
