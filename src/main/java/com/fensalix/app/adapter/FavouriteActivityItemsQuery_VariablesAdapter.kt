/*
 * Declares an empty adapter object; it has no members and serializes nothing.
 */
package com.fensalix.app.adapter

public object FavouriteActivityItemsQuery_VariablesAdapter {
}
