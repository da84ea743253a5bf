/*
 * Converts the FavoriteItemDetailsQuery response between JSON and its Kotlin model, with one
 * adapter object per nested selection. The path runs from Data to activityItems, then pageInfo and
 * a list of edges, then each edge's optional node, and from a node to five optional layer objects.
 * Each fromJson gathers fields into local nullable variables in whatever order they arrive, then
 * builds the model, failing through missingField when a required field is absent. The layer
 * adapters read __typename, rewind and pass the same object to a fragment adapter, so they must be
 * called through obj(true).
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
import com.fensalix.app.FavoriteItemDetailsQuery
import com.fensalix.app.fragment.Layer1FragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.Layer2FragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.Layer3FragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.Layer4FragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.Layer5FragmentImpl_ResponseAdapter
import java.util.Date

object FavoriteItemDetailsQuery_ResponseAdapter {

  object Data : Adapter<FavoriteItemDetailsQuery.Data> {
    /**
     * The position in this list is the index selectName returns, so the when branches below depend
     * on this order and must change with it.
     */
    val fieldNames: List<String> = listOf("activityItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteItemDetailsQuery.Data {
      var _activityItems: FavoriteItemDetailsQuery.ActivityItems? = null
      // The else branch ends the loop once selectName yields no index from fieldNames.
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> _activityItems = ActivityItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // activityItems is non-null in the model, so a response without it fails here instead of
      // yielding a partial Data.
      return FavoriteItemDetailsQuery.Data(
        activityItems = _activityItems ?: missingField(reader, "activityItems")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteItemDetailsQuery.Data) {
      writer.name("activityItems")
      // Only names and values are written; the enclosing braces of this nested object come from
      // the obj() wrapper.
      ActivityItems.obj().toJson(writer, customScalarAdapters, value.activityItems)
    }
  }

  object ActivityItems : Adapter<FavoriteItemDetailsQuery.ActivityItems> {
    /**
     * Index 0 selects pageInfo and index 1 selects edges in the branches below.
     */
    val fieldNames: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteItemDetailsQuery.ActivityItems {
      var _pageInfo: FavoriteItemDetailsQuery.PageInfo? = null
      var _edges: List<FavoriteItemDetailsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // The wrappers apply inside-out: obj reads each edge object, nullable turns a JSON null
          // element into a null entry, list reads the array, and the outer nullable accepts a null
          // array. For example, [{"node":null}, null] gives a two-entry list whose second entry is
          // null.
          1 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // pageInfo is required, while edges stays null when it is absent or null.
      return FavoriteItemDetailsQuery.ActivityItems(
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteItemDetailsQuery.ActivityItems) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<FavoriteItemDetailsQuery.PageInfo> {
    val fieldNames: List<String> = listOf("startCursor", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteItemDetailsQuery.PageInfo {
      var _startCursor: String? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          // Both cursors are optional, so an absent or null cursor leaves its variable null and
          // triggers no missingField check.
          0 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteItemDetailsQuery.PageInfo(
        startCursor = _startCursor,
        endCursor = _endCursor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteItemDetailsQuery.PageInfo) {
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  object Edge : Adapter<FavoriteItemDetailsQuery.Edge> {
    val fieldNames: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteItemDetailsQuery.Edge {
      var _node: FavoriteItemDetailsQuery.Node? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          // A null or absent node gives an Edge whose node is null.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteItemDetailsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteItemDetailsQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<FavoriteItemDetailsQuery.Node> {
    /**
     * The indices 0 to 7 follow this list, so "layer3" at index 5 lands in branch 5.
     */
    val fieldNames: List<String> = listOf("objectId", "updatedAt", "type", "layer1", "layer2", "layer3", "layer4", "layer5")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteItemDetailsQuery.Node {
      var _objectId: String? = null
      var _updatedAt: Date? = null
      var _type: String? = null
      var _layer1: FavoriteItemDetailsQuery.Layer1? = null
      var _layer2: FavoriteItemDetailsQuery.Layer2? = null
      var _layer3: FavoriteItemDetailsQuery.Layer3? = null
      var _layer4: FavoriteItemDetailsQuery.Layer4? = null
      var _layer5: FavoriteItemDetailsQuery.Layer5? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // The Date scalar goes through whatever adapter customScalarAdapters holds for
          // com.fensalix.app.type.Date.type; none is chosen here.
          1 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          2 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole layer object so that the Layer adapter can rewind and read
          // it again. nullable maps a JSON null layer to a null field.
          3 -> _layer1 = Layer1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _layer2 = Layer2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _layer3 = Layer3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> _layer4 = Layer4.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> _layer5 = Layer5.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // objectId and updatedAt are the only required Node fields. type and the five layers stay
      // null when absent.
      return FavoriteItemDetailsQuery.Node(
        objectId = _objectId ?: missingField(reader, "objectId"),
        updatedAt = _updatedAt ?: missingField(reader, "updatedAt"),
        type = _type,
        layer1 = _layer1,
        layer2 = _layer2,
        layer3 = _layer3,
        layer4 = _layer4,
        layer5 = _layer5
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteItemDetailsQuery.Node) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("updatedAt")
      // The same registered Date adapter as on the read path is used, so writing uses the same
      // Date conversion as reading.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("layer1")
      // A null layer is still written under its name, as a JSON null value.
      Layer1.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer1)
      writer.name("layer2")
      Layer2.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer2)
      writer.name("layer3")
      Layer3.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer3)
      writer.name("layer4")
      Layer4.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer4)
      writer.name("layer5")
      Layer5.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer5)
    }
  }

  /**
   * Reads one layer object twice: first for its __typename, then in full for Layer1Fragment.
   */
  object Layer1 : Adapter<FavoriteItemDetailsQuery.Layer1> {
    val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteItemDetailsQuery.Layer1 {
      var __typename: String? = null
      while (true) {
        // Only __typename is picked out here; the layer's other fields are left for the fragment
        // adapter.
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has already consumed the object's names, so rewind returns the buffered reader to
      // the object's start and the fragment sees every field again. Without obj(true) at the call
      // site, there would be no buffer to rewind.
      reader.rewind()
      val _layer1Fragment = Layer1FragmentImpl_ResponseAdapter.Layer1Fragment.fromJson(reader, customScalarAdapters)
      return FavoriteItemDetailsQuery.Layer1(
        __typename = __typename ?: missingField(reader, "__typename"),
        layer1Fragment = _layer1Fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteItemDetailsQuery.Layer1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own fields into the same object, after __typename, without opening
      // a new object.
      Layer1FragmentImpl_ResponseAdapter.Layer1Fragment.toJson(writer, customScalarAdapters, value.layer1Fragment)
    }
  }

  /**
   * Follows Layer1's pattern: the __typename is read first, then the buffered object is rewound
   * for Layer2Fragment.
   */
  object Layer2 : Adapter<FavoriteItemDetailsQuery.Layer2> {
    val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteItemDetailsQuery.Layer2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This needs the buffer from the obj(true) wrapper used in Node.
      reader.rewind()
      val _layer2Fragment = Layer2FragmentImpl_ResponseAdapter.Layer2Fragment.fromJson(reader, customScalarAdapters)
      return FavoriteItemDetailsQuery.Layer2(
        __typename = __typename ?: missingField(reader, "__typename"),
        layer2Fragment = _layer2Fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteItemDetailsQuery.Layer2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Layer2Fragment's fields are appended to the object that already holds __typename.
      Layer2FragmentImpl_ResponseAdapter.Layer2Fragment.toJson(writer, customScalarAdapters, value.layer2Fragment)
    }
  }

  /**
   * Follows Layer1's pattern, with Layer3Fragment reading the rewound object.
   */
  object Layer3 : Adapter<FavoriteItemDetailsQuery.Layer3> {
    val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteItemDetailsQuery.Layer3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets Layer3Fragment read from the object's start.
      reader.rewind()
      val _layer3Fragment = Layer3FragmentImpl_ResponseAdapter.Layer3Fragment.fromJson(reader, customScalarAdapters)
      return FavoriteItemDetailsQuery.Layer3(
        __typename = __typename ?: missingField(reader, "__typename"),
        layer3Fragment = _layer3Fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteItemDetailsQuery.Layer3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Layer3Fragment's fields go into the same object as __typename.
      Layer3FragmentImpl_ResponseAdapter.Layer3Fragment.toJson(writer, customScalarAdapters, value.layer3Fragment)
    }
  }

  /**
   * Follows Layer1's pattern, with Layer4Fragment reading the rewound object.
   */
  object Layer4 : Adapter<FavoriteItemDetailsQuery.Layer4> {
    val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteItemDetailsQuery.Layer4 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets Layer4Fragment read from the object's start.
      reader.rewind()
      val _layer4Fragment = Layer4FragmentImpl_ResponseAdapter.Layer4Fragment.fromJson(reader, customScalarAdapters)
      return FavoriteItemDetailsQuery.Layer4(
        __typename = __typename ?: missingField(reader, "__typename"),
        layer4Fragment = _layer4Fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteItemDetailsQuery.Layer4) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Layer4Fragment's fields go into the same object as __typename.
      Layer4FragmentImpl_ResponseAdapter.Layer4Fragment.toJson(writer, customScalarAdapters, value.layer4Fragment)
    }
  }

  /**
   * Follows Layer1's pattern, with Layer5Fragment reading the rewound object.
   */
  object Layer5 : Adapter<FavoriteItemDetailsQuery.Layer5> {
    val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteItemDetailsQuery.Layer5 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets Layer5Fragment read from the object's start.
      reader.rewind()
      val _layer5Fragment = Layer5FragmentImpl_ResponseAdapter.Layer5Fragment.fromJson(reader, customScalarAdapters)
      // A missing __typename fails here after the fragment read has completed.
      return FavoriteItemDetailsQuery.Layer5(
        __typename = __typename ?: missingField(reader, "__typename"),
        layer5Fragment = _layer5Fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteItemDetailsQuery.Layer5) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Layer5Fragment's fields go into the same object as __typename.
      Layer5FragmentImpl_ResponseAdapter.Layer5Fragment.toJson(writer, customScalarAdapters, value.layer5Fragment)
    }
  }
}
