/*
 * Declares an empty object with no fields, methods or nested adapters.
 */
package com.fensalix.app.adapter

object DeleteUploadedItemMutation_VariablesAdapter {
}
