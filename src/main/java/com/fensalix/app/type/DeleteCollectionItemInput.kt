package com.fensalix.app.type

public class DeleteCollectionItemInput {
    /**
     * Equality depends only on class, so any two DeleteCollectionItemInput instances compare
     * equal.
     */
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is DeleteCollectionItemInput) return false

        return true
    }

    public override fun hashCode(): kotlin.Int {
        return 0
    }

    public override fun toString(): kotlin.String {
        return "DeleteCollectionItemInput(id=null, clientMutationId=null)"
    }
}
