/*
 * Maps the GraphQL String scalar to kotlin.String through a CustomScalarType.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLString {
    public companion object {
        public val type: CustomScalarType = CustomScalarType("String",
            "kotlin.String")
    }
}
