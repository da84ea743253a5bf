/*
 * Either a migration in progress or whether the wish list and wardrobe are migrated.
 */
package com.fensalix.app.itemcollections

internal sealed class MigrateCollection {
    data class CurrentStatus(val wishListMigrated: Boolean, val wardrobeMigrated: Boolean) :
        MigrateCollection()

    object Migrating : MigrateCollection()
}
