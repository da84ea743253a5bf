/*
 * Holds no members: this adapter object has nothing to read or write.
 */
package com.fensalix.app.adapter

object PopularItemsQuery_VariablesAdapter {
}
