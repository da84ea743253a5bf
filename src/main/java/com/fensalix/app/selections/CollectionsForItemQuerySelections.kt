/*
 * Lays out the fields read when finding the collections that hold a given item: for each matching
 * collection item, its parent collection with the shared collection fragment. An item matches when
 * any one of its five layer links has the objectId supplied in the variable of that name, and
 * results follow the order variable. Selections nest from the fragment outward to collectionItems,
 * each list declared before the one that uses it.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.CollectionFragmentSelections
import com.fensalix.app.type.Collection
import com.fensalix.app.type.CollectionItem
import com.fensalix.app.type.CollectionItemConnection
import com.fensalix.app.type.CollectionItemEdge
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query

object CollectionsForItemQuerySelections {
  /**
   * __typename is selected alongside the fragment so that the fragment, limited to the Collection
   * type, can be matched on each returned collection.
   */
  val collectionFragmentFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Collection",
      possibleTypes = listOf(
        "Collection"
      )
    ).selections(CollectionFragmentSelections.fields).build()
  )

  /**
   * collection is nullable, so a returned item may carry no collection even though it matched the
   * filter.
   */
  val collectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "collection",
      type = Collection.type
    ).selections(collectionFragmentFields).build()
  )

  val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = CollectionItem.type
    ).selections(collectionSelections).build()
  )

  val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CollectionItemEdge.type.list()
    ).selections(nodeSelections).build()
  )

  /**
   * OR takes a list of five single-key maps, one per layer field, all compared against the same
   * objectId variable. An item is kept when at least one clause holds; for example, it is returned
   * when only its layer3 link has the given id.
   */
  val collectionItemsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "collectionItems",
      type = CollectionItemConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.collectionItemsOrder).value(CompiledVariable("order")).build(),
      CompiledArgument.Builder(Query.collectionItemsWhere).value(
        mapOf(
          "OR" to listOf(
            mapOf(
              "layer1" to mapOf(
                "have" to mapOf(
                  "objectId" to mapOf(
                    "equalTo" to CompiledVariable("objectId")
                  )
                )
              )
            ),
            mapOf(
              "layer2" to mapOf(
                "have" to mapOf(
                  "objectId" to mapOf(
                    "equalTo" to CompiledVariable("objectId")
                  )
                )
              )
            ),
            mapOf(
              "layer3" to mapOf(
                "have" to mapOf(
                  "objectId" to mapOf(
                    "equalTo" to CompiledVariable("objectId")
                  )
                )
              )
            ),
            mapOf(
              "layer4" to mapOf(
                "have" to mapOf(
                  "objectId" to mapOf(
                    "equalTo" to CompiledVariable("objectId")
                  )
                )
              )
            ),
            mapOf(
              "layer5" to mapOf(
                "have" to mapOf(
                  "objectId" to mapOf(
                    "equalTo" to CompiledVariable("objectId")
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
