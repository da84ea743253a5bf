/*
 * Builds the Hashtag object type by passing a named builder and the Node and ParseObject types to
 * buildWithInterfaces; index is fixed at 0.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.ObjectType

public class Hashtag {
    public companion object {
        public val index: kotlin.Int = 0

        val type: ObjectType = run {
            val builder = ObjectType.Builder("Hashtag")
            buildWithInterfaces(arrayOf(Node.type, ParseObject.type), builder)
        }
    }
}
