/*
 * Pairs one group category with the list of groups under it.
 */
package com.fensalix.app.groups.allGroups

import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupCategory

data class CategoryWithGroups(val category: GroupCategory, val groups: List<Group>)
