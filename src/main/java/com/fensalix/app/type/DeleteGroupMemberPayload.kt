/*
 * Supplies the DeleteGroupMemberPayload object type through a companion val initialized once by
 * calling buildObjectType with that name.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.ObjectType

public class DeleteGroupMemberPayload {
    public companion object {
        public val type: ObjectType = buildObjectType("DeleteGroupMemberPayload")
    }
}
