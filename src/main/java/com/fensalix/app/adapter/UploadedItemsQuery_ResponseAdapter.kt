/*
 * Converts the paginated uploaded-items query response into UploadedItemsQuery models and back.
 * Data reads items, and Items reads pageInfo plus an optional list of optional edges. Each Edge
 * reads a cursor and an optional node. Node reads __typename, then rewinds so the ItemFragment
 * adapter can read the whole node. PageInfo carries only a nullable endCursor. Nodes are wrapped
 * in obj(true) so their objects are buffered and can be rewound, while the other objects are
 * streamed with obj(false).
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
import com.fensalix.app.UploadedItemsQuery
import com.fensalix.app.fragment.ItemFragment
import com.fensalix.app.fragment.ItemFragmentImpl_ResponseAdapter

object UploadedItemsQuery_ResponseAdapter {
  object Data : Adapter<UploadedItemsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadedItemsQuery.Data {
      var _items: UploadedItemsQuery.Items? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = Items.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If items is missing, missingField throws, so a Data never holds a null items.
      return UploadedItemsQuery.Data(
        items = _items ?: missingField(reader, "items")
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadedItemsQuery.Data) {
      writer.name("items")
      Items.obj(false).toJson(writer, customScalarAdapters, value.items)
    }
    val RESPONSE_NAMES: List<String> = listOf("items")
  }

  object Edge : Adapter<UploadedItemsQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadedItemsQuery.Edge {
      var _cursor: String? = null
      var _node: UploadedItemsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node for its rewind, and nullable() turns a JSON null node into
          // null instead of an error.
          1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // cursor is required per edge while node may be null, so {"cursor":"c1","node":null} yields
      // Edge(cursor = "c1", node = null).
      return UploadedItemsQuery.Edge(
        cursor = _cursor ?: missingField(reader, "cursor"),
        node = _node
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadedItemsQuery.Edge) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      // A null node is written as JSON null through the same buffered nullable wrapper used for
      // reading.
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
    val RESPONSE_NAMES: List<String> = listOf("cursor", "node")
  }

  object Items : Adapter<UploadedItemsQuery.Items> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadedItemsQuery.Items {
      var _pageInfo: UploadedItemsQuery.PageInfo? = null
      var _edges: List<UploadedItemsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
          // The wrappers apply from the inside out: an edge object, an edge that may be null, an
          // array of those, and an array that may itself be null. For example, [{...}, null] gives
          // a two-element list whose second entry is null, and a JSON null gives _edges = null.
          1 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only pageInfo is required here, and edges stays null when the field is absent or null.
      return UploadedItemsQuery.Items(
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
        edges = _edges
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadedItemsQuery.Items) {
      writer.name("pageInfo")
      PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      // Edges are written through the same wrapper chain used for reading, so null entries and a
      // null list come out as JSON null.
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")
  }

  object Node : Adapter<UploadedItemsQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadedItemsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      // ItemFragment's adapter reads every field of the node, so a required fragment field that is
      // missing throws there, before the __typename check below.
      val itemFragment: ItemFragment = ItemFragmentImpl_ResponseAdapter.ItemFragment.fromJson(reader, customScalarAdapters)
      return UploadedItemsQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        itemFragment = itemFragment
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadedItemsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The item fragment's fields are written into the same node object right after __typename.
      ItemFragmentImpl_ResponseAdapter.ItemFragment.toJson(writer, customScalarAdapters, value.itemFragment)
    }
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object PageInfo : Adapter<UploadedItemsQuery.PageInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadedItemsQuery.PageInfo {
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null endCursor, and both a null value and an
          // absent field leave _endCursor null.
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There are no required fields, so a PageInfo is built even from an empty object.
      return UploadedItemsQuery.PageInfo(
        endCursor = _endCursor
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadedItemsQuery.PageInfo) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
    val RESPONSE_NAMES: List<String> = listOf("endCursor")
  }
}
