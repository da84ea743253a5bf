/*
 * Gives the DiscoveredPostEdge object type, built by buildObjectType from its name alone.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.ObjectType

public class DiscoveredPostEdge {
    public companion object {
        public val type: ObjectType = buildObjectType("DiscoveredPostEdge")
    }
}
