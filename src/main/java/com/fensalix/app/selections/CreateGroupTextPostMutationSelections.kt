/*
 * Builds the selection tree for the createActivityCombination mutation used for a group text post.
 * The init block nests a __typename field and an ActivityCombination fragment from
 * ActivityCombinationFragmentSelections under a non-null activityCombination field. It then places
 * that field under the nullable createActivityCombination payload, which also receives the
 * arguments. Each list is built from the one before it, so the assignments must keep their order.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.notNull
import androidx.compose.runtime.internal.StabilityInferred
import app.apollo.helpers.singletonVariableMap
import com.apollographql.apollo.api.CompiledArgument
import app.apollo.helpers.singletonArgumentList
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fensalix.app.fragment.selections.ActivityCombinationFragmentSelections
import com.fensalix.app.type.ActivityCombination
import com.fensalix.app.type.CreateActivityCombinationPayload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation

@StabilityInferred(parameters = 0)
public object CreateGroupTextPostMutationSelections {
	@JvmField
	public val activityCombinationFragmentSelections: List<CompiledSelection>

	@JvmField
	public val activityCombinationSelections: List<CompiledSelection>

	@JvmField
	public val createActivityCombinationSelections: List<CompiledSelection>

	init {
		// __typename is listed before the fragment so the returned type can be checked against the
		// fragment's possible types, which contain only ActivityCombination.
		val typenameField = CompiledField.Builder("__typename", GraphQLString.type.notNull()).build()
		val activityCombinationFragmentBuilder = CompiledFragment.Builder("ActivityCombination",
			listOf("ActivityCombination"))
		activityCombinationFragmentBuilder.selections(ActivityCombinationFragmentSelections.fields)
		activityCombinationFragmentSelections = listOf(typenameField, activityCombinationFragmentBuilder.build())
		// The activityCombination field is required inside the payload, and its selections are the
		// typename and fragment list built just above.
		activityCombinationSelections = listOf(CompiledField.Builder("activityCombination", ActivityCombination.type.notNull()).selections(activityCombinationFragmentSelections).build())
		val createActivityCombinationBuilder = CompiledField.Builder("createActivityCombination",
			CreateActivityCombinationPayload.type)
		// The argument builder and its value map are built but left unused.
		CompiledArgument.Builder(Mutation.createActivityCombinationArgument)
		mapOf(Pair("fields", mapOf(
			Pair("ACL", CompiledVariable("acl")),
			Pair("type", "shareGroupTextPost"),
			Pair("fromUser", singletonVariableMap("link", CompiledVariable("posterId"))),
			Pair("content", CompiledVariable("content")),
			Pair("mentions", CompiledVariable("mentions")),
			Pair("group", singletonVariableMap("link", CompiledVariable("groupId")))
		)))
		// Arguments and selections go onto the builder before build(), so the stored field carries
		// both.
		createActivityCombinationBuilder.arguments(singletonArgumentList())
		createActivityCombinationBuilder.selections(activityCombinationSelections)
		createActivityCombinationSelections = listOf(createActivityCombinationBuilder.build())
	}
}
