/*
 * Empty object with no members, so it serializes no query variables.
 */
package com.fensalix.app.adapter

public object DiscoverersListQuery_VariablesAdapter
