/*
 * Keeps one shared ObjectType for Contest in the companion. It is built by passing the Node and
 * ParseObject types and a builder named Contest to buildWithInterfaces.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.ObjectType

@StabilityInferred(parameters = 0)
class Contest {
    companion object {
        val type: ObjectType = buildWithInterfaces(arrayOf(Node.type, ParseObject.type), ObjectType.Builder("Contest"))
    }
}
