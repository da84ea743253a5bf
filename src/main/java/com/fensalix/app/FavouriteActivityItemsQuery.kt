/*
 * Describes one GraphQL query for the Apollo Kotlin client, together with the typed shape of its
 * answer. The query carries a user id and five optional id lists, and serializeVariables writes
 * them into the request. The answer is read through
 * FavouriteActivityItemsQuery_ResponseAdapter.Data, which adapter() returns. It arrives as nested
 * value classes: Data, then ActivityItems, then Edge, then Node, then Layer1 to Layer5. Queries
 * and answers compare by value, so two queries built with equal variables are equal and hash
 * alike.
 */
package com.fensalix.app

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.FavouriteActivityItemsQuery_ResponseAdapter
import java.util.Date

/**
 * userId is required. Each layer list is an Optional: Absent leaves that variable out of the
 * request, while Present(null) sends an explicit null.
 */
class FavouriteActivityItemsQuery(
  val userId: String,
  val layer1s: Optional<List<String>?>,
  val layer2s: Optional<List<String>?>,
  val layer3s: Optional<List<String>?>,
  val layer4s: Optional<List<String>?>,
  val layer5s: Optional<List<String>?>
) : Query<FavouriteActivityItemsQuery.Data> {
  /**
   * The response is parsed by the adapter for Data, wrapped as an object adapter.
   */
  override fun adapter(): ObjectAdapter<Data> = FavouriteActivityItemsQuery_ResponseAdapter.Data.obj(false)

  /**
   * A fixed identifier string for this operation, returned unchanged on every call.
   */
  override fun id(): String = "5743389aea5877dbdea047d284008f7820400712c6b1b1539706d4fd6d670f0c"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * userId is always written first. A layer list is written only when it is Present. For example,
   * with layer1s = Present(listOf("a")) and the other four lists Absent, the variables hold only
   * userId and layer1s.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, userId)
    if (layer1s is Optional.Present) {
      writer.name("layer1s")
      // The chain unwraps Present, allows a null list, and writes each element as a string.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, layer1s)
    }
    if (layer2s is Optional.Present) {
      writer.name("layer2s")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, layer2s)
    }
    if (layer3s is Optional.Present) {
      writer.name("layer3s")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, layer3s)
    }
    if (layer4s is Optional.Present) {
      writer.name("layer4s")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, layer4s)
    }
    if (layer5s is Optional.Present) {
      writer.name("layer5s")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, layer5s)
    }
  }

  /**
   * Two queries are equal only when all six variables match, including whether each Optional is
   * Absent or Present.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FavouriteActivityItemsQuery) return false
    return userId == other.userId && layer1s == other.layer1s && layer2s == other.layer2s &&
        layer3s == other.layer3s && layer4s == other.layer4s && layer5s == other.layer5s
  }

  /**
   * This hashes the same six values that equals compares, so equal queries give equal hashes.
   */
  override fun hashCode(): Int {
    return listOf(userId, layer1s, layer2s, layer3s, layer4s, layer5s).hashCode()
  }

  /**
   * The root is a field named "data" of the schema Query type. Its selections come from
   * activityItemsFields.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.FavouriteActivityItemsQuerySelections.activityItemsFields)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "FavouriteActivityItemsQuery(userId=$userId, layer1s=$layer1s, layer2s=$layer2s, layer3s=$layer3s, layer4s=$layer4s, layer5s=$layer5s)"

  /**
   * Holds the non-null activityItems field of the answer.
   */
  class Data(
    val activityItems: ActivityItems
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (activityItems != other.activityItems) return false
      return true
    }

    override fun hashCode(): Int {
      var result = activityItems.hashCode()
      return result
    }

    override fun toString(): String = "Data(activityItems=$activityItems)"
  }

  /**
   * edges may be null as a whole, and it may also hold null entries. count is a plain Int read
   * from the answer and is not derived from edges.
   */
  class ActivityItems(
    val count: Int,
    val edges: List<Edge?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActivityItems) return false
      if (count != other.count) return false
      if (edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int {
      var result = count
      // A null edges list adds 0. For example, count = 2 with edges = null hashes to 31 * 2 + 0 =
      // 62.
      result = 31 * result + (edges?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ActivityItems(count=$count, edges=$edges)"
  }

  /**
   * A null node hashes to 0, so two edges with null nodes are equal.
   */
  class Edge(
    val node: Node?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): Int {
      var result = node?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "Edge(node=$node)"
  }

  /**
   * One matching activity item. Any of the five layers may be null, but objectId and updatedAt are
   * always present.
   */
  class Node(
    val objectId: String,
    val layer1: Layer1?,
    val layer2: Layer2?,
    val layer3: Layer3?,
    val layer4: Layer4?,
    val layer5: Layer5?,
    val updatedAt: Date
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (objectId != other.objectId) return false
      if (layer1 != other.layer1) return false
      if (layer2 != other.layer2) return false
      if (layer3 != other.layer3) return false
      if (layer4 != other.layer4) return false
      if (layer5 != other.layer5) return false
      if (updatedAt != other.updatedAt) return false
      return true
    }

    /**
     * Each layer contributes the hash of its objectId. LayerN hashes exactly that value, so nodes
     * that equals treats as the same still hash alike.
     */
    override fun hashCode(): Int {
      var result = objectId.hashCode()
      result = 31 * result + (layer1?.objectId?.hashCode() ?: 0)
      result = 31 * result + (layer2?.objectId?.hashCode() ?: 0)
      result = 31 * result + (layer3?.objectId?.hashCode() ?: 0)
      result = 31 * result + (layer4?.objectId?.hashCode() ?: 0)
      result = 31 * result + (layer5?.objectId?.hashCode() ?: 0)
      result = 31 * result + updatedAt.hashCode()
      return result
    }

    override fun toString(): String = "Node(objectId=$objectId, layer1=$layer1, layer2=$layer2, layer3=$layer3, layer4=$layer4, layer5=$layer5, updatedAt=$updatedAt)"
  }

  /**
   * Compares and hashes by objectId alone.
   */
  class Layer1(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer1) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = objectId.hashCode()
      return result
    }

    override fun toString(): String = "Layer1(objectId=$objectId)"
  }

  /**
   * Same objectId-only equality as Layer1.
   */
  class Layer2(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer2) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = objectId.hashCode()
      return result
    }

    override fun toString(): String = "Layer2(objectId=$objectId)"
  }

  /**
   * Same objectId-only equality as Layer1.
   */
  class Layer3(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer3) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = objectId.hashCode()
      return result
    }

    override fun toString(): String = "Layer3(objectId=$objectId)"
  }

  /**
   * Same objectId-only equality as Layer1.
   */
  class Layer4(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer4) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = objectId.hashCode()
      return result
    }

    override fun toString(): String = "Layer4(objectId=$objectId)"
  }

  /**
   * Same objectId-only equality as Layer1.
   */
  class Layer5(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer5) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = objectId.hashCode()
      return result
    }

    override fun toString(): String = "Layer5(objectId=$objectId)"
  }

  companion object {
    /**
     * The filter keeps activity items whose type equals "add" and whose fromUser objectId equals
     * $userId. They must also match the OR list, where each entry tests one layer's objectId
     * against the matching id list. The selection asks for count and, for each node, its objectId,
     * the five layer ids and updatedAt, matching the Node fields.
     */
    const val OPERATION_DOCUMENT: String = "query FavouriteActivityItems(${'$'}userId: ID!, ${'$'}layer1s: [ID!], ${'$'}layer2s: [ID!], ${'$'}layer3s: [ID!], ${'$'}layer4s: [ID!], ${'$'}layer5s: [ID!]) { activityItems(where: { type: { equalTo: \"add\" }  fromUser: { have: { objectId: { equalTo: ${'$'}userId }  }  }  OR: [{ layer1: { have: { objectId: { in: ${'$'}layer1s }  }  }  } ,{ layer2: { have: { objectId: { in: ${'$'}layer2s }  }  }  } ,{ layer3: { have: { objectId: { in: ${'$'}layer3s }  }  }  } ,{ layer4: { have: { objectId: { in: ${'$'}layer4s }  }  }  } ,{ layer5: { have: { objectId: { in: ${'$'}layer5s }  }  }  } ] } ) { count edges { node { objectId layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } updatedAt } } } }"

    /**
     * name() returns this value, and it matches the operation name declared in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "FavouriteActivityItems"
  }
}
