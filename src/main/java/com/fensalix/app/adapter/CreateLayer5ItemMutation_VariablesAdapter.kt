/*
 * Empty object with no members.
 */
package com.fensalix.app.adapter

object CreateLayer5ItemMutation_VariablesAdapter {

}
