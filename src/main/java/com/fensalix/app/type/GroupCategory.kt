/*
 * Builds the GroupCategory object type once, passing its builder and the Node and ParseObject
 * types into buildWithInterfaces.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.ObjectType

public class GroupCategory {
    public companion object {
        public val type: ObjectType = run {
            val builder = ObjectType.Builder("GroupCategory")
            buildWithInterfaces(arrayOf(Node.type, ParseObject.type), builder)
        }
    }
}
