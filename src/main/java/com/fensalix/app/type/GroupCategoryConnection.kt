package com.fensalix.app.type

import helpers.ObjectTypeHelpers
import com.apollographql.apollo.api.ObjectType

public class GroupCategoryConnection {
    public companion object {
        /**
         * Connection object type, no interfaces, created once when the companion loads.
         */
        public val type: ObjectType = ObjectTypeHelpers.buildObjectType("GroupCategoryConnection")
    }
}
