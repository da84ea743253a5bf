/*
 * Converts the JSON response of FavoriteActivityItemsPerItemsQuery into its Kotlin model classes
 * and back. Parsing runs top down. Data reads activityItems through ActivityItems, which reads a
 * nullable list of nullable Edge entries. Each Edge holds an optional Node, and that Node's five
 * layer fields are read by Layer1 through Layer5. Each adapter object holds no state: it reads
 * known keys by their index in its own FIELD_NAMES and calls missingField when a required field is
 * absent. Writing mirrors reading and emits each field in FIELD_NAMES order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.FavoriteActivityItemsPerItemsQuery
import java.util.Date

/**
 * Holds one adapter per selection level. Nested adapters are always reached through obj(), which
 * handles the surrounding object braces so each fromJson and toJson sees only the object's fields.
 */
public object FavoriteActivityItemsPerItemsQuery_ResponseAdapter {
  public object Data : Adapter<FavoriteActivityItemsPerItemsQuery.Data> {
    /**
     * Order matters here, because selectName returns an index into this list and the when branches
     * below match on that index.
     */
    public val FIELD_NAMES: List<String> = listOf("activityItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteActivityItemsPerItemsQuery.Data {
      var activityItems: FavoriteActivityItemsPerItemsQuery.ActivityItems? = null
      // Reads keys until selectName gives an index outside FIELD_NAMES, which ends the loop. A key
      // that appears twice simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> activityItems =
              ActivityItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so the compiler smart-casts activityItems to non-null for the
      // constructor call below.
      if (activityItems == null) {
        missingField(reader, "activityItems")
      }
      return FavoriteActivityItemsPerItemsQuery.Data(activityItems)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: FavoriteActivityItemsPerItemsQuery.Data) {
      writer.name("activityItems")
      // Has no nullable() wrapper, matching the non-null activityItems that fromJson enforces.
      ActivityItems.obj().toJson(writer, customScalarAdapters, value.activityItems)
    }
  }

