/*
 * Builds the selection tree for browsing groups by tag. groups returns a non-null connection whose
 * edges each carry a group node, with the shared Group fragment, and a non-null cursor. Its
 * pageInfo selects only endCursor. The filter combines the tags variable with a fixed list of
 * types, and the ordering is fixed to two keys. Each list is declared after the ones it
 * references, so object initialization finds them already built.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.GroupFragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Group
import com.fensalix.app.type.GroupConnection
import com.fensalix.app.type.GroupEdge
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query

object GroupsPerTagQuerySelections {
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

  val groupNodeSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "node",
          type = Group.type
      ).selections(
          selections = groupSelections
      ).build(),
      CompiledField.Builder(
          name = "cursor",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Only endCursor is selected, which gives a position after the last edge but none before the
   * first.
   */
  val pageInfoSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "endCursor",
          type = GraphQLString.type
      ).build()
  )

  val groupConnectionSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "edges",
          type = GroupEdge.type.list()
      ).selections(
          selections = groupNodeSelections
      ).build(),
      CompiledField.Builder(
          name = "pageInfo",
          type = PageInfo.type.notNull()
      ).selections(
          selections = pageInfoSelections
      ).build()
  )

  val groupsSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "groups",
          type = GroupConnection.type.notNull()
      ).apply {
        val argument0 = CompiledArgument.Builder(Query.queryArg30).build()
        val argument1 = CompiledArgument.Builder(Query.queryArg31).build()
        // order_DESC is listed before memberCount_DESC. Both are constants, so a caller cannot
        // vary the sort.
        val argument2 = CompiledArgument.Builder(Query.queryArg29)
            .value(listOf("order_DESC", "memberCount_DESC"))
            .build()
        // With tags = ["sport"], the filter becomes {tags:{in:["sport"]},
        // type:{in:["public","private"]}}. The type list is a literal, so group types other than
        // these two are left out of the filter as sent.
        val argument3 = CompiledArgument.Builder(Query.queryArg28)
            .value(
                mapOf(
                    "tags" to mapOf(
                        "in" to CompiledVariable("tags")
                    ),
                    "type" to mapOf(
                        "in" to listOf("public", "private")
                    )
                )
            )
            .build()
        arguments(
            arguments = listOf(argument0, argument1, argument2, argument3)
        )
        selections(selections = groupConnectionSelections)
      }.build()
  )
}
