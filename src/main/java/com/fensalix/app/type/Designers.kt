package com.fensalix.app.type

import helpers.ObjectTypeHelpers
import com.apollographql.apollo.api.ObjectType

public class Designers {
    public companion object {
        public val index: kotlin.Int = 0

        /**
         * Runs once, on first access to the companion, for example reading index.
         */
        init {
            val builder = ObjectType.Builder("Designers")
            ObjectTypeHelpers.buildWithInterfaces(arrayOf(Node.type, ParseObject.type), builder)
        }
    }
}
