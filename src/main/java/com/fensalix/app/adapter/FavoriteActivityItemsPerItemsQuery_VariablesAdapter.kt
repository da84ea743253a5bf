/*
 * Declares an adapter object that has no members for this query.
 */
package com.fensalix.app.adapter

public object FavoriteActivityItemsPerItemsQuery_VariablesAdapter
