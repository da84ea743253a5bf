/*
 * Lays out the fields read when listing a user's collection items: each item's objectId and, for
 * each of five optional layer links, only that layer's objectId. Items are kept when their
 * collection's owner has the objectId given in the userId variable, and they are sorted by the
 * order variable. Lists nest from the item fields outward through node and edges to
 * collectionItems, each declared above its user because the object's vals are set up in order.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.CollectionItem
import com.fensalix.app.type.CollectionItemConnection
import com.fensalix.app.type.CollectionItemEdge
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.MyTokens_Layer1
import com.fensalix.app.type.MyTokens_Layer2
import com.fensalix.app.type.MyTokens_Layer3
import com.fensalix.app.type.MyTokens_Layer4
import com.fensalix.app.type.MyTokens_Layer5
import com.fensalix.app.type.Query

object CollectionItemsForUserQuerySelections {
  /**
   * The five layer lists are identical single-field selections, one per layer field; changing what
   * is read for one layer leaves the other four unchanged.
   */
  val layer1IdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val layer2IdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val layer3IdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val layer4IdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val layer5IdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Every layer field has a nullable type, so an item may lack any of them, while the item's own
   * objectId is non-null.
   */
  val itemFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "layer1",
      type = MyTokens_Layer1.type
    ).selections(layer1IdSelections).build(),
    CompiledField.Builder(
      name = "layer2",
      type = MyTokens_Layer2.type
    ).selections(layer2IdSelections).build(),
    CompiledField.Builder(
      name = "layer3",
      type = MyTokens_Layer3.type
    ).selections(layer3IdSelections).build(),
    CompiledField.Builder(
      name = "layer4",
      type = MyTokens_Layer4.type
    ).selections(layer4IdSelections).build(),
    CompiledField.Builder(
      name = "layer5",
      type = MyTokens_Layer5.type
    ).selections(layer5IdSelections).build()
  )

  val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = CollectionItem.type
    ).selections(itemFields).build()
  )

  /**
   * edges is a nullable list with nullable entries, so a missing node can appear as null inside an
   * otherwise present list.
   */
  val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CollectionItemEdge.type.list()
    ).selections(nodeSelections).build()
  )

  /**
   * order is passed as the variable itself, not wrapped in a list. The filter walks from the
   * collection to its owner and then to the owner's objectId, and userId is its only variable, so
   * that one value decides which items are returned.
   */
  val collectionItemsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "collectionItems",
      type = CollectionItemConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.collectionItemsOrder).value(CompiledVariable("order")).build(),
      CompiledArgument.Builder(Query.collectionItemsWhere).value(
        mapOf(
          "collection" to mapOf(
            "have" to mapOf(
              "owner" to mapOf(
                "have" to mapOf(
                  "objectId" to mapOf(
                    "equalTo" to CompiledVariable("userId")
                  )
                )
              )
            )
          )
        )
      ).build()
    )).selections(edgeSelections).build()
  )
}
