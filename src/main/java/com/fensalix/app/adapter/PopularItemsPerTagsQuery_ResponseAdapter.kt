/*
 * Converts the JSON response of PopularItemsPerTagsQuery into its model classes and back, with one
 * adapter object for each nesting level: Data, Items, PageInfo, Edge and Node. Each fromJson loops
 * over selectName with its own list of expected names, keeps matches in locals and builds the
 * model once the loop ends. Node is the only level that reads its object twice. It takes
 * __typename, then rewinds for the shared ItemFragment adapter, so Edge wraps it in a buffered
 * obj(true).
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
import com.fensalix.app.PopularItemsPerTagsQuery
import com.fensalix.app.fragment.ItemFragmentImpl_ResponseAdapter

object PopularItemsPerTagsQuery_ResponseAdapter {
  object Data : Adapter<PopularItemsPerTagsQuery.Data> {
    private val dataResponseNames = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PopularItemsPerTagsQuery.Data = reader.run {
      var _items: PopularItemsPerTagsQuery.Items? = null
      // The loop keeps reading while selectName returns a listed index. Any other result falls to
      // the else branch and ends reading this object's fields.
      while(true) {
        when (selectName(dataResponseNames)) {
          0 -> _items = Items.obj(false).fromJson(this, customScalarAdapters)
          else -> break
        }
      }
      // items is required. If the field never appeared, _items is still null and missingField
      // throws instead of building Data.
      return PopularItemsPerTagsQuery.Data(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PopularItemsPerTagsQuery.Data
    ) {
      writer.name("items")
      Items.obj(false).toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Items : Adapter<PopularItemsPerTagsQuery.Items> {
    private val itemsResponseNames = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PopularItemsPerTagsQuery.Items = reader.run {
      var _pageInfo: PopularItemsPerTagsQuery.PageInfo? = null
      var _edges: List<PopularItemsPerTagsQuery.Edge?>? = null
      while(true) {
        when (selectName(itemsResponseNames)) {
          0 -> _pageInfo = PageInfo.obj(false).fromJson(this, customScalarAdapters)
          // The chain reads from the inside out: each element is an Edge object that may be null,
          // and the whole list may be null too. For example, "edges": [{"node": null}, null]
          // yields [Edge(node = null), null], while "edges": null or an absent field leaves _edges
          // null.
          1 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(this,
              customScalarAdapters)
          else -> break
        }
      }
      return PopularItemsPerTagsQuery.Items(
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PopularItemsPerTagsQuery.Items
    ) {
      writer.name("pageInfo")
      PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<PopularItemsPerTagsQuery.Edge> {
    private val edgeResponseNames = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PopularItemsPerTagsQuery.Edge = reader.run {
      var _node: PopularItemsPerTagsQuery.Node? = null
      while(true) {
        when (selectName(edgeResponseNames)) {
          // obj(true) buffers the node object rather than streaming it, which Node.fromJson relies
          // on when it calls rewind(). nullable() lets "node": null produce an Edge with a null
          // node.
          0 -> _node = Node.obj(true).nullable().fromJson(this, customScalarAdapters)
          else -> break
        }
      }
      return PopularItemsPerTagsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PopularItemsPerTagsQuery.Edge
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<PopularItemsPerTagsQuery.Node> {
    private val nodeResponseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PopularItemsPerTagsQuery.Node = reader.run {
      var __typename: String? = null
      while(true) {
        when (selectName(nodeResponseNames)) {
          0 -> __typename = StringAdapter.fromJson(this, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      this.rewind()
      // Thanks to the rewind, the fragment adapter starts from the node object's first field;
      // without it the reader would already be past the last field.
      val _fragments = ItemFragmentImpl_ResponseAdapter.ItemFragment.fromJson(this, customScalarAdapters)
      return PopularItemsPerTagsQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        itemFragment = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PopularItemsPerTagsQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ItemFragmentImpl_ResponseAdapter.ItemFragment.toJson(writer, customScalarAdapters, value.itemFragment)
    }
  }

  object PageInfo : Adapter<PopularItemsPerTagsQuery.PageInfo> {
    private val pageInfoResponseNames = listOf("endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PopularItemsPerTagsQuery.PageInfo = reader.run {
      var _endCursor: String? = null
      while(true) {
        when (selectName(pageInfoResponseNames)) {
          // JSON null and a missing endCursor both leave _endCursor null, so PageInfo never fails
          // for lack of this field.
          0 -> _endCursor = NullableStringAdapter.fromJson(this, customScalarAdapters)
          else -> break
        }
      }
      return PopularItemsPerTagsQuery.PageInfo(
        endCursor = _endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PopularItemsPerTagsQuery.PageInfo
    ) {
      writer.name("endCursor")
      // A null cursor is still written, as "endCursor": null, rather than the name being left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.endCursor)
    }
  }
}
