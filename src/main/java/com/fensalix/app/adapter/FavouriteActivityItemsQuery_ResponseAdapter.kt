/*
 * Converts the JSON response of FavouriteActivityItemsQuery into its Kotlin data classes and back,
 * with one adapter object per nested selection. Reading starts at Data, which hands the
 * activityItems object to ActivityItems. ActivityItems hands each element of the edges array to
 * Edge, and Edge hands node to Node. Node delegates the five layer objects to Layer1 through
 * Layer5, and it reads updatedAt through a Date adapter looked up in the CustomScalarAdapters that
 * every call passes down. Each fromJson collects fields into local nullables until selectName
 * yields an index outside its key list, then calls missingField for any required field still
 * unset. Each toJson writes the same fields in key-list order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.FavouriteActivityItemsQuery
import java.util.Date

public object FavouriteActivityItemsQuery_ResponseAdapter {
  public object Data : Adapter<FavouriteActivityItemsQuery.Data> {
    /**
     * Order matters: selectName returns a position in this list, and the when branches below match
     * on those positions.
     */
    public val DATA_KEYS: List<String> = listOf(
        "activityItems"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavouriteActivityItemsQuery.Data {
      // Stays null until the key is read; if the key appears twice, the later value overwrites the
      // earlier one.
      var _activityItems: FavouriteActivityItemsQuery.ActivityItems? = null
      while (true) {
        // Any result other than 0 ends the loop, so parsing relies on selectName reporting the end
        // of the object with an index outside this list.
        when (reader.selectName(DATA_KEYS)) {
          // obj(false) makes the nested adapter handle entering and leaving the activityItems JSON
          // object around its own field loop; it is not wrapped in nullable(), matching the
          // required-field check below.
          0 -> _activityItems = ActivityItems.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so after this check the compiler smart-casts _activityItems
      // to non-null for the constructor; an absent key fails the whole parse rather than producing
      // a partial Data.
      if (_activityItems == null) {
        missingField(reader, "activityItems")
      }
      return FavouriteActivityItemsQuery.Data(
          activityItems = _activityItems
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavouriteActivityItemsQuery.Data,
    ) {
      // Writes only the name and value; the enclosing object's braces come from whoever invokes
      // this adapter.
      writer.name("activityItems")
      ActivityItems.obj(false).toJson(writer, customScalarAdapters, value.activityItems)
    }
  }

  public object ActivityItems : Adapter<FavouriteActivityItemsQuery.ActivityItems> {
    public val ACTIVITY_ITEMS_KEYS: List<String> = listOf(
        "count",
        "edges"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavouriteActivityItemsQuery.ActivityItems {
      // count is required and edges optional: only count is checked after the loop.
      var _count: Int? = null
      var _edges: List<FavouriteActivityItemsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(ACTIVITY_ITEMS_KEYS)) {
          0 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          // Read the chain from the outside in: the field may be null, otherwise it is an array
          // whose elements may each be null or an Edge object. For example [null, {"node": null}]
          // yields a two-element list holding null and Edge(node = null).
          1 -> _edges =
              Edge.obj(false).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      if (_count == null) {
        missingField(reader, "count")
      }
      return FavouriteActivityItemsQuery.ActivityItems(
          count = _count,
          edges = _edges
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavouriteActivityItemsQuery.ActivityItems,
    ) {
      writer.name("count")
      // IntAdapter takes a non-null Int, so count is always written as a number, never as null.
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("edges")
      // Mirrors the read chain, so a null list or null elements are written back as JSON null.
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  public object Edge : Adapter<FavouriteActivityItemsQuery.Edge> {
    public val EDGE_KEYS: List<String> = listOf(
        "node"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavouriteActivityItemsQuery.Edge {
      // Edge has no required field: a missing node key and an explicit null both leave node null,
      // and no missingField check follows.
      var _node: FavouriteActivityItemsQuery.Node? = null
      while (true) {
        when (reader.selectName(EDGE_KEYS)) {
          0 -> _node =
              Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavouriteActivityItemsQuery.Edge(
          node = _node
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavouriteActivityItemsQuery.Edge,
    ) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<FavouriteActivityItemsQuery.Node> {
    /**
     * Positions 0 to 6 line up with the when branches in fromJson; inserting a key without
     * shifting those branches would route values to the wrong field.
     */
    public val NODE_KEYS: List<String> = listOf(
        "objectId",
        "layer1",
        "layer2",
        "layer3",
        "layer4",
        "layer5",
        "updatedAt"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavouriteActivityItemsQuery.Node {
      var _objectId: String? = null
      // The five layer fields are optional; only objectId and updatedAt are checked after the
      // loop.
      var _layer1: FavouriteActivityItemsQuery.Layer1? = null
      var _layer2: FavouriteActivityItemsQuery.Layer2? = null
      var _layer3: FavouriteActivityItemsQuery.Layer3? = null
      var _layer4: FavouriteActivityItemsQuery.Layer4? = null
      var _layer5: FavouriteActivityItemsQuery.Layer5? = null
      var _updatedAt: Date? = null
      while (true) {
        when (reader.selectName(NODE_KEYS)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _layer1 =
              Layer1.obj(false).nullable().fromJson(reader, customScalarAdapters)
          2 -> _layer2 =
              Layer2.obj(false).nullable().fromJson(reader, customScalarAdapters)
          3 -> _layer3 =
              Layer3.obj(false).nullable().fromJson(reader, customScalarAdapters)
          4 -> _layer4 =
              Layer4.obj(false).nullable().fromJson(reader, customScalarAdapters)
          5 -> _layer5 =
              Layer5.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // updatedAt is a custom scalar whose adapter is fetched from customScalarAdapters by its
          // generated type. That type is fully qualified because java.util.Date is imported under
          // the same simple name.
          6 -> _updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      if (_objectId == null) {
        missingField(reader, "objectId")
      }
      if (_updatedAt == null) {
        missingField(reader, "updatedAt")
      }
      return FavouriteActivityItemsQuery.Node(
          objectId = _objectId,
          layer1 = _layer1,
          layer2 = _layer2,
          layer3 = _layer3,
          layer4 = _layer4,
          layer5 = _layer5,
          updatedAt = _updatedAt
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavouriteActivityItemsQuery.Node,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("layer1")
      Layer1.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer1)
      writer.name("layer2")
      Layer2.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer2)
      writer.name("layer3")
      Layer3.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer3)
      writer.name("layer4")
      Layer4.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer4)
      writer.name("layer5")
      Layer5.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer5)
      writer.name("updatedAt")
      // Uses the same registered scalar adapter as reading, so dates are written in whatever form
      // that adapter produces.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters,
          value.updatedAt)
    }
  }

  /**
   * Layer1 through Layer5 share this shape: one required objectId string, read and written alike.
   */
  public object Layer1 : Adapter<FavouriteActivityItemsQuery.Layer1> {
    public val LAYER1_KEYS: List<String> = listOf(
        "objectId"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavouriteActivityItemsQuery.Layer1 {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(LAYER1_KEYS)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A layer object that is present but lacks objectId fails the parse, while a layer that is
      // null or absent is accepted by the nullable wrapper in Node.
      if (_objectId == null) {
        missingField(reader, "objectId")
      }
      return FavouriteActivityItemsQuery.Layer1(
          objectId = _objectId
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavouriteActivityItemsQuery.Layer1,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same contract as Layer1; it is a separate object because it builds
   * FavouriteActivityItemsQuery.Layer2.
   */
  public object Layer2 : Adapter<FavouriteActivityItemsQuery.Layer2> {
    public val LAYER2_KEYS: List<String> = listOf(
        "objectId"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavouriteActivityItemsQuery.Layer2 {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(LAYER2_KEYS)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_objectId == null) {
        missingField(reader, "objectId")
      }
      return FavouriteActivityItemsQuery.Layer2(
          objectId = _objectId
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavouriteActivityItemsQuery.Layer2,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same contract as Layer1; it builds FavouriteActivityItemsQuery.Layer3.
   */
  public object Layer3 : Adapter<FavouriteActivityItemsQuery.Layer3> {
    public val LAYER3_KEYS: List<String> = listOf(
        "objectId"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavouriteActivityItemsQuery.Layer3 {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(LAYER3_KEYS)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_objectId == null) {
        missingField(reader, "objectId")
      }
      return FavouriteActivityItemsQuery.Layer3(
          objectId = _objectId
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavouriteActivityItemsQuery.Layer3,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same contract as Layer1; it builds FavouriteActivityItemsQuery.Layer4.
   */
  public object Layer4 : Adapter<FavouriteActivityItemsQuery.Layer4> {
    public val LAYER4_KEYS: List<String> = listOf(
        "objectId"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavouriteActivityItemsQuery.Layer4 {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(LAYER4_KEYS)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_objectId == null) {
        missingField(reader, "objectId")
      }
      return FavouriteActivityItemsQuery.Layer4(
          objectId = _objectId
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavouriteActivityItemsQuery.Layer4,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same contract as Layer1; it builds FavouriteActivityItemsQuery.Layer5, the last adapter
   * reached from Node.
   */
  public object Layer5 : Adapter<FavouriteActivityItemsQuery.Layer5> {
    public val LAYER5_KEYS: List<String> = listOf(
        "objectId"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavouriteActivityItemsQuery.Layer5 {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(LAYER5_KEYS)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_objectId == null) {
        missingField(reader, "objectId")
      }
      return FavouriteActivityItemsQuery.Layer5(
          objectId = _objectId
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavouriteActivityItemsQuery.Layer5,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }
}
