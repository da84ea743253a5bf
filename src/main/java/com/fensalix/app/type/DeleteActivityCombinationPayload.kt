package com.fensalix.app.type

import helpers.ObjectTypeHelpers
import com.apollographql.apollo.api.ObjectType

/**
 * Payload object type built without interfaces, once, when the companion first loads.
 */
public class DeleteActivityCombinationPayload {
    public companion object {
        public val type: ObjectType = ObjectTypeHelpers.buildObjectType("DeleteActivityCombinationPayload")
    }
}
