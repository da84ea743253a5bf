/*
 * Declares an empty singleton object, which has no members or behaviour.
 */
package com.fensalix.app.adapter

object AcceptMemberToGroupMutation_VariablesAdapter
