package com.fensalix.app.type

import helpers.ObjectTypeHelpers
import com.apollographql.apollo.api.ObjectType

/**
 * Connection object type, no interfaces, created once when the companion loads.
 */
public class DiscoveredPostConnection {
    public companion object {
        public val type: ObjectType = ObjectTypeHelpers.buildObjectType("DiscoveredPostConnection")
    }
}
