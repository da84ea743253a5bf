/*
 * Declares an empty object with no members, so it defines no conversion of query variables.
 */
package com.fensalix.app.adapter

// @formatter:off
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
object BundleItemsPerColorsQuery_VariablesAdapter {
}
