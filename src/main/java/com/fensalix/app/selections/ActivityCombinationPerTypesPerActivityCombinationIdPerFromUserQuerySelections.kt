/*
 * Declares the Apollo compiled selection tree for an activityCombinations query, read from the
 * root down as activityCombinations → edges → node → node fields. Each list is assembled from
 * lists declared above it. A Kotlin object runs its property initializers and init block in source
 * order, so moving a list below its first use would hand an uninitialized value to a builder. Only
 * the root field, activityCombinationsSelections, is set in the init block, and its arguments come
 * from singletonArgumentList().
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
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
object ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuerySelections {
  
  val objectIdSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "objectId",
        type = GraphQLID.type.notNull()  
    ).build()
  )
  
  /**
   * Same single non-null objectId field as objectIdSelections, held as its own list for the node's
   * toUser object, so either can change without touching the other.
   */
  val toUserSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "objectId",
        type = GraphQLID.type.notNull()  
    ).build()
  )
  
  /**
   * objectId and createdAt are non-null, and type and content are nullable strings.
   * activityCombination and toUser are nullable objects narrowed to their objectId by the two
   * lists above.
   */
  val activityCombinationNodeSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "objectId",
        type = GraphQLID.type.notNull()  
    ).build(),
    CompiledField.Builder(
        name = "type",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "createdAt",
        type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(name = "content", type = GraphQLString.type).build(),
    CompiledField.Builder(
        name = "activityCombination",
        type = ActivityCombination.type
    ).selections(objectIdSelections).build(),
    CompiledField.Builder(
        name = "toUser",
        type = User.type
    ).selections(toUserSelections).build()
  )
  
  val nodeSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "node",
        type = ActivityCombination.type
    ).selections(activityCombinationNodeSelections).build()
  )
  
  /**
   * edges is list() without notNull(), so both the list and each edge in it are nullable; every
   * edge selects only node.
   */
  val edgesSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "edges",
        type = ActivityCombinationEdge.type.list()
    ).selections(nodeSelections).build()
  )
  
  /**
   * Has no initializer, so the init block must assign it exactly once.
   */
  val activityCombinationsSelections: List<CompiledField>

  init {
    val builder = CompiledField.Builder(
        name = "activityCombinations",
        type = ActivityCombinationConnection.type.notNull()
    )
    // The where-filter is built but not attached; the field's arguments come from singletonArgumentList().
    CompiledArgument.Builder(Query.activityCombinationsWhereArgument)
    val activityCombinationFilter = mapOf("have" to mapOf("objectId" to singletonVariableMap("in", CompiledVariable("acIds"))))
    val typeFilter = singletonVariableMap("in", CompiledVariable("fromUserLinkedTypes"))
    val fromUserFilter = mapOf("have" to mapOf("objectId" to singletonVariableMap("equalTo", CompiledVariable("fromUser"))))
    val orFilters = listOf(
        mapOf(Pair("type", typeFilter), Pair("fromUser", fromUserFilter)),
        mapOf("type" to singletonVariableMap("in", CompiledVariable("fromUserUnlinkedTypes")))
    )
    mapOf(Pair("activityCombination", activityCombinationFilter), Pair("OR", orFilters))
    activityCombinationsSelections = listOf(
      builder.arguments(singletonArgumentList()).selections(edgesSelections).build()
    )
  }

}
