/*
 * Keeps no state, so equals accepts any IdFilterInput, hashCode returns 0 throughout, and toString
 * reports equalTo, exists and in as null.
 */
package com.fensalix.app.type

public class IdFilterInput {
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is IdFilterInput) return false

        return true
    }

    public override fun hashCode(): kotlin.Int {
        return 0
    }

    public override fun toString(): kotlin.String {
        return "IdFilterInput(equalTo=null, exists=null, in=null)"
    }
}
