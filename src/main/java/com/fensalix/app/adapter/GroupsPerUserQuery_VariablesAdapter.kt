/*
 * Declares an empty object for GroupsPerUserQuery, with no variable adapters.
 */
package com.fensalix.app.adapter

object GroupsPerUserQuery_VariablesAdapter {
}
