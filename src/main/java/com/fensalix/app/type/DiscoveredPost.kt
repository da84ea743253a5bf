package com.fensalix.app.type

import helpers.ObjectTypeHelpers
import com.apollographql.apollo.api.ObjectType

public class DiscoveredPost {
    public companion object {
        /**
         * Built once, on first companion access, with Node and ParseObject as interfaces.
         */
        public val type: ObjectType = run {
            val builder = ObjectType.Builder("DiscoveredPost")
            ObjectTypeHelpers.buildWithInterfaces(arrayOf(Node.type, ParseObject.type), builder)
        }
    }
}
