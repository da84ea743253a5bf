package com.fensalix.app.type

import helpers.ObjectTypeHelpers
import com.apollographql.apollo.api.ObjectType

public class Hashtag {
    public companion object {
        public val index: kotlin.Int = 0

        /**
         * Runs once, on first access to the companion, such as reading index.
         */
        init {
            val builder = ObjectType.Builder("Hashtag")
            ObjectTypeHelpers.buildWithInterfaces(arrayOf(Node.type, ParseObject.type), builder)
        }
    }
}
