/*
 * Declares no members, so this query has no variable-writing logic.
 */
package com.fensalix.app.adapter

object GroupSearchQuery_VariablesAdapter {
}
