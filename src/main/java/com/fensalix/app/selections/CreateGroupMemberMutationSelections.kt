/*
 * Builds the selection tree for the createGroupMember mutation, which returns a GroupMember along
 * with its user and group. The init block first makes two fragment lists, one for User and one for
 * Group, each led by its own __typename field. It then nests them under non-null user and group
 * fields. These sit beside objectId, isOwner and status in groupMemberFieldSelections, which the
 * non-null groupMember field wraps, and createGroupMember wraps that in turn.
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
import com.fensalix.app.fragment.selections.GroupFragmentSelections
import com.fensalix.app.fragment.selections.UserFragmentSelections
import com.fensalix.app.type.CreateGroupMemberPayload
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.GroupMember
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.User

@StabilityInferred(parameters = 0)
public object CreateGroupMemberMutationSelections {
	/**
	 * Each of these lists is the selection set for one nesting level. Later lists are built from
	 * earlier ones, so they are assigned in declaration order.
	 */
	@JvmField
	public val userFragmentSelections: List<CompiledSelection>

	@JvmField
	public val groupFragmentSelections: List<CompiledSelection>

	@JvmField
	public val groupMemberFieldSelections: List<CompiledSelection>

	@JvmField
	public val groupMemberSelections: List<CompiledSelection>

	@JvmField
	public val createGroupMemberSelections: List<CompiledSelection>

	init {
		val userTypenameField = CompiledField.Builder("__typename", GraphQLString.type.notNull()).build()
		val userFragmentBuilder = CompiledFragment.Builder("User", listOf("User"))
		userFragmentBuilder.selections(UserFragmentSelections.userSelections)
		userFragmentSelections = listOf(userTypenameField, userFragmentBuilder.build())
		// A separate __typename field is built for the group level. Each nested object carries its
		// own __typename so its own fragment can be matched against it.
		val groupTypenameField = CompiledField.Builder("__typename", GraphQLString.type.notNull()).build()
		val groupFragmentBuilder = CompiledFragment.Builder("Group", listOf("Group"))
		groupFragmentBuilder.selections(GroupFragmentSelections.groupFields)
		groupFragmentSelections = listOf(groupTypenameField, groupFragmentBuilder.build())
		val objectIdField = CompiledField.Builder("objectId", GraphQLID.type.notNull()).build()
		val userBuilder = CompiledField.Builder("user", User.type.notNull())
		userBuilder.selections(userFragmentSelections)
		val userField = userBuilder.build()
		val groupBuilder = CompiledField.Builder("group", Group.type.notNull())
		groupBuilder.selections(groupFragmentSelections)
		// Selections are kept in this order: objectId, user, group, then the nullable isOwner
		// boolean and the nullable status string. Only objectId, user and group are marked
		// non-null.
		groupMemberFieldSelections = listOf(objectIdField, userField, groupBuilder.build(),
			CompiledField.Builder("isOwner", GraphQLBoolean.type).build(),
			CompiledField.Builder("status", GraphQLString.type).build())
		// groupMember is non-null inside the payload, while createGroupMember's payload type below
		// stays nullable.
		groupMemberSelections = listOf(CompiledField.Builder("groupMember", GroupMember.type.notNull()).selections(groupMemberFieldSelections).build())
		val createGroupMemberBuilder = CompiledField.Builder("createGroupMember",
			CreateGroupMemberPayload.type)
		// The argument builder and its value map are built but left unused.
		CompiledArgument.Builder(Mutation.createGroupMemberArgument)
		mapOf(Pair("fields", mapOf(
			Pair("user", singletonVariableMap("link", CompiledVariable("userId"))),
			Pair("group", singletonVariableMap("link", CompiledVariable("groupId")))
		)))
		// Both arguments and selections are set before build(), so the stored createGroupMember
		// field includes both.
		createGroupMemberBuilder.arguments(singletonArgumentList())
		createGroupMemberBuilder.selections(groupMemberSelections)
		createGroupMemberSelections = listOf(createGroupMemberBuilder.build())
	}
}
