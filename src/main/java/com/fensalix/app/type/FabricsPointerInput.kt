/*
 * Carries no state: equals returns true for any two FabricsPointerInput values, hashCode is a
 * constant 0, and toString always prints link and createAndLink as null.
 */
package com.fensalix.app.type

public class FabricsPointerInput {
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is FabricsPointerInput) return false

        return true
    }

    public override fun hashCode(): kotlin.Int {
        return 0
    }

    public override fun toString(): kotlin.String {
        return "FabricsPointerInput(link=null, createAndLink=null)"
    }
}
