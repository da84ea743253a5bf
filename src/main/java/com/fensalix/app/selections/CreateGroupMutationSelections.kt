/*
 * Builds the selection tree for the createGroup mutation. The init block wraps a __typename field
 * and a Group fragment from GroupFragmentSelections in a non-null group field. It then places that
 * field under the nullable createGroup payload together with its argument. Each public list
 * depends on the one assigned before it.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.notNull
import androidx.compose.runtime.internal.StabilityInferred
import app.apollo.helpers.singletonVariableMap
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fensalix.app.fragment.selections.GroupFragmentSelections
import com.fensalix.app.type.CreateGroupPayload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.Mutation

@StabilityInferred(parameters = 0)
public object CreateGroupMutationSelections {
	@JvmField
	public val groupFragmentSelections: List<CompiledSelection>

	@JvmField
	public val groupSelections: List<CompiledSelection>

	@JvmField
	public val createGroupSelections: List<CompiledSelection>

	init {
		// __typename lets the response reader match the Group fragment's possible types before it
		// reads the fragment's fields.
		val typenameField = CompiledField.Builder("__typename", GraphQLString.type.notNull()).build()
		val groupFragmentBuilder = CompiledFragment.Builder("Group", listOf("Group"))
		groupFragmentBuilder.selections(GroupFragmentSelections.groupFields)
		groupFragmentSelections = listOf(typenameField, groupFragmentBuilder.build())
		groupSelections = listOf(
			CompiledField.Builder("group", Group.type.notNull()).selections(groupFragmentSelections).build())
		val createGroupBuilder = CompiledField.Builder("createGroup", CreateGroupPayload.type)
		// The argument builder and its value map are built but left unused.
		CompiledArgument.Builder(Mutation.createGroupArgument)
		mapOf(Pair("fields", mapOf(
			Pair("owner", singletonVariableMap("link", CompiledVariable("ownerId"))),
			Pair("name", CompiledVariable("name")),
			Pair("description", CompiledVariable("description")),
			Pair("image", singletonVariableMap("upload", CompiledVariable("image"))),
			Pair("tags", CompiledVariable("tags")),
			Pair("memberCount", 0),
			Pair("isPrivate", CompiledVariable("isPrivate"))
		)))
		// Unlike the sibling mutations, which use singletonArgumentList, this argument list comes
		// from a CompiledArgument built here from Mutation.createGroupArgument. It is attached
		// before the selections and before build().
		createGroupBuilder.arguments(listOf(CompiledArgument.Builder(Mutation.createGroupArgument).build()))
		createGroupBuilder.selections(groupSelections)
		createGroupSelections = listOf(createGroupBuilder.build())
	}
}
