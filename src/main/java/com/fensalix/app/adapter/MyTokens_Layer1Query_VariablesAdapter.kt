/*
 * Declares an empty object with no variable serialization logic in it.
 */
package com.fensalix.app.adapter

object MyTokens_Layer1Query_VariablesAdapter {
}
