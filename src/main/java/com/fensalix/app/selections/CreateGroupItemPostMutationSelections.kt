/*
 * Builds the selection tree Apollo uses to parse the createActivityCombination response for a
 * group item post. The init block works from the inside out. A __typename field and an
 * ActivityCombination fragment filled from ActivityCombinationFragmentSelections form the inner
 * list. A non-null activityCombination field wraps that list. The createActivityCombination field,
 * whose payload type is nullable, wraps that field and receives the arguments. Each field is
 * assigned once, from the one built before it.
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
public object CreateGroupItemPostMutationSelections {
	@JvmField
	public val activityCombinationFragmentSelections: List<CompiledSelection>

	@JvmField
	public val activityCombinationSelections: List<CompiledSelection>

	@JvmField
	public val createActivityCombinationSelections: List<CompiledSelection>

	init {
		val typenameField = CompiledField.Builder("__typename", GraphQLString.type.notNull()).build()
		// The type condition and the possible types are both ActivityCombination, so the
		// fragment's fields apply only when the returned __typename matches that name.
		val activityCombinationFragmentBuilder = CompiledFragment.Builder("ActivityCombination",
			listOf("ActivityCombination"))
		activityCombinationFragmentBuilder.selections(ActivityCombinationFragmentSelections.fields)
		activityCombinationFragmentSelections = listOf(typenameField, activityCombinationFragmentBuilder.build())
		// notNull makes activityCombination required inside the payload, while the payload itself,
		// built next, keeps a nullable type.
		activityCombinationSelections = listOf(CompiledField.Builder("activityCombination", ActivityCombination.type.notNull()).selections(activityCombinationFragmentSelections).build())
		val createActivityCombinationBuilder = CompiledField.Builder("createActivityCombination",
			CreateActivityCombinationPayload.type)
		// The argument builder and its value map are built but left unused.
		CompiledArgument.Builder(Mutation.createActivityCombinationArgument)
		mapOf(Pair("fields", mapOf(
			Pair("ACL", CompiledVariable("acl")),
			Pair("type", "shareGroupUserItem"),
			Pair("fromUser", singletonVariableMap("link", CompiledVariable("posterId"))),
			Pair("content", CompiledVariable("content")),
			Pair("layer2", singletonVariableMap("link", CompiledVariable("layer2Item"))),
			Pair("layer1", singletonVariableMap("link", CompiledVariable("layer1Item"))),
			Pair("layer3", singletonVariableMap("link", CompiledVariable("layer3Item"))),
			Pair("layer4", singletonVariableMap("link", CompiledVariable("layer4Item"))),
			Pair("layer5", singletonVariableMap("link", CompiledVariable("layer5Item"))),
			Pair("itemImageUrl", CompiledVariable("itemImageUrl")),
			Pair("mentions", CompiledVariable("mentions")),
			Pair("group", singletonVariableMap("link", CompiledVariable("groupId")))
		)))
		// Arguments and selections are both set on the builder before build(), which produces the
		// single field stored below.
		createActivityCombinationBuilder.arguments(singletonArgumentList())
		createActivityCombinationBuilder.selections(activityCombinationSelections)
		createActivityCombinationSelections = listOf(createActivityCombinationBuilder.build())
	}
}
