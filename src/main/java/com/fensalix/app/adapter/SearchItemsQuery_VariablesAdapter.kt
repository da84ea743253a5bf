/*
 * An empty holder object with no members or behaviour of its own.
 */
package com.fensalix.app.adapter

object SearchItemsQuery_VariablesAdapter {
}
