/*
 * Describes the field tree of the activity-combinations list query, which Apollo uses to cache and
 * read that response. __root pages through activityCombinations with the first and after
 * variables, oldest first, and filters them by type and by the combination they point to. Results
 * pass down through the connection and its edges to each node, whose fields come from
 * ActivityCombinationFragmentSelections. Every list must sit above the list that nests it, since
 * object properties initialize in declaration order.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.ActivityCombinationFragmentSelections
import com.fensalix.app.type.ActivityCombination
import com.fensalix.app.type.ActivityCombinationConnection
import com.fensalix.app.type.ActivityCombinationEdge
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query

object DiscoverersListQuerySelections {
  /**
   * Both cursors may be null, since neither is wrapped in notNull.
   */
  val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The fragment's fields apply only when __typename is ActivityCombination, which is why
   * __typename is always selected alongside it.
   */
  val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ActivityCombination",
      possibleTypes = listOf("ActivityCombination")
    ).selections(ActivityCombinationFragmentSelections.fields)
    .build()
  )

  /**
   * cursor is required on every edge, while node may be null.
   */
  val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = ActivityCombination.type
    ).selections(__node)
    .build()
  )

  val __activityCombinationConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo)
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = ActivityCombinationEdge.type.list()
    ).selections(__edges)
    .build()
  )

  /**
   * The where filter keeps a combination only if both parts hold. Its type must be reshareOutfit
   * or reshareUserChallengeOutfit, and its own activityCombination must have objectId equal to the
   * activityCombinationId variable. For example, a reshareOutfit entry that points at the given id
   * passes, while a combination of any other type pointing at the same id is dropped. first, after
   * and activityCombinationId all enter the field's cache key, so different pages or target ids
   * are cached apart.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activityCombinations",
      type = ActivityCombinationConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.activityCombinationsFirst
      ).value(CompiledVariable("first"))
      .build(),
      CompiledArgument.Builder(
        Query.activityCombinationsAfter
      ).value(CompiledVariable("after"))
      .build(),
      CompiledArgument.Builder(
        Query.activityCombinationsOrder
      ).value(listOf("createdAt_ASC"))
      .build(),
      CompiledArgument.Builder(
        Query.activityCombinationsWhere
      ).value(mapOf(
        "type" to mapOf(
          "in" to listOf("reshareOutfit", "reshareUserChallengeOutfit")
        ),
        "activityCombination" to mapOf(
          "have" to mapOf(
            "objectId" to mapOf(
              "equalTo" to CompiledVariable("activityCombinationId")
            )
          )
        )
      ))
      .build()
    ))
    .selections(__activityCombinationConnection)
    .build()
  )
}
