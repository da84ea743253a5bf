/*
 * Declares an empty adapter object for the mutation's variables; it has no members.
 */
package com.fensalix.app.adapter

object CreateSecondaryActivityCombinationsMutation_VariablesAdapter
