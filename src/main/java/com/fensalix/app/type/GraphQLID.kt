/*
 * Maps the GraphQL ID scalar onto the class name kotlin.String.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLID {
    public companion object {
        public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
    }
}
