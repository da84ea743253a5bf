/*
 * Builds, once, the nested selection tree Apollo uses to read the updateGroup mutation's response.
 * The init block works from the inside out. A __typename field and a Group fragment filled from
 * GroupFragmentSelections form the inner list. A non-null group field wraps that list. The
 * updateGroup field then takes arguments and selects group. Each public list is the selection set
 * one level above the previous one, so the assignments must stay in this order.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.notNull
import androidx.compose.runtime.internal.StabilityInferred
import app.apollo.helpers.singletonArgumentList
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fensalix.app.fragment.selections.GroupFragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.UpdateGroupPayload

@StabilityInferred(parameters = 0)
public object ConfigureGroupMutationSelections {
	@JvmField
	public val groupFragmentSelections: List<CompiledSelection>

	@JvmField
	public val groupSelections: List<CompiledSelection>

	@JvmField
	public val updateGroupSelections: List<CompiledSelection>

	init {
		// __typename sits beside the fragment so the response reader can compare the returned type
		// with the fragment's possible types before applying the Group fields.
		val typenameField = CompiledField.Builder("__typename", GraphQLString.type.notNull()).build()
		val groupFragmentBuilder = CompiledFragment.Builder("Group", listOf("Group"))
		groupFragmentBuilder.selections(GroupFragmentSelections.groupFields)
		groupFragmentSelections = listOf(typenameField, groupFragmentBuilder.build())
		groupSelections = listOf(CompiledField.Builder("group", Group.type.notNull()).selections(groupFragmentSelections).build())
		val updateGroupBuilder = CompiledField.Builder("updateGroup", UpdateGroupPayload.type)
		// The argument builder and its value map are built but left unused.
		CompiledArgument.Builder(Mutation.updateGroupArgument)
		mapOf(
			Pair("id", CompiledVariable("groupId")),
			Pair("fields", mapOf(
				Pair("name", CompiledVariable("name")),
				Pair("description", CompiledVariable("description")),
				Pair("tags", CompiledVariable("tags"))
			))
		)
		updateGroupBuilder.arguments(singletonArgumentList())
		// Arguments and selections must both be set on the builder before build(), because the
		// stored field is built from what the builder holds at that moment.
		updateGroupBuilder.selections(groupSelections)
		updateGroupSelections = listOf(updateGroupBuilder.build())
	}
}
