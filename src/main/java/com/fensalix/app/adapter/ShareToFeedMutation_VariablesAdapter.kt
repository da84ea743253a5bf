/*
 * Declares an empty object that holds no adapters or fields.
 */
package com.fensalix.app.adapter

object ShareToFeedMutation_VariablesAdapter {
}
