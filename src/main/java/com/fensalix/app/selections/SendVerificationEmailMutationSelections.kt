/*
 * Describes the response shape of the mutation that sends a verification email: a nullable payload
 * from which only the non-null `ok` flag is read.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.SendVerificationEmailPayload

object SendVerificationEmailMutationSelections {
    val okSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "ok",
            type = GraphQLBoolean.type.notNull()
        ).build()
    )
    /**
     * The single argument is an object whose `email` key is bound to the operation variable
     * `email`, so the address comes from the variables at run time and not from this selection.
     */
    val sendVerificationEmailSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "sendVerificationEmail",
            type = SendVerificationEmailPayload.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(Mutation.sendVerificationEmailArgument)
                        .value(mapOf("email" to CompiledVariable("email")))
                        .build()
                )
            )
            .selections(okSelections)
            .build()
    )
}
