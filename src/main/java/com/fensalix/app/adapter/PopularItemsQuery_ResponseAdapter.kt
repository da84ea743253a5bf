/*
 * Reads and writes the JSON response of PopularItemsQuery, descending Data → Items → PageInfo and
 * Edge → Node with one adapter object per level. Each parent reaches a child through obj(), which
 * opens and closes the child's JSON object, so the child handles only names and values. Reading
 * matches names through index lookups, while writing emits fields in a fixed order. Node hands the
 * fields it shares with ItemFragment to that fragment's adapter.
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
import com.fensalix.app.PopularItemsQuery
import com.fensalix.app.fragment.ItemFragmentImpl_ResponseAdapter

object PopularItemsQuery_ResponseAdapter {
  object Data : Adapter<PopularItemsQuery.Data> {
    /**
     * The when below maps selectName results to positions in this list, so reordering the list
     * changes which branch handles which field.
     */
    private val dataResponseNames = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PopularItemsQuery.Data = reader.run {
      var _items: PopularItemsQuery.Items? = null
      while(true) {
        when (selectName(dataResponseNames)) {
          0 -> _items = Items.obj(false).fromJson(this, customScalarAdapters)
          else -> break
        }
      }
      return PopularItemsQuery.Data(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PopularItemsQuery.Data
    ) {
      // Only the name and value are written here; the braces around the Items value come from the
      // obj(false) wrapper.
      writer.name("items")
      Items.obj(false).toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Items : Adapter<PopularItemsQuery.Items> {
    private val itemsResponseNames = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PopularItemsQuery.Items = reader.run {
      var _pageInfo: PopularItemsQuery.PageInfo? = null
      var _edges: List<PopularItemsQuery.Edge?>? = null
      while(true) {
        when (selectName(itemsResponseNames)) {
          0 -> _pageInfo = PageInfo.obj(false).fromJson(this, customScalarAdapters)
          1 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(this,
              customScalarAdapters)
          else -> break
        }
      }
      // If pageInfo never appears, building stops with missingField, while an absent edges field
      // simply stays null.
      return PopularItemsQuery.Items(
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PopularItemsQuery.Items
    ) {
      writer.name("pageInfo")
      PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("edges")
      // This mirrors the read chain: a null list is written as JSON null and each null entry as a
      // null element.
      Edge.obj(false).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<PopularItemsQuery.Edge> {
    private val edgeResponseNames = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PopularItemsQuery.Edge = reader.run {
      var _node: PopularItemsQuery.Node? = null
      while(true) {
        when (selectName(edgeResponseNames)) {
          // nullable() lets "node": null produce an Edge whose node is null instead of failing.
          0 -> _node = Node.obj(true).nullable().fromJson(this, customScalarAdapters)
          else -> break
        }
      }
      return PopularItemsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PopularItemsQuery.Edge
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<PopularItemsQuery.Node> {
    private val nodeResponseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PopularItemsQuery.Node = reader.run {
      // __typename is read with the non-null StringAdapter, so it expects a string value.
      var __typename: String? = null
      while(true) {
        when (selectName(nodeResponseNames)) {
          0 -> __typename = StringAdapter.fromJson(this, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      this.rewind()
      // Because of the rewind above, the fragment adapter starts from the first field of the node
      // object rather than after its last one.
      val _fragments = ItemFragmentImpl_ResponseAdapter.ItemFragment.fromJson(this, customScalarAdapters)
      // A node lacking __typename fails here even after the fragment read succeeded, since the
      // missingField check runs last.
      return PopularItemsQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        itemFragment = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PopularItemsQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields go into the same node object right after __typename, matching how fromJson
      // read both from one object.
      ItemFragmentImpl_ResponseAdapter.ItemFragment.toJson(writer, customScalarAdapters, value.itemFragment)
    }
  }

  object PageInfo : Adapter<PopularItemsQuery.PageInfo> {
    private val pageInfoResponseNames = listOf("endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PopularItemsQuery.PageInfo = reader.run {
      var _endCursor: String? = null
      while(true) {
        when (selectName(pageInfoResponseNames)) {
          // Both JSON null and a missing endCursor leave the cursor null, so PageInfo has no
          // required field.
          0 -> _endCursor = NullableStringAdapter.fromJson(this, customScalarAdapters)
          else -> break
        }
      }
      return PopularItemsQuery.PageInfo(
        endCursor = _endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PopularItemsQuery.PageInfo
    ) {
      writer.name("endCursor")
      // A null cursor is written out as "endCursor": null rather than the name being skipped.
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.endCursor)
    }
  }
}
