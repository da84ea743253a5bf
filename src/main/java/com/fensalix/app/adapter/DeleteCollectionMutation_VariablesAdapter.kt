/*
 * Declares an empty object with no members, so it converts nothing.
 */
package com.fensalix.app.adapter

object DeleteCollectionMutation_VariablesAdapter {
}
