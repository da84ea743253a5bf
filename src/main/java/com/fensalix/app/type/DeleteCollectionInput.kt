package com.fensalix.app.type

public class DeleteCollectionInput {
    /**
     * Equality depends only on class, so any two DeleteCollectionInput instances compare equal.
     */
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is DeleteCollectionInput) return false

        return true
    }

    public override fun hashCode(): kotlin.Int {
        return 0
    }

    public override fun toString(): kotlin.String {
        return "DeleteCollectionInput(id=null, clientMutationId=null)"
    }
}
