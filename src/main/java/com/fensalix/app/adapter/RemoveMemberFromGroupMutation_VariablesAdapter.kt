/*
 * Declares an object with no members, so it defines no variable serialization.
 */
package com.fensalix.app.adapter

object RemoveMemberFromGroupMutation_VariablesAdapter
