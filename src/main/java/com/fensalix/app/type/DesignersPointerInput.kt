/*
 * Has no fields, so equals treats every DesignersPointerInput as equal, hashCode is always 0 to
 * match, and toString returns fixed text.
 */
package com.fensalix.app.type

public class DesignersPointerInput {
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is DesignersPointerInput) return false

        return true
    }

    public override fun hashCode(): kotlin.Int {
        return 0
    }

    public override fun toString(): kotlin.String {
        return "DesignersPointerInput(link=null, createAndLink=null)"
    }
}
