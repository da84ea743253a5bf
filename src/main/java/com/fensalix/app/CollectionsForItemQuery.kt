/*
 * Defines a GraphQL query that finds the collections holding a given object, which can match
 * through any of five layer relations, and reads the reply into nested data classes. The Apollo
 * runtime identifies the operation through id(), document() and name(). It writes the variables
 * with serializeVariables, gets the selection tree from rootField() and parses the response
 * through adapter() into Data. Equality and hashing use only objectID, so two queries for the same
 * object compare equal.
 */
package com.fensalix.app

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.CollectionsForItemQuery_ResponseAdapter
import com.fensalix.app.fragment.CollectionFragment

class CollectionsForItemQuery(val objectID: String) : Query<CollectionsForItemQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root field is named "data" and typed as the schema's Query type, and its children come
   * from the generated selections for collectionItems.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.CollectionsForItemQuerySelections.collectionItemsSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * objectID is always written. If count is left out, the document's own default of 200 applies.
   * For example, withDefaultValues=true writes objectID and count=200, while false writes objectID
   * alone.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    writer.name("objectID")
    StringAdapter.toJson(writer, customScalarAdapters, objectID)
    // The default count is only written when default values are requested.
    if (withDefaultValues) {
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, 200)
    }
  }

  override fun adapter(): ObjectAdapter<Data> =
      CollectionsForItemQuery_ResponseAdapter.Data.obj(false)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CollectionsForItemQuery) {
      return false
    }
    return objectID == other.objectID
  }

  override fun hashCode(): Int = objectID.hashCode()

  override fun toString(): String = "CollectionsForItemQuery(objectID=$objectID)"

  /**
   * The response nests as collectionItems, then edges, then node, then collection. The edge list,
   * each edge, each node and each collection may be null, so readers must check every level.
   */
  data class Data(
    val collectionItems: CollectionItems
  ) : Query.Data {
    override fun toString(): String = "Data(collectionItems=$collectionItems)"
  }

  data class CollectionItems(
    val edges: List<Edge?>?
  ) {
    override fun toString(): String = "CollectionItems(edges=$edges)"
  }

  data class Edge(
    val node: Node?
  ) {
    override fun toString(): String = "Edge(node=$node)"
  }

  data class Node(
    val collection: Collection?
  ) {
    override fun toString(): String = "Node(collection=$collection)"
  }

  /**
   * __typename is always present, and collectionFragment carries the fields the fragment selects:
   * objectId, name, color, count and type.
   */
  data class Collection(
    val __typename: String,
    val collectionFragment: CollectionFragment
  ) {
    override fun toString(): String = "Collection(__typename=$__typename, collectionFragment=$collectionFragment)"
  }

  companion object {
    const val OPERATION_ID: String =
        "26f7ac16d67ff38e1e97d7f0223c8fd73969b5dfa02f8ea301b6004a19d298ba"

    /**
     * The where clause ORs five conditions, one each for layer1 to layer5, and each one matches
     * objectId against $objectID. The first: $count argument caps how many edges come back. The
     * fragment definition is included so the document can be sent as a whole.
     */
    val OPERATION_DOCUMENT: String =
        "query CollectionsForItem(\$objectID: ID!, \$count: Int = 200 ) { collectionItems(where: { OR: [{ layer1: { have: { objectId: { equalTo: \$objectID }  }  }  } ,{ layer2: { have: { objectId: { equalTo: \$objectID }  }  }  } ,{ layer3: { have: { objectId: { equalTo: \$objectID }  }  }  } ,{ layer4: { have: { objectId: { equalTo: \$objectID }  }  }  } ,{ layer5: { have: { objectId: { equalTo: \$objectID }  }  }  } ] } , first: \$count) { edges { node { collection { __typename ...CollectionFragment } } } } }  fragment CollectionFragment on Collection { objectId name color count type }"

    const val OPERATION_NAME: String = "CollectionsForItem"
  }
}
