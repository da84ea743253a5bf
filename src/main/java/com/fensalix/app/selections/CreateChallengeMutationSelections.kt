/*
 * Builds the selection tree for the createChallenge mutation, whose non-null Contest result is
 * read only for its objectId.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.notNull
import androidx.compose.runtime.internal.StabilityInferred
import app.apollo.helpers.singletonArgumentList
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.fensalix.app.type.Contest
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.Mutation

@StabilityInferred(parameters = 0)
public object CreateChallengeMutationSelections {
	/**
	 * This property has an initializer, so it is set before the init block runs. The init block
	 * reads it, so this declaration must stay above init.
	 */
	@JvmField
	public val objectIdSelections: List<CompiledSelection> = listOf(
	CompiledField.Builder("objectId", GraphQLID.type.notNull())
	.build()
	)

	@JvmField
	public val createChallengeSelections: List<CompiledSelection>

	init {
		val createChallengeBuilder = CompiledField.Builder("createChallenge", Contest.type.notNull())
		// The argument builder is built but left unused.
		CompiledArgument.Builder(Mutation.createChallengeArgument)
		createChallengeBuilder.arguments(singletonArgumentList())
		createChallengeBuilder.selections(objectIdSelections)
		createChallengeSelections = listOf(createChallengeBuilder.build())
	}
}
