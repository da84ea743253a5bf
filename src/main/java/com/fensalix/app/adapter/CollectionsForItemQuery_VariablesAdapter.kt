/*
 * Declares an empty object with no members for this query's variables.
 */
package com.fensalix.app.adapter

object CollectionsForItemQuery_VariablesAdapter
