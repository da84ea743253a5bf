/*
 * Defines a GraphQL query with no variables that lists colors, each with localized names, a hex
 * value, an optional icon and an order number. The response is read through
 * ColorsQuery_ResponseAdapter into Data, then Colors, then nullable edges, then Node. With nothing
 * to vary, all instances act the same, so equality and hashing depend only on the class.
 */
package com.fensalix.app

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.ColorsQuery_ResponseAdapter

class ColorsQuery : Query<ColorsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.ColorsQuerySelections.colorsSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // This query has no variables.
  }

  override fun adapter(): ObjectAdapter<Data> = ColorsQuery_ResponseAdapter.Data.obj(false)

  /**
   * Returns true for any ColorsQuery and false for null or for any other type.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == ColorsQuery::class

  override fun hashCode(): Int = ColorsQuery::class.hashCode()

  data class Data(
    val colors: Colors
  ) : Query.Data {
    override fun toString(): String = "Data(colors=$colors)"
  }

  data class Colors(
    val edges: List<Edge?>?
  ) {
    override fun toString(): String = "Colors(edges=$edges)"
  }

  data class Edge(
    val node: Node?
  ) {
    override fun toString(): String = "Edge(node=$node)"
  }

  /**
   * Only objectId is guaranteed, and every other field may be null when the server leaves it
   * unset. order is a Double, matching the field the server sorts on.
   */
  data class Node(
    val objectId: String,
    val name: String?,
    val nameDE: String?,
    val nameES: String?,
    val hex: String?,
    val icon: Icon?,
    val order: Double?
  ) {
    override fun toString(): String = "Node(objectId=$objectId, name=$name, nameDE=$nameDE, nameES=$nameES, hex=$hex, icon=$icon, order=$order)"
  }

  /**
   * When an icon is present, both its name and its url are non-null.
   */
  data class Icon(
    val name: String,
    val url: String
  ) {
    override fun toString(): String = "Icon(name=$name, url=$url)"
  }

  companion object {
    const val OPERATION_ID: String =
        "2d4bd90c3eae0a028c8c884f46f973b3b31979e7136803350822596a084116cc"

    /**
     * Colors come back sorted by order ascending, and the where clause drops the single color
     * whose id equals the fixed literal.
     */
    val OPERATION_DOCUMENT: String =
        "query Colors { colors(order: [order_ASC], where: { id: { notEqualTo: \"1haeXpBb1YZ7\" }  } ) { edges { node { objectId name nameDE nameES hex icon { name url } order } } } }"

    const val OPERATION_NAME: String = "Colors"
  }
}
