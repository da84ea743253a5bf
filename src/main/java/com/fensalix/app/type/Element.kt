/*
 * Builds the Element type with buildObjectType alone, taking no builder or interface list, and
 * keeps index fixed at 0.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

public class Element {
    public companion object {
        public val index: kotlin.Int = 0

        val type: ObjectType = run {
            buildObjectType("Element")
        }
    }
}
