/*
 * Builds the Apollo selection tree for a group search as constant lists. The root field
 * searchGroups returns a non-null connection. Its edges each hold a nullable group node, whose
 * fields come from GroupFragmentSelections. The lists nest bottom-up: searchGroupsSelections uses
 * connectionSelections, which uses edgeSelections, which uses groupSelections. Kotlin initializes
 * object properties in declaration order, so each list must stay declared after the lists it
 * references, or that reference would still be null.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.GroupFragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.GroupConnection
import com.fensalix.app.type.GroupEdge
import com.fensalix.app.type.Query

object GroupSearchQuerySelections {
  /**
   * __typename is selected next to the fragment so the parser can compare the concrete type
   * against possibleTypes before it reads the Group fragment fields.
   */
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
   * node {
   *   __typename
   *   ...GroupFragment
   * }
   */
  val edgeSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "node",
          type = Group.type
      ).selections(
          selections = groupSelections
      ).build()
  )

  /**
   * GroupConnection {
   *   edges {
   *     node {
   *       __typename
   *       ...GroupFragment
   *     }
   *   }
   * }
   */
  val connectionSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "edges",
          type = GroupEdge.type.list()
      ).selections(
          selections = edgeSelections
      ).build()
  )

  /**
   * This root field selects neither a cursor nor pageInfo, so a search response carries only edges
   * and gives no position to continue from.
   */
  val searchGroupsSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "searchGroups",
          type = GroupConnection.type.notNull()
      ).apply {
        val argument0 = CompiledArgument.Builder(Query.queryArg62).build()
        val argument1 = CompiledArgument.Builder(Query.queryArg64).build()
        // Only this argument carries a fixed value, so memberCount_DESC is always sent. The other
        // four are built from their definitions alone.
        val argument2 = CompiledArgument.Builder(Query.queryArg63)
            .value(listOf("memberCount_DESC"))
            .build()
        val argument3 = CompiledArgument.Builder(Query.queryArg61).build()
        val argument4 = CompiledArgument.Builder(Query.queryArg65).build()
        arguments(
            arguments = listOf(argument0, argument1, argument2, argument3, argument4)
        )
        selections(selections = connectionSelections)
      }.build()
  )
}
