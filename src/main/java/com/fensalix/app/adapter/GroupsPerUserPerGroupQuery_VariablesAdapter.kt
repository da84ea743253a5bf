/*
 * Declares an adapter object with no members, so it writes no variables.
 */
package com.fensalix.app.adapter

public object GroupsPerUserPerGroupQuery_VariablesAdapter
