/*
 * Declares an empty object with no members and no variable-writing logic.
 */
package com.fensalix.app.adapter

public object UpdateGroupShoutMutation_VariablesAdapter
