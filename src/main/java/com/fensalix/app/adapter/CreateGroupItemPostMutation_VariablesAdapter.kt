/*
 * An empty object with no members; it converts nothing.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
public object CreateGroupItemPostMutation_VariablesAdapter