  /**
   * Edge has no required field. A missing node key and an explicit JSON null both yield Edge(node
   * = null).
   */
  public object Edge : Adapter<FavoriteActivityItemsPerItemsQuery.Edge> {
    public val FIELD_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteActivityItemsPerItemsQuery.Edge {
      var node: FavoriteActivityItemsPerItemsQuery.Node? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteActivityItemsPerItemsQuery.Edge(
        node = node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: FavoriteActivityItemsPerItemsQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Both the edges list and its entries may be null. For example, "edges": [null, {"node": null}]
   * parses into a two-element list holding null and Edge(node = null), while an absent edges key
   * leaves edges null.
   */
  public object ActivityItems : Adapter<FavoriteActivityItemsPerItemsQuery.ActivityItems> {
    public val FIELD_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteActivityItemsPerItemsQuery.ActivityItems {
      var edges: List<FavoriteActivityItemsPerItemsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // The adapter chain reads from the inside out: the Edge object, each entry allowed to be
          // null, gathered as a list, and the whole list allowed to be null.
          0 -> edges = Edge.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return FavoriteActivityItemsPerItemsQuery.ActivityItems(
        edges = edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: FavoriteActivityItemsPerItemsQuery.ActivityItems) {
      writer.name("edges")
      // Uses the same wrapper chain as reading, so a null list is written as null rather than
      // dropped.
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  public object Node : Adapter<FavoriteActivityItemsPerItemsQuery.Node> {
    /**
     * Indices 0 to 7 map one to one onto the when branches in fromJson, so inserting a name here
     * shifts every later branch.
     */
    public val FIELD_NAMES: List<String> = listOf("objectId", "layer1", "layer2", "layer3", "layer4",
        "layer5", "updatedAt", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteActivityItemsPerItemsQuery.Node {
      var objectId: String? = null
      var layer1: FavoriteActivityItemsPerItemsQuery.Layer1? = null
      var layer2: FavoriteActivityItemsPerItemsQuery.Layer2? = null
      var layer3: FavoriteActivityItemsPerItemsQuery.Layer3? = null
      var layer4: FavoriteActivityItemsPerItemsQuery.Layer4? = null
      var layer5: FavoriteActivityItemsPerItemsQuery.Layer5? = null
      var updatedAt: Date? = null
      var type: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // objectId is read with the non-null StringAdapter, unlike type, which goes through
          // NullableStringAdapter and accepts JSON null.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> layer1 = Layer1.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> layer2 = Layer2.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> layer3 = Layer3.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> layer4 = Layer4.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> layer5 = Layer5.obj().nullable().fromJson(reader, customScalarAdapters)
          // updatedAt is a custom scalar. Its adapter is looked up in customScalarAdapters by the
          // schema type com.fensalix.app.type.Date, so the JSON form of the date depends on the
          // adapter registered there.
          6 -> updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader,
              customScalarAdapters)
          7 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only objectId and updatedAt are enforced. The five layers and type stay null when their
      // keys are absent.
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      if (updatedAt == null) {
        missingField(reader, "updatedAt")
      }
      return FavoriteActivityItemsPerItemsQuery.Node(
        objectId = objectId, 
        layer1 = layer1, 
        layer2 = layer2, 
        layer3 = layer3, 
        layer4 = layer4, 
        layer5 = layer5, 
        updatedAt = updatedAt, 
        type = type
      )
    }

    /**
     * Writes all eight keys in FIELD_NAMES order, emitting null for absent layers and type rather
     * than omitting those keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: FavoriteActivityItemsPerItemsQuery.Node) {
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
      writer.name("updatedAt")
      // Uses the same customScalarAdapters lookup as fromJson, so reading and writing share one
      // Date adapter.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters,
          value.updatedAt)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Layer1 through Layer5 share one shape: a single required objectId, read with StringAdapter and
   * checked with missingField. They differ only in the model type they build.
   */
  public object Layer1 : Adapter<FavoriteActivityItemsPerItemsQuery.Layer1> {
    public val FIELD_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteActivityItemsPerItemsQuery.Layer1 {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The thrown error propagates out of the enclosing Node and Edge reads, so a layer object
      // without objectId stops the whole response from parsing.
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      return FavoriteActivityItemsPerItemsQuery.Layer1(
        objectId = objectId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: FavoriteActivityItemsPerItemsQuery.Layer1) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same single required objectId as Layer1, building Layer2.
   */
  public object Layer2 : Adapter<FavoriteActivityItemsPerItemsQuery.Layer2> {
    public val FIELD_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteActivityItemsPerItemsQuery.Layer2 {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      return FavoriteActivityItemsPerItemsQuery.Layer2(
        objectId = objectId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: FavoriteActivityItemsPerItemsQuery.Layer2) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Identical reading and writing logic, producing Layer3.
   */
  public object Layer3 : Adapter<FavoriteActivityItemsPerItemsQuery.Layer3> {
    public val FIELD_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteActivityItemsPerItemsQuery.Layer3 {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      return FavoriteActivityItemsPerItemsQuery.Layer3(
        objectId = objectId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: FavoriteActivityItemsPerItemsQuery.Layer3) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same pattern again for Layer4. The field list and the missingField check must stay in step if
   * fields are added.
   */
  public object Layer4 : Adapter<FavoriteActivityItemsPerItemsQuery.Layer4> {
    public val FIELD_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteActivityItemsPerItemsQuery.Layer4 {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      return FavoriteActivityItemsPerItemsQuery.Layer4(
        objectId = objectId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: FavoriteActivityItemsPerItemsQuery.Layer4) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Last of the layer adapters, building Layer5 with the same required objectId.
   */
  public object Layer5 : Adapter<FavoriteActivityItemsPerItemsQuery.Layer5> {
    public val FIELD_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteActivityItemsPerItemsQuery.Layer5 {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      return FavoriteActivityItemsPerItemsQuery.Layer5(
        objectId = objectId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: FavoriteActivityItemsPerItemsQuery.Layer5) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }
}
