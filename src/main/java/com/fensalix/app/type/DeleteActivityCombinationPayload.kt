/*
 * Exposes the GraphQL object type named DeleteActivityCombinationPayload, built once by
 * buildObjectType when the companion object initializes.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.ObjectType

public class DeleteActivityCombinationPayload {
    public companion object {
        public val type: ObjectType = buildObjectType("DeleteActivityCombinationPayload")
    }
}
