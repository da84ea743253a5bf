/*
 * Lays out the fields read when listing a user's collections of one type: each collection node
 * carries the shared collection fragment and is reached through the collections connection and its
 * edges. The filter requires the collection's type to equal the type variable and its owner's id
 * to equal the userId variable, and sorting uses orderCollections.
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
import com.fensalix.app.type.CollectionConnection
import com.fensalix.app.type.CollectionEdge
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query

object CollectionsPerUserQuerySelections {
  /**
   * __typename lets the fragment, whose only possible type is Collection, be matched on each node.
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

  val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Collection.type
    ).selections(collectionFragmentFields).build()
  )

  val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CollectionEdge.type.list()
    ).selections(nodeSelections).build()
  )

  /**
   * The orderCollections variable is wrapped in a one-element list, unlike the collection item
   * queries, which pass their order variable directly. Here the owner is matched on its id field,
   * not on objectId as in those filters.
   */
  val collectionsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "collections",
      type = CollectionConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.collectionsOrder).value(
        listOf(
          CompiledVariable("orderCollections")
        )
      ).build(),
      CompiledArgument.Builder(Query.collectionsWhere).value(
        mapOf(
          "type" to mapOf(
            "equalTo" to CompiledVariable("type")
          ),
          "owner" to mapOf(
            "have" to mapOf(
              "id" to mapOf(
                "equalTo" to CompiledVariable("userId")
              )
            )
          )
        )
      ).build()
    )).selections(edgeSelections).build()
  )
}
