/*
 * Declares an empty object with no members, so no variable conversion is defined here.
 */
package com.fensalix.app.adapter

// @formatter:off
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
object BundleItemsPerIdQuery_VariablesAdapter {
}
