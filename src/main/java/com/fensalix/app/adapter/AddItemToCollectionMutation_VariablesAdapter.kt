/*
 * Empty adapter object: it declares no members and serializes nothing.
 */
package com.fensalix.app.adapter

public object AddItemToCollectionMutation_VariablesAdapter {
}
