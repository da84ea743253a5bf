/*
 * Maps the GraphQL Int scalar to the class name kotlin.Int.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLInt {
    public companion object {
        public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
    }
}
