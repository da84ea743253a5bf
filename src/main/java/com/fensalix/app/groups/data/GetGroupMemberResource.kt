package com.fensalix.app.groups.data

import com.fensalix.app.GroupsPerUserPerGroupQuery

internal class GetGroupMemberResource : suspend (GroupsPerUserPerGroupQuery.Data) -> String {
    /**
     * Only the first membership's objectId is returned; any further edges are ignored.
     */
    override suspend operator fun invoke(t: GroupsPerUserPerGroupQuery.Data): String {
        // Falls back to the literal string "null" when there is no membership
        return t.groupMembers.edges?.firstOrNull()?.node?.objectId ?: "null"
    }
}
