/*
 * Wraps one sticker item so paged lists can compare rows. Equality and hashing follow the wrapped
 * item only, and the text form always reports the collection flag as false.
 */
package com.fensalix.app.itemDrawer.items

import com.fensalix.app.pojos.QuickAddItemItem

class ItemWithCollectionStatus(
    val item: QuickAddItemItem
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ItemWithCollectionStatus) {
            false
        } else {
            val status = other as ItemWithCollectionStatus
            if (this.item != status.item) {
                false
            } else {
                true
            }
        }
    }

    override fun hashCode(): Int {
        // 1237 is the hash of the collection flag, which is always false
        return this.item.hashCode() * 31 + 1237
    }

    override fun toString(): String {
        return "ItemWithCollectionStatus(item=${this.item}, isInCollection=false)"
    }
}
