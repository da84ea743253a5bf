/*
 * Publishes the DiscoveredPostConnection object type, made once by buildObjectType and kept in the
 * companion's type value.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.ObjectType

public class DiscoveredPostConnection {
    public companion object {
        public val type: ObjectType = buildObjectType("DiscoveredPostConnection")
    }
}
