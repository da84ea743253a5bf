/*
 * Lists the Apollo compiled selections for a discovered post: an id, two repost counts, three
 * timestamps and three nested objects. The post object reuses
 * ActivityCombinationFragmentSelections.fields, and the poster and the discoverer each reuse
 * UserFragmentSelections.userSelections. Each of these sits inside a fragment that has a
 * __typename field beside it. The three nested lists are declared above discoveredPostFields
 * because that property reads them while the object initializes, in declaration order.
 */
package com.fensalix.app.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.ActivityCombination
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.User

@StabilityInferred(parameters = 0)
public object DiscoveredPostFragmentSelections {
  /**
   * This is a fragment on ActivityCombination, and __typename is always read. The shared field
   * list applies only when the returned type name is among possibleTypes.
   */
  public val activityCombinationSelections: List<CompiledSelection> = run {
    val builder = CompiledFragment.Builder(
      typeCondition = "ActivityCombination",
      possibleTypes = listOf("ActivityCombination")
    )
    builder.selections(
      selections =
          ActivityCombinationFragmentSelections.fields
    )
    listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      builder.build()
    )
  }

  /**
   * posterSelections and discovererSelections have the same content but are built as separate
   * lists, so editing one does not change the other.
   */
  public val posterSelections: List<CompiledSelection> = run {
    val builder = CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    )
    builder.selections(
      selections =
          UserFragmentSelections.userSelections
    )
    listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      builder.build()
    )
  }

  public val discovererSelections: List<CompiledSelection> = run {
    val builder = CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    )
    builder.selections(
      selections =
          UserFragmentSelections.userSelections
    )
    listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      builder.build()
    )
  }

  /**
   * Entry list for a discovered post. post and discoverer are non-null here, while poster has no
   * notNull, so a response with a null poster fits this selection and a null post or discoverer
   * does not. Counts are typed GraphQLFloat, so they are read as floating-point values.
   */
  public val discoveredPostFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "repostCount",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalRepostCount",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "post",
      type = ActivityCombination.type.notNull()
    ).selections(
      selections = activityCombinationSelections
    ).build(),
    CompiledField.Builder(
      name = "poster",
      type = User.type
    ).selections(
      selections = posterSelections
    ).build(),
    CompiledField.Builder(
      name = "discoverer",
      type = User.type.notNull()
    ).selections(
      selections = discovererSelections
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "discoveredAt",
      type = Date.type.notNull()
    ).build()
  )
}
