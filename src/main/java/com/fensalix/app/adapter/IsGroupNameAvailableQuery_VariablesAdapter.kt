/*
 * Declares an empty object for IsGroupNameAvailableQuery, with no variable adapters.
 */
package com.fensalix.app.adapter

object IsGroupNameAvailableQuery_VariablesAdapter {
}
