/*
 * Holds no variable serialization because the query takes no variables.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
public object GroupCategoriesQuery_VariablesAdapter
