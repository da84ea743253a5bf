/*
 * Defines a GraphQL query for the Apollo Kotlin client that fetches a user's activity items of
 * type "add" whose layer1 to layer5 links fall in given id lists, together with the typed result
 * classes. Apollo calls serializeVariables to write the variables, uses document(), id() and
 * name() to describe the operation, and parses the response through adapter() into Data. Data
 * nests ActivityItems, then Edge, then Node, which holds up to five Layer objects. Each class
 * defines value equality over its fields, and the query's constant type "add" is folded into its
 * hashCode and toString.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.FavoriteActivityItemsPerItemsQuery_ResponseAdapter

import java.util.Date

/**
 * Holds the query variables; userId is required, while each layer list is Optional so that an
 * Absent list can be left out of the request entirely.
 */
class FavoriteActivityItemsPerItemsQuery(
  val userId: String,
  val layer1s: Optional<List<String>?>,
  val layer2s: Optional<List<String>?>,
  val layer3s: Optional<List<String>?>,
  val layer4s: Optional<List<String>?>,
  val layer5s: Optional<List<String>?>
) : Query<FavoriteActivityItemsPerItemsQuery.Data> {
  /**
   * Describes the root of the response as a field named "data" of the schema's Query type, with
   * the selections generated for this operation.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
  ).selections(selections = com.fensalix.app.selections.FavoriteActivityItemsPerItemsQuerySelections.__root)
  .build()

  override fun name(): String = "FavoriteActivityItemsPerItems"

  override fun id(): String = "5742be37348690085fd3cebd96f5d27b01c0c691500ea7c168a0cab062be10ce"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // userId is written unconditionally because it is non-optional here and the document declares
    // it as ID!.
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, userId)
    // Absent leaves the key out, Present(null) writes an explicit null through the nullable
    // adapter, and Present(listOf("a", "b")) writes "layer1s":["a","b"]; the same rule applies to
    // each of the five lists below.
    if (layer1s is Optional.Present) {
      writer.name("layer1s")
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
    // The activity type is always "add" for this query
    writer.name("type")
    // The document declares $type as String!, so a value has to be sent on every request even
    // though callers cannot set it.
    StringAdapter.toJson(writer, customScalarAdapters, "add")
  }

  /**
   * Response parsing runs through the generated Data adapter wrapped as an object adapter.
   */
  override fun adapter(): ObjectAdapter<Data> =
      FavoriteActivityItemsPerItemsQuery_ResponseAdapter.Data.obj(false)

  /**
   * type is left out of the comparison because every instance uses the same constant "add".
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FavoriteActivityItemsPerItemsQuery) return false
    return userId == other.userId &&
        layer1s == other.layer1s &&
        layer2s == other.layer2s &&
        layer3s == other.layer3s &&
        layer4s == other.layer4s &&
        layer5s == other.layer5s
  }

  override fun hashCode(): Int {
    var result = userId.hashCode()
    result = 31 * result + layer1s.hashCode()
    result = 31 * result + layer2s.hashCode()
    result = 31 * result + layer3s.hashCode()
    result = 31 * result + layer4s.hashCode()
    result = 31 * result + layer5s.hashCode()
    // Adding the same constant to every instance shifts all hashes equally, so queries that are
    // equal still hash equal.
    result = 31 * result + "add".hashCode()
    return result
  }

  override fun toString(): String =
      "FavoriteActivityItemsPerItemsQuery(userId=$userId, layer1s=$layer1s, layer2s=$layer2s, layer3s=$layer3s, layer4s=$layer4s, layer5s=$layer5s, type=add)"

  /**
   * Root of the parsed response, holding the activityItems connection.
   */
  class Data(
    val activityItems: ActivityItems
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return activityItems == other.activityItems
    }

    override fun hashCode(): Int = activityItems.hashCode()

    override fun toString(): String = "Data(activityItems=$activityItems)"
  }

  /**
   * Both the edge list and each edge in it may be null, matching the nullable types the response
   * allows.
   */
  class ActivityItems(
    val edges: List<Edge?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActivityItems) return false
      return edges == other.edges
    }

    /**
     * Kotlin's Any?.hashCode() returns 0 for null, so a missing edge list hashes without throwing.
     */
    override fun hashCode(): Int = edges.hashCode()

    override fun toString(): String = "ActivityItems(edges=$edges)"
  }

  class Edge(
    val node: Node?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      return node == other.node
    }

    /**
     * A null node hashes to 0 through Kotlin's Any?.hashCode().
     */
    override fun hashCode(): Int = node.hashCode()

    override fun toString(): String = "Edge(node=$node)"
  }

  /**
   * One activity item. objectId and updatedAt are always present, while each layer link and type
   * may be null.
   */
  class Node(
    val objectId: String,
    val layer1: Layer1?,
    val layer2: Layer2?,
    val layer3: Layer3?,
    val layer4: Layer4?,
    val layer5: Layer5?,
    val updatedAt: Date,
    val type: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      return objectId == other.objectId &&
          layer1 == other.layer1 &&
          layer2 == other.layer2 &&
          layer3 == other.layer3 &&
          layer4 == other.layer4 &&
          layer5 == other.layer5 &&
          updatedAt == other.updatedAt &&
          type == other.type
    }

    override fun hashCode(): Int {
      var result = objectId.hashCode()
      // Hashing the layer's objectId gives the same value as the layer's own hashCode, because
      // each Layer class hashes only objectId, so equal nodes still hash equal; a null layer
      // contributes 0.
      result = 31 * result + (layer1?.objectId?.hashCode() ?: 0)
      result = 31 * result + (layer2?.objectId?.hashCode() ?: 0)
      result = 31 * result + (layer3?.objectId?.hashCode() ?: 0)
      result = 31 * result + (layer4?.objectId?.hashCode() ?: 0)
      result = 31 * result + (layer5?.objectId?.hashCode() ?: 0)
      result = 31 * result + updatedAt.hashCode()
      result = 31 * result + (type?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Node(objectId=$objectId, layer1=$layer1, layer2=$layer2, layer3=$layer3, layer4=$layer4, layer5=$layer5, updatedAt=$updatedAt, type=$type)"
  }

  /**
   * Each Layer class carries only objectId, matching the `{ objectId }` selection on that field in
   * the document.
   */
  class Layer1(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer1) return false
      return objectId == other.objectId
    }

    override fun hashCode(): Int = objectId.hashCode()

    override fun toString(): String = "Layer1(objectId=$objectId)"
  }

  class Layer2(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer2) return false
      return objectId == other.objectId
    }

    override fun hashCode(): Int = objectId.hashCode()

    override fun toString(): String = "Layer2(objectId=$objectId)"
  }

  class Layer3(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer3) return false
      return objectId == other.objectId
    }

    override fun hashCode(): Int = objectId.hashCode()

    override fun toString(): String = "Layer3(objectId=$objectId)"
  }

  class Layer4(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer4) return false
      return objectId == other.objectId
    }

    override fun hashCode(): Int = objectId.hashCode()

    override fun toString(): String = "Layer4(objectId=$objectId)"
  }

  class Layer5(
    val objectId: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Layer5) return false
      return objectId == other.objectId
    }

    override fun hashCode(): Int = objectId.hashCode()

    override fun toString(): String = "Layer5(objectId=$objectId)"
  }

  companion object {
    /**
     * The filter requires type equal to $type and fromUser's objectId equal to $userId, and it
     * combines five alternatives with OR, one per layer, each matching that layer's objectId
     * against the corresponding list. The selection returns each node's objectId, the five layer
     * ids, updatedAt and type.
     */
    const val OPERATION_DOCUMENT: String =
        "query FavoriteActivityItemsPerItems(\$userId: ID!, \$layer1s: [ID!], \$layer2s: [ID!], \$layer3s: [ID!], \$layer4s: [ID!], \$layer5s: [ID!], \$type: String!) { activityItems(where: { type: { equalTo: \$type }  fromUser: { have: { objectId: { equalTo: \$userId }  }  }  OR: [{ layer1: { have: { objectId: { in: \$layer1s }  }  }  } ,{ layer2: { have: { objectId: { in: \$layer2s }  }  }  } ,{ layer3: { have: { objectId: { in: \$layer3s }  }  }  } ,{ layer4: { have: { objectId: { in: \$layer4s }  }  }  } ,{ layer5: { have: { objectId: { in: \$layer5s }  }  }  } ] } ) { edges { node { objectId layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } updatedAt type } } } }"
  }
}
