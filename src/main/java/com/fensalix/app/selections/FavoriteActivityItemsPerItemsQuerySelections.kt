/*
 * Describes the field tree of a query that finds one user's activity items of a given type whose
 * layers hold any of the given item ids. __root filters activityItems and nests edges, then node,
 * then the item fields. In those item fields, each of the five layers is reduced to its objectId,
 * so a caller can see which layer matched. No paging arguments or pageInfo are selected, and no
 * sort is given, so the result is whatever single page and order the server returns. Lists are
 * declared before the lists that reference them, because object properties initialize top down.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.ActivityItem
import com.fensalix.app.type.ActivityItemConnection
import com.fensalix.app.type.ActivityItemEdge
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.MyTokens_Layer1
import com.fensalix.app.type.MyTokens_Layer2
import com.fensalix.app.type.MyTokens_Layer3
import com.fensalix.app.type.MyTokens_Layer4
import com.fensalix.app.type.MyTokens_Layer5
import com.fensalix.app.type.Query

object FavoriteActivityItemsPerItemsQuerySelections {
  /**
   * Each layer list selects only the required objectId; the five lists are identical apart from
   * the layer field they are nested under.
   */
  val __layer1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val __layer2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val __layer3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val __layer4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val __layer5: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Every layer field is nullable, so an item may return any mix of null and filled layers.
   * updatedAt is required, and type may be null.
   */
  val __item: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "layer1",
      type = MyTokens_Layer1.type
    ).selections(__layer1)
    .build(),
    CompiledField.Builder(
      name = "layer2",
      type = MyTokens_Layer2.type
    ).selections(__layer2)
    .build(),
    CompiledField.Builder(
      name = "layer3",
      type = MyTokens_Layer3.type
    ).selections(__layer3)
    .build(),
    CompiledField.Builder(
      name = "layer4",
      type = MyTokens_Layer4.type
    ).selections(__layer4)
    .build(),
    CompiledField.Builder(
      name = "layer5",
      type = MyTokens_Layer5.type
    ).selections(__layer5)
    .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only node is taken from each edge; no cursor is selected, unlike the paginated queries beside
   * this one.
   */
  val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = ActivityItem.type
    ).selections(__item)
    .build()
  )

  /**
   * The connection exposes just its nullable edges list, with no pageInfo, so the response gives
   * no cursor to continue from.
   */
  val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ActivityItemEdge.type.list()
    ).selections(__nodes)
    .build()
  )

  /**
   * The where map ANDs three conditions: type equals the type variable, fromUser's objectId equals
   * userId, and the OR list holds. The OR list matches if any one of layer1 to layer5 has an
   * objectId in the itemIds list. For itemIds [A, B], an item whose layer3 is B matches even if
   * its other layers are null or hold other ids. All five branches read the same itemIds variable,
   * so an empty list can match no layer.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activityItems",
      type = ActivityItemConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.activityItemsWhere
      ).value(mapOf(
        "type" to mapOf(
          "equalTo" to CompiledVariable("type")
        ),
        "fromUser" to mapOf(
          "have" to mapOf(
            "objectId" to mapOf(
              "equalTo" to CompiledVariable("userId")
            )
          )
        ),
        "OR" to listOf(
          mapOf(
            "layer1" to mapOf(
              "have" to mapOf(
                "objectId" to mapOf(
                  "in" to CompiledVariable("itemIds")
                )
              )
            )
          ),
          mapOf(
            "layer2" to mapOf(
              "have" to mapOf(
                "objectId" to mapOf(
                  "in" to CompiledVariable("itemIds")
                )
              )
            )
          ),
          mapOf(
            "layer3" to mapOf(
              "have" to mapOf(
                "objectId" to mapOf(
                  "in" to CompiledVariable("itemIds")
                )
              )
            )
          ),
          mapOf(
            "layer4" to mapOf(
              "have" to mapOf(
                "objectId" to mapOf(
                  "in" to CompiledVariable("itemIds")
                )
              )
            )
          ),
          mapOf(
            "layer5" to mapOf(
              "have" to mapOf(
                "objectId" to mapOf(
                  "in" to CompiledVariable("itemIds")
                )
              )
            )
          )
        )
      ))
      .build()
    ))
    .selections(__items)
    .build()
  )
}
