/*
 * Common view of list items that carry one Group.
 */
package com.fensalix.app.groups.allGroups

import com.fensalix.app.groups.data.Group

interface GroupHolder {
    val group: Group
}
