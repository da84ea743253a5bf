/*
 * Creates the Group object type by handing an ObjectType.Builder named Group, Node.type and
 * ParseObject.type to buildWithInterfaces.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.ObjectType

public class Group {
    public companion object {
        public val type: ObjectType = run {
            val builder = ObjectType.Builder("Group")
            buildWithInterfaces(arrayOf(Node.type, ParseObject.type), builder)
        }
    }
}
