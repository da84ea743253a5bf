/*
 * Maps the GraphQL scalar Boolean to the Kotlin class name kotlin.Boolean through
 * CustomScalarType.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLBoolean {
    public companion object {
        public val type: CustomScalarType = CustomScalarType("Boolean",
            "kotlin.Boolean")
    }
}
