/*
 * Declares no members, so no variable-writing code lives in this object.
 */
package com.fensalix.app.adapter

object CreateGroupMemberMutation_VariablesAdapter {
}
