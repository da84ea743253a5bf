/*
 * Defines the Apollo compiled selections for an activityItems query that reads back only the
 * objectId and type of each matching item, along the path activityItems → edges → node. Nested
 * lists are declared first because the object initializes its members in source order. The init
 * block then assigns the root field, with arguments from singletonArgumentList().
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.ActivityItem
import com.fensalix.app.type.ActivityItemConnection
import com.fensalix.app.type.ActivityItemEdge
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query
import app.apollo.helpers.singletonArgumentList
import app.apollo.helpers.singletonVariableMap

@StabilityInferred(parameters = 0)
object ActivityItemWithIDQuerySelections {
  
  /**
   * objectId is a non-null ID and type is a nullable string; these two are the only data a caller
   * gets for each item.
   */
  val objectIdTypeSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "objectId",
        type = GraphQLID.type.notNull()  
    ).build(),
    CompiledField.Builder(
        name = "type",
        type = GraphQLString.type
    ).build()
  )
  
  val nodeSelections: List<CompiledField> = listOf(CompiledField.Builder(
        name = "node",
        type = ActivityItem.type
    ).selections(objectIdTypeSelections).build())
  
  /**
   * edges uses list() without notNull(), so the list and each edge may be null, and code reading
   * the nodes has to allow for both.
   */
  val edgesSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "edges",
        type = ActivityItemEdge.type.list()
    ).selections(nodeSelections).build()
  )
  
  /**
   * Assigned once in the init block; until that block finishes, the object is not fully
   * initialized.
   */
  val activityItemsSelections: List<CompiledField>

  init {
    val builder = CompiledField.Builder(
        name = "activityItems",
        type = ActivityItemConnection.type.notNull()
    )
    // The where-filter is built but not attached; the field's arguments come from singletonArgumentList().
    CompiledArgument.Builder(Query.activityItemsWhereArgument)
    val typeFilter = singletonVariableMap("equalTo", CompiledVariable("type"))
    val fromUserFilter = mapOf("have" to mapOf("objectId" to singletonVariableMap("equalTo", CompiledVariable("userID"))))
    val orFilters = listOf(
        mapOf("layer1" to mapOf("have" to mapOf("objectId" to singletonVariableMap("equalTo", CompiledVariable("itemID"))))),
        mapOf("layer2" to mapOf("have" to mapOf("objectId" to singletonVariableMap("equalTo", CompiledVariable("itemID"))))),
        mapOf("layer3" to mapOf("have" to mapOf("objectId" to singletonVariableMap("equalTo", CompiledVariable("itemID"))))),
        mapOf("layer4" to mapOf("have" to mapOf("objectId" to singletonVariableMap("equalTo", CompiledVariable("itemID"))))),
        mapOf("layer5" to mapOf("have" to mapOf("objectId" to singletonVariableMap("equalTo", CompiledVariable("itemID")))))
    )
    mapOf(Pair("type", typeFilter), Pair("fromUser", fromUserFilter), Pair("OR", orFilters))
    // The root field is non-null, so unlike edges and node it cannot come back as null under this
    // type.
    activityItemsSelections = listOf(
      builder.arguments(singletonArgumentList()).selections(edgesSelections).build()
    )
  }

}
