/*
 * Converts a fetched group-details result into a Group through its group fragment.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupDetailsQuery

class GetGroupDetailsLambda {

    suspend operator fun invoke(data: GroupDetailsQuery.Data): Group {
        return data.group.groupFragment.toGroup()
    }
}
