/*
 * Holds no members; the object is declared but carries no variable handling.
 */
package com.fensalix.app.adapter

public object SuperlikePostMutation_VariablesAdapter
