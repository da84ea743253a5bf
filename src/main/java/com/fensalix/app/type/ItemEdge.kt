/*
 * Exposes the ItemEdge object type, produced by buildObjectType from its name.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.ObjectType

public class ItemEdge {
    public companion object {
        public val type: ObjectType = buildObjectType("ItemEdge")
    }
}
