/*
 * Lists the fields requested for a group post: its id, author, posting time, an optional
 * description, the required group and optional external activity data. Each nested object with its
 * own type selects __typename next to one fragment whose type condition matches that type, and the
 * fragment reuses another object's shared selections. A change to those shared lists therefore
 * changes every post kind that embeds them. The properties belong to one object and are built in
 * declaration order, so each list must stay below the lists it uses.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.PostDescription
import com.fensalix.app.type.PostExternalActivityCombination
import com.fensalix.app.type.PostGroupExternal
import com.fensalix.app.type.User

object PostGroupFragmentSelections {
  /**
   * The shared post-user fields apply only when the author's __typename is "User". Otherwise only
   * __typename is read.
   */
  val userSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = PostUserFragmentSelections.postUserSelections
    ).build()
  )

  /**
   * This wraps the shared description fields, content and mentions, so that they apply when
   * __typename is "PostDescription".
   */
  val descriptionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PostDescription",
      possibleTypes = listOf("PostDescription")
    ).selections(
      selections = PostDescriptionFragmentSelections.descriptionFields
    ).build()
  )

  val groupSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Group",
      possibleTypes = listOf("Group")
    ).selections(
      selections = GroupFragmentSelections.groupFields
    ).build()
  )

  /**
   * Both subfields are non-null, but activityCombination itself is nullable. A post with no
   * combination yields null rather than an object holding these two fields.
   */
  val activityCombinationSubfields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * This is the only field selected under external, so an external value carries no data except
   * this optional combination.
   */
  val externalActivityFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "activityCombination",
      type = PostExternalActivityCombination.type
    ).selections(
      selections = activityCombinationSubfields
    ).build()
  )

  /**
   * Of the six fields, only description and external are nullable. The other four are declared
   * non-null, and this list has to stay below the four lists it embeds.
   */
  val postGroupFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "postedBy",
      type = User.type.notNull()
    ).selections(
      selections = userSelections
    ).build(),
    CompiledField.Builder(
      name = "postedAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = PostDescription.type
    ).selections(
      selections = descriptionSelections
    ).build(),
    CompiledField.Builder(
      name = "group",
      type = Group.type.notNull()
    ).selections(
      selections = groupSelections
    ).build(),
    CompiledField.Builder(
      name = "external",
      type = PostGroupExternal.type
    ).selections(
      selections = externalActivityFields
    ).build()
  )
}
