/*
 * Describes the field tree of a paginated query for one user's activity items of a given type,
 * newest update first, with full details for each layer. __root passes first, after, a fixed order
 * and a where filter to activityItems. Below it come pageInfo and edges, then the item fields, and
 * then the five layer lists, each of which adds a type-conditioned fragment from its own Layer
 * fragment selections object. Every list is declared before its first use, since object properties
 * initialize in order and a later one would still be null.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.Layer1FragmentSelections
import com.fensalix.app.fragment.selections.Layer2FragmentSelections
import com.fensalix.app.fragment.selections.Layer3FragmentSelections
import com.fensalix.app.fragment.selections.Layer4FragmentSelections
import com.fensalix.app.fragment.selections.Layer5FragmentSelections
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
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query

object FavoriteItemDetailsQuerySelections {
  /**
   * Both cursors are nullable, matching the other paginated queries in this package.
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
   * __typename is selected so the cache can tell whether the layer's type name is MyTokens_Layer1;
   * the fragment fields are applied only when it is.
   */
  val __layer1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer1",
      possibleTypes = listOf("MyTokens_Layer1")
    ).selections(Layer1FragmentSelections.layerSelections)
    .build()
  )

  /**
   * Same pattern as __layer1, with the type condition MyTokens_Layer2 and that layer's own
   * fragment list.
   */
  val __layer2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer2",
      possibleTypes = listOf("MyTokens_Layer2")
    ).selections(Layer2FragmentSelections.fragmentSelections)
    .build()
  )

  /**
   * The fragment here applies only to MyTokens_Layer3 values.
   */
  val __layer3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer3",
      possibleTypes = listOf("MyTokens_Layer3")
    ).selections(Layer3FragmentSelections.layer3Fields)
    .build()
  )

  /**
   * The fragment here applies only to MyTokens_Layer4 values.
   */
  val __layer4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer4",
      possibleTypes = listOf("MyTokens_Layer4")
    ).selections(Layer4FragmentSelections.productSelections)
    .build()
  )

  /**
   * The fragment here applies only to MyTokens_Layer5 values.
   */
  val __layer5: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer5",
      possibleTypes = listOf("MyTokens_Layer5")
    ).selections(Layer5FragmentSelections.layerSelections)
    .build()
  )

  /**
   * Each item carries a required objectId and updatedAt, a nullable type and five nullable layers.
   * Each layer is expanded through the matching list above, not reduced to an id.
   */
  val __item: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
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
    .build()
  )

  /**
   * Only node is read from each edge; no edge cursor is selected, so paging relies on pageInfo.
   */
  val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = ActivityItem.type
    ).selections(__item)
    .build()
  )

  /**
   * pageInfo is required and edges is a nullable list. A page with no matches can therefore still
   * report its cursors.
   */
  val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo)
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = ActivityItemEdge.type.list()
    ).selections(__nodes)
    .build()
  )

  /**
   * first and after come from the operation's variables, and the order updatedAt_DESC puts the
   * most recently updated item first. The where filter requires that type equals the type variable
   * and that fromUser's objectId equals userId. Unlike the per-items query, it has no layer
   * condition. All argument values go into the field's cache key, so each page, user and type is
   * stored separately.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activityItems",
      type = ActivityItemConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.activityItemsFirst
      ).value(CompiledVariable("first"))
      .build(),
      CompiledArgument.Builder(
        Query.activityItemsAfter
      ).value(CompiledVariable("after"))
      .build(),
      CompiledArgument.Builder(
        Query.activityItemsOrder
      ).value(listOf("updatedAt_DESC"))
      .build(),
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
        )
      ))
      .build()
    ))
    .selections(__items)
    .build()
  )
}
