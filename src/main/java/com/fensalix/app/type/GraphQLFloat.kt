/*
 * Maps the GraphQL Float scalar to kotlin.Double, not kotlin.Float, via CustomScalarType.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLFloat {
    public companion object {
        public val type: CustomScalarType = CustomScalarType("Float",
            "kotlin.Double")
    }
}
