/*
 * Holds no members; this query's variables take no adapter code.
 */
package com.fensalix.app.adapter

object CollectionsPerUserQuery_VariablesAdapter
