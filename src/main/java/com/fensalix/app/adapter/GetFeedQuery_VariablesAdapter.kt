/*
 * Declares an empty object, so it writes no query variables at all.
 */
package com.fensalix.app.adapter

object GetFeedQuery_VariablesAdapter {
}
