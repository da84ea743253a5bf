/*
 * Receives taps on a search result row, with its item and view.
 */
package com.fensalix.app.groups.allGroups

import android.view.View

interface GroupSearchItemViewHolderCallback {
    fun onGroupClicked(item: GroupListItem.ItemGroupSearchResult, view: View)
}
