/*
 * Declares an empty object with no members, so nothing here serializes variables.
 */
package com.fensalix.app.adapter

object DiscoveredPostsQuery_VariablesAdapter
