/*
 * Converts the JSON response of the group search into GroupSearchQuery models and back, through
 * the chain Data, SearchGroups, Edge and Node. Each fromJson reads its object's fields by their
 * position in a name list and builds the model once the object ends. Node also rewinds so that
 * GroupFragmentImpl_ResponseAdapter can read the group's own fields from the same object. Only
 * searchGroups and each node's __typename are required; edges, each edge and each node may be
 * null.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.GroupSearchQuery
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter

object GroupSearchQuery_ResponseAdapter {
  object Data : Adapter<GroupSearchQuery.Data> {
    val SEARCHGROUPS_FIELD_NAMES = listOf<String>(
        "searchGroups"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupSearchQuery.Data {
      var searchGroups: GroupSearchQuery.SearchGroups? = null

      while (true) {
        when (reader.selectName(SEARCHGROUPS_FIELD_NAMES)) {
          0 -> searchGroups =
              SearchGroups.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without searchGroups fails through missingField instead of producing a Data
      // with a null field.
      return GroupSearchQuery.Data(
        searchGroups = searchGroups ?: missingField(reader, "searchGroups")
      )
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupSearchQuery.Data
    ) {
      writer.name("searchGroups")
      SearchGroups.obj(false).toJson(writer, customScalarAdapters, value.searchGroups)
    }
  }

  object SearchGroups : Adapter<GroupSearchQuery.SearchGroups> {
    val SEARCHGROUPS_FIELD_NAMES = listOf<String>(
        "edges"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupSearchQuery.SearchGroups {
      var edges: List<GroupSearchQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(SEARCHGROUPS_FIELD_NAMES)) {
          // edges may be null or may contain null entries. Unlike the members search, this level
          // has no page info to read.
          0 -> edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing edges key gives SearchGroups(edges = null) rather than an error.
      return GroupSearchQuery.SearchGroups(
        edges = edges
      )
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupSearchQuery.SearchGroups
    ) {
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<GroupSearchQuery.Edge> {
    val GROUPEDGE_FIELD_NAMES = listOf<String>(
        "node"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupSearchQuery.Edge {
      var node: GroupSearchQuery.Node? = null

      while (true) {
        when (reader.selectName(GROUPEDGE_FIELD_NAMES)) {
          // Node is wrapped with obj(true) because Node.fromJson calls reader.rewind and needs a
          // buffered object. nullable sits outside that wrapper, so a JSON null node returns null
          // before any buffering.
          0 -> node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GroupSearchQuery.Edge(
        node = node
      )
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupSearchQuery.Edge
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<GroupSearchQuery.Node> {
    val GROUPNODE_FIELD_NAMES = listOf<String>(
        "__typename"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupSearchQuery.Node {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(GROUPNODE_FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // The rewound reader lets the fragment adapter read the group's fields from the start of the
      // same object, while __typename comes from the first pass.
      val groupFragment = GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is required, so a node without it fails even when the fragment fields were
      // read.
      return GroupSearchQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        groupFragment = groupFragment
      )
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupSearchQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called directly rather than through obj, so the fragment's fields are written into the
      // same object right after __typename.
      GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, customScalarAdapters,
          value.groupFragment)
    }
  }
}
