/*
 * Lays out the fields read from the colors list: each color's objectId, several optional name
 * fields, a hex string, an optional icon file with its name and url, and a numeric order. The
 * arguments are fixed, so the query needs no variables. The tree builds from iconFields outward
 * through colorFields, node and edges to colors, each list declared before its use.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Color
import com.fensalix.app.type.ColorConnection
import com.fensalix.app.type.ColorEdge
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query

object ColorsQuerySelections {
  /**
   * The icon's name and url are non-null, but icon itself is nullable, so a color may come back
   * with no icon at all.
   */
  val iconFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only objectId is non-null here, so a color can arrive with any of its names, hex or order
   * missing.
   */
  val colorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nameDE",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nameES",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hex",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "icon",
      type = FileInfo.type
    ).selections(iconFields).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLFloat.type
    ).build()
  )

  val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Color.type
    ).selections(colorFields).build()
  )

  val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ColorEdge.type.list()
    ).selections(nodeSelections).build()
  )

  /**
   * Results are fixed to ascending order, and the filter drops the single color whose id equals
   * this literal string, so every other color is returned.
   */
  val colorsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "colors",
      type = ColorConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.colorsOrder).value(listOf("order_ASC")).build(),
      CompiledArgument.Builder(Query.colorsWhere).value(
        mapOf(
          "id" to mapOf(
            "notEqualTo" to "1haeXpBb1YZ7"
          )
        )
      ).build()
    )).selections(edgeSelections).build()
  )
}
