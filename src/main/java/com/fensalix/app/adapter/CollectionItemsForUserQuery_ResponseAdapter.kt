/*
 * Turns the JSON response of CollectionItemsForUserQuery into its Kotlin data classes and back,
 * using one adapter object per nesting level. Reading goes Data, then CollectionItems, Edge, Node,
 * and finally Layer1 to Layer5. Each adapter passes a nested value to the next through obj(),
 * which opens and closes the JSON object around the inner fromJson or toJson call. Each fromJson
 * keeps the last value seen for each known key and stops once selectName gives a result with no
 * branch. It then builds the data class, and if a required key never appeared, missingField ends
 * parsing with an error. Each toJson writes its keys in the order of its RESPONSE_NAMES list.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.CollectionItemsForUserQuery

object CollectionItemsForUserQuery_ResponseAdapter {
  /**
   * Top-level adapter. collectionItems is required, so a response without it fails rather than
   * giving a Data with a null field.
   */
  object Data : Adapter<CollectionItemsForUserQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionItemsForUserQuery.Data {
      var collectionItems: CollectionItemsForUserQuery.CollectionItems? = null
      while (true) {
        // selectName gives the key's position in RESPONSE_NAMES, so branch 0 stays tied to the
        // first entry. If the list is reordered, the branch numbers must change with it.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the inner fields, this one is read without nullable(), which matches its
          // non-null type.
          0 -> collectionItems = CollectionItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key was absent, collectionItems is still null here, and missingField ends parsing
      // with an error naming "collectionItems".
      return CollectionItemsForUserQuery.Data(
        collectionItems = collectionItems ?: missingField(reader, "collectionItems")
      )
    }

    /**
     * Writes only the field name and hands the value on. No braces are written here; nested
     * objects get theirs from the obj() wrapper, as in the calls in this file.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionItemsForUserQuery.Data
    ) {
      writer.name("collectionItems")
      CollectionItems.obj().toJson(writer, customScalarAdapters, value.collectionItems)
    }

    /**
     * Order matters, because the index that selectName returns is matched by position in this
     * list.
     */
    val RESPONSE_NAMES: List<String> = listOf("collectionItems")
  }

  object CollectionItems : Adapter<CollectionItemsForUserQuery.CollectionItems> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionItemsForUserQuery.CollectionItems {
      // Stays null when the key is absent, and that is allowed: unlike Data, CollectionItems is
      // built without missingField.
      var edges: List<CollectionItemsForUserQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the adapter chain from the inside out: each element is an Edge object or null,
          // the elements form a JSON array, and the whole array may be null. For example,
          // {"edges":[{"node":null},null]} gives a two-entry list: Edge(node = null) followed by
          // null.
          0 -> edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionItemsForUserQuery.CollectionItems(
        edges = edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionItemsForUserQuery.CollectionItems
    ) {
      writer.name("edges")
      // Mirrors the read chain, so a null edges value is written as JSON null and null elements
      // stay null inside the array.
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }

    val RESPONSE_NAMES: List<String> = listOf("edges")
  }

  object Edge : Adapter<CollectionItemsForUserQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionItemsForUserQuery.Edge {
      // Like edges, node is optional; whether the key is absent or holds JSON null, node stays
      // null.
      var node: CollectionItemsForUserQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionItemsForUserQuery.Edge(
        node = node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionItemsForUserQuery.Edge
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }

    val RESPONSE_NAMES: List<String> = listOf("node")
  }

  object Node : Adapter<CollectionItemsForUserQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionItemsForUserQuery.Node {
      // objectId is Node's only required field. The five layer fields fall back to null when
      // absent or null in the JSON.
      var objectId: String? = null
      var layer1: CollectionItemsForUserQuery.Layer1? = null
      var layer2: CollectionItemsForUserQuery.Layer2? = null
      var layer3: CollectionItemsForUserQuery.Layer3? = null
      var layer4: CollectionItemsForUserQuery.Layer4? = null
      var layer5: CollectionItemsForUserQuery.Layer5? = null
      while (true) {
        // Branches 0 to 5 follow the order of RESPONSE_NAMES below, so a new field needs a name
        // and a branch at the same position. A repeated key overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> layer1 = Layer1.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> layer2 = Layer2.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> layer3 = Layer3.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> layer4 = Layer4.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> layer5 = Layer5.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"objectId":"a","layer2":{"objectId":"b"}} gives Node(objectId = "a", layer2
      // = Layer2("b")) with the other four layers null. Without "objectId", missingField fails
      // instead.
      return CollectionItemsForUserQuery.Node(
        objectId = objectId ?: missingField(reader, "objectId"),
        layer1 = layer1,
        layer2 = layer2,
        layer3 = layer3,
        layer4 = layer4,
        layer5 = layer5
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionItemsForUserQuery.Node
    ) {
      // All six keys are written each time; a null layer is written as JSON null rather than left
      // out.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("layer1")
      Layer1.obj().nullable().toJson(writer, customScalarAdapters, value.layer1)
      writer.name("layer2")
      Layer2.obj().nullable().toJson(writer, customScalarAdapters, value.layer2)
      writer.name("layer3")
      Layer3.obj().nullable().toJson(writer, customScalarAdapters, value.layer3)
      writer.name("layer4")
      Layer4.obj().nullable().toJson(writer, customScalarAdapters, value.layer4)
      writer.name("layer5")
      Layer5.obj().nullable().toJson(writer, customScalarAdapters, value.layer5)
    }

    val RESPONSE_NAMES: List<String> = listOf("objectId", "layer1", "layer2", "layer3",
        "layer4", "layer5")
  }

  /**
   * Layer1 to Layer5 share one shape: a single required objectId string, read and written the same
   * way by each of the five adapters below.
   */
  object Layer1 : Adapter<CollectionItemsForUserQuery.Layer1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionItemsForUserQuery.Layer1 {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A layer object that is present in the JSON must carry objectId. Only a whole layer may be
      // missing, and Node handles that case as null.
      return CollectionItemsForUserQuery.Layer1(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionItemsForUserQuery.Layer1
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    val RESPONSE_NAMES: List<String> = listOf("objectId")
  }

  /**
   * Same shape and rules as Layer1.
   */
  object Layer2 : Adapter<CollectionItemsForUserQuery.Layer2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionItemsForUserQuery.Layer2 {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionItemsForUserQuery.Layer2(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionItemsForUserQuery.Layer2
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    val RESPONSE_NAMES: List<String> = listOf("objectId")
  }

  /**
   * Same shape and rules as Layer1.
   */
  object Layer3 : Adapter<CollectionItemsForUserQuery.Layer3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionItemsForUserQuery.Layer3 {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionItemsForUserQuery.Layer3(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionItemsForUserQuery.Layer3
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    val RESPONSE_NAMES: List<String> = listOf("objectId")
  }

  /**
   * Same shape and rules as Layer1.
   */
  object Layer4 : Adapter<CollectionItemsForUserQuery.Layer4> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionItemsForUserQuery.Layer4 {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionItemsForUserQuery.Layer4(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionItemsForUserQuery.Layer4
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    val RESPONSE_NAMES: List<String> = listOf("objectId")
  }

  /**
   * Same shape and rules as Layer1.
   */
  object Layer5 : Adapter<CollectionItemsForUserQuery.Layer5> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionItemsForUserQuery.Layer5 {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent objectId fails here just as in the other layer adapters.
      return CollectionItemsForUserQuery.Layer5(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionItemsForUserQuery.Layer5
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    val RESPONSE_NAMES: List<String> = listOf("objectId")
  }
}
