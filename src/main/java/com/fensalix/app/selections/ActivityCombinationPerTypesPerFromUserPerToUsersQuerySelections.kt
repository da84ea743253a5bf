/*
 * Builds the Apollo compiled selection tree for an activityCombinations query whose nodes carry a
 * full user record. The path runs activityCombinations → edges → node → objectId, type, createdAt
 * and toUser, with toUser expanded through the shared User fragment. Lists are declared before the
 * lists that embed them, matching the source-order initialization of a Kotlin object. The init
 * block sets only the root field, taking its arguments from singletonArgumentList().
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.UserFragmentSelections
import com.fensalix.app.type.ActivityCombination
import com.fensalix.app.type.ActivityCombinationConnection
import com.fensalix.app.type.ActivityCombinationEdge
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query
import com.fensalix.app.type.User
import app.apollo.helpers.singletonArgumentList
import app.apollo.helpers.singletonVariableMap

@StabilityInferred(parameters = 0)
object ActivityCombinationPerTypesPerFromUserPerToUsersQuerySelections {
  
  /**
   * __typename is read beside the inline fragment so the concrete type can be matched against
   * possibleTypes (only User) before UserFragmentSelections.userSelections is applied to the
   * object.
   */
  val userFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "User",
        possibleTypes = listOf("User")
      ).selections(UserFragmentSelections.userSelections).build()
  )
  
  /**
   * Holds the node's fields, not the user's: non-null objectId and createdAt, nullable type, and a
   * nullable toUser object whose contents come from the fragment list above.
   */
  val toUserSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "objectId",
        type = GraphQLID.type.notNull()  
    ).build(),
    CompiledField.Builder(name = "type", type = GraphQLString.type).build(),
    CompiledField.Builder(
        name = "createdAt",
        type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "toUser",
        type = User.type
    ).selections(userFragmentSelections).build()
  )
  
  val nodeSelections: List<CompiledField> = listOf(CompiledField.Builder(
        name = "node",
        type = ActivityCombination.type
    ).selections(toUserSelections).build())
  
  /**
   * Both the edges list and its elements are nullable, because list() is used without notNull().
   */
  val edgesSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "edges",
        type = ActivityCombinationEdge.type.list()
    ).selections(nodeSelections).build()
  )
  
  val activityCombinationsSelections: List<CompiledField>

  init {
    val builder = CompiledField.Builder(
        name = "activityCombinations",
        type = ActivityCombinationConnection.type.notNull()
    )
    // The where-filter is built but not attached; the field's arguments come from singletonArgumentList().
    CompiledArgument.Builder(Query.activityCombinationsWhereArgument)
    val typeFilter = singletonVariableMap("in", CompiledVariable("types"))
    val fromUserFilter = mapOf("have" to mapOf("objectId" to singletonVariableMap("equalTo", CompiledVariable("fromUser"))))
    val toUserFilter = mapOf("have" to mapOf("objectId" to singletonVariableMap("in", CompiledVariable("toUsers"))))
    mapOf(Pair("type", typeFilter), Pair("fromUser", fromUserFilter), Pair("toUser", toUserFilter))
    // The root list has exactly one field, so anything that takes activityCombinationsSelections
    // sees the whole query shape through it.
    activityCombinationsSelections = listOf(
      builder.arguments(singletonArgumentList()).selections(edgesSelections).build()
    )
  }

}
