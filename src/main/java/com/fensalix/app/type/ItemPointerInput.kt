/*
 * Has no properties, so equals is true for any two ItemPointerInput objects, hashCode is always 0,
 * and toString prints fixed text.
 */
package com.fensalix.app.type

public class ItemPointerInput {
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is ItemPointerInput) return false

        return true
    }

    public override fun hashCode(): kotlin.Int {
        return 0
    }

    public override fun toString(): kotlin.String {
        return "ItemPointerInput(link=null, createAndLink=null)"
    }
}
