/*
 * Declares an empty object with no members, so it has nothing to convert.
 */
package com.fensalix.app.adapter

public object SubscriberByUserIdQuery_VariablesAdapter
