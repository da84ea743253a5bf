/*
 * Closed set of row kinds for the groups lists, so a when over them can be exhaustive. Three kinds
 * carry a Group through GroupHolder. ItemGroupCategory holds a category, ItemGroupSection holds a
 * string resource, and the two objects carry no data.
 */
package com.fensalix.app.groups.allGroups

import androidx.annotation.StringRes
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupCategory

sealed class GroupListItem {
    /**
     * Items may themselves be Composite, so nesting can go deeper than one level.
     */
    class Composite(val items: List<GroupListItem>) : GroupListItem()
    object ItemDescription : GroupListItem()
    class ItemGroup(override val group: Group) : GroupListItem(), GroupHolder
    class ItemGroupCategory(val category: GroupCategory) : GroupListItem()
    class ItemGroupSearchResult(override val group: Group) : GroupListItem(), GroupHolder
    class ItemGroupOverview(override val group: Group) : GroupListItem(), GroupHolder
    object ItemMyOwnGroupsEmpty : GroupListItem()
    class ItemGroupSection(@StringRes val section: Int) : GroupListItem()
}
