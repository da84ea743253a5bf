/*
 * Builds a GraphQL query that fetches collection items whose collection is owned by the user with
 * the given id. Each item comes with its own id and the ids of five optional layers. The owner id
 * is a required variable, while count is an Optional that stays Absent. serializeVariables
 * therefore either omits count, letting the server apply the document's default of 200, or writes
 * 200 itself when default values are requested. The response adapter decodes replies into Data,
 * where the edge list, each edge, each node and each layer may be null.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.CollectionItemsForUserQuery_ResponseAdapter

class CollectionItemsForUserQuery(
  val objectID: String
) : Query<CollectionItemsForUserQuery.Data> {
  /**
   * Fixed to Absent rather than taken from the constructor, so every instance goes down the
   * default branch in serializeVariables; it still takes part in equals, hashCode and toString.
   */
  val count: Optional<Int?> = Optional.Absent

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.CollectionItemsForUserQuerySelections.collectionItemsSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    writer.name("objectID")
    StringAdapter.toJson(writer, customScalarAdapters, objectID)
    // A Present value, even Present(null), is written as given. An Absent one is written only when
    // withDefaultValues is true, using the literal 200.
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      // Default value declared in the operation document
      writer.name("count")
      // This literal has to stay equal to the "= 200" default in OPERATION_DOCUMENT, or requests
      // with and without default values would ask for different page sizes.
      IntAdapter.toJson(writer, customScalarAdapters, 200)
    }
  }

  override fun equals(other: Any?): Boolean = this === other || other is CollectionItemsForUserQuery &&
      this.objectID == other.objectID &&
      this.count == other.count

  /**
   * Follows the same fields as equals, combined as h(objectID)*31 + h(count), so equal queries
   * always hash equally.
   */
  override fun hashCode(): Int = objectID.hashCode() * 31 + count.hashCode()

  override fun toString(): String = "CollectionItemsForUserQuery(objectID=$objectID, count=$count)"

  override fun adapter(): ObjectAdapter<Data> =
      CollectionItemsForUserQuery_ResponseAdapter.Data.obj()

  companion object {
    const val OPERATION_ID: String =
        "8b967f71633ad1a458574a18615dcf6d74d860d12b58d216d1f78ccc3001e0ac"

    // The where filter goes from collection to its owner and matches owner.objectId against
    // $objectID, and first: $count caps how many edges come back.
    const val OPERATION_DOCUMENT: String =
        "query CollectionItemsForUser(\$objectID: ID!, \$count: Int = 200 ) { collectionItems(where: { collection: { have: { owner: { have: { objectId: { equalTo: \$objectID }  }  }  }  }  } , first: \$count) { edges { node { objectId layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } } } } }"

    const val OPERATION_NAME: String = "CollectionItemsForUser"
  }

  data class Data(
    val collectionItems: CollectionItems
  ) : Query.Data

  /**
   * Both the edge list and each entry in it are nullable, so readers must handle a null list, null
   * edges and null nodes.
   */
  data class CollectionItems(
    val edges: List<Edge?>?
  )

  data class Edge(
    val node: Node?
  )

  /**
   * Each of the five layers is nullable and carries only its objectId, so a missing layer shows up
   * as null.
   */
  data class Node(
    val objectId: String,
    val layer1: Layer1?,
    val layer2: Layer2?,
    val layer3: Layer3?,
    val layer4: Layer4?,
    val layer5: Layer5?
  )

  data class Layer1(
    val objectId: String
  )

  data class Layer2(
    val objectId: String
  )

  data class Layer3(
    val objectId: String
  )

  data class Layer4(
    val objectId: String
  )

  data class Layer5(
    val objectId: String
  )
}
