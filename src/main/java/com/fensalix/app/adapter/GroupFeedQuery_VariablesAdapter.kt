/*
 * Declares an empty adapter object with no members or methods.
 */
package com.fensalix.app.adapter

public object GroupFeedQuery_VariablesAdapter
