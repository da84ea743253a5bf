package com.fensalix.app.type

import helpers.ObjectTypeHelpers
import com.apollographql.apollo.api.ObjectType

public class GroupMemberEdge {
    public companion object {
        /**
         * Edge object type, no interfaces, created once when the companion loads.
         */
        public val type: ObjectType = ObjectTypeHelpers.buildObjectType("GroupMemberEdge")
    }
}
