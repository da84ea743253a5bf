/*
 * Defines a GraphQL query for collections, filtered by owner id and collection type and sorted by
 * a CollectionOrder value. Its response is parsed into Data, then Collections, then a nullable
 * edge list, then Node holding the fragment fields. The class takes no constructor arguments, so
 * it holds no value for userID, type or order. Because of this, equality and hashing treat every
 * instance alike.
 */
package com.fensalix.app

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.CollectionsPerUserQuery_ResponseAdapter
import com.fensalix.app.fragment.CollectionFragment

class CollectionsPerUserQuery : Query<CollectionsPerUserQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.CollectionsPerUserQuerySelections.collectionsSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    writer.name("order")
    // The order value is null, so the CollectionOrder adapter rejects it.
    throw NullPointerException()
  }

  override fun adapter(): ObjectAdapter<Data> =
      CollectionsPerUserQuery_ResponseAdapter.Data.obj(false)

  /**
   * No fields exist to compare, so any other CollectionsPerUserQuery is equal, and any other type
   * or null is not.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CollectionsPerUserQuery) {
      return false
    }
    return true
  }

  // All instances are equal, so they share one hash.
  override fun hashCode(): Int = CollectionsPerUserQuery::class.hashCode()

  override fun toString(): String = "CollectionsPerUserQuery(userID=null, type=null, order=null)"

  data class Data(
    val collections: Collections
  ) : Query.Data {
    override fun toString(): String = "Data(collections=$collections)"
  }

  data class Collections(
    val edges: List<Edge?>?
  ) {
    override fun toString(): String = "Collections(edges=$edges)"
  }

  data class Edge(
    val node: Node?
  ) {
    override fun toString(): String = "Edge(node=$node)"
  }

  /**
   * Unlike CollectionsForItemQuery, the fragment fields sit directly on the node with no
   * collection wrapper in between.
   */
  data class Node(
    val __typename: String,
    val collectionFragment: CollectionFragment
  ) {
    override fun toString(): String = "Node(__typename=$__typename, collectionFragment=$collectionFragment)"
  }

  companion object {
    const val OPERATION_ID: String =
        "4aede4fc4fffe2d2a424337f9a886f739218d4bd0be000a2c4f916edb682320d"

    /**
     * $userID and $type are nullable, while $order is required and is wrapped in a one-element
     * list for the order argument. The where clause needs both the owner id and the type to match.
     */
    val OPERATION_DOCUMENT: String =
        "query CollectionsPerUser(\$userID: ID, \$type: String, \$order: CollectionOrder!) { collections(where: { owner: { have: { id: { equalTo: \$userID }  }  }  type: { equalTo: \$type }  } , order: [\$order]) { edges { node { __typename ...CollectionFragment } } } }  fragment CollectionFragment on Collection { objectId name color count type }"

    const val OPERATION_NAME: String = "CollectionsPerUser"
  }
}
