/*
 * Carries a required id and a clientMutationId that defaults to Optional.Absent, meaning omitted
 * rather than null, and equals, hashCode and toString all use both fields.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.Optional

public class DeleteCollectionInput(
    public val id: String,
    public val clientMutationId: Optional<String?> = Optional.Absent,
) {
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is DeleteCollectionInput) return false
        if (id != other.id) return false
        if (clientMutationId != other.clientMutationId) return false
        return true
    }

    public override fun hashCode(): kotlin.Int {
        var result = id.hashCode()
        // With id hashing to 97 and clientMutationId to 5, the result is 31 * 97 + 5 = 3012.
        result = 31 * result + clientMutationId.hashCode()
        return result
    }

    public override fun toString(): kotlin.String {
        return "DeleteCollectionInput(id=$id, clientMutationId=$clientMutationId)"
    }
}
