package com.fensalix.app.adapter

/**
 * Empty object declaration with no members or conversion logic.
 */
public object UndiscoverPostMutation_VariablesAdapter
