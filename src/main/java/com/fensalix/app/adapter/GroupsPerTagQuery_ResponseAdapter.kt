/*
 * Converts the JSON response of GroupsPerTagQuery to and from Kotlin data classes using Apollo
 * adapters. Data reads the groups object, and Groups reads its edges list and pageInfo. Edge reads
 * a cursor and an optional node, and Node reads __typename, then rewinds to decode the same object
 * as a GroupFragment. Fields may arrive in any order; a required field that is missing makes
 * missingField throw. toJson writes every field back in a fixed order.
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
import com.fensalix.app.GroupsPerTagQuery
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter.GroupFragment

public object GroupsPerTagQuery_ResponseAdapter {
  public object Data : Adapter<GroupsPerTagQuery.Data> {
    /**
     * The index that selectName returns picks a when branch, so this list and the branches must
     * stay in the same order.
     */
    public val rootFieldNames: List<String> = listOf("groups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsPerTagQuery.Data {
      var _groups: GroupsPerTagQuery.Groups? = null
      while (true)  {
        when (reader.selectName(rootFieldNames)) {
          // groups is read as an unbuffered object; if the key never appears, the missingField
          // call below throws.
          0 -> _groups = Groups.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GroupsPerTagQuery.Data(
        groups = _groups ?: missingField(reader, "groups")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsPerTagQuery.Data
    ) {
      writer.name("groups")
      Groups.obj(false).toJson(writer, customScalarAdapters, value.groups)
    }
  }

  public object Edge : Adapter<GroupsPerTagQuery.Edge> {
    public val edgeFieldNames: List<String> = listOf("node", "cursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsPerTagQuery.Edge {
      var _node: GroupsPerTagQuery.Node? = null
      var _cursor: String? = null
      while (true)  {
        when (reader.selectName(edgeFieldNames)) {
          // The node uses obj(true) because Node.fromJson rewinds the object to read the group
          // fragment, and a rewind needs the object buffered.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A null or absent node is kept as null, but a missing cursor throws.
      return GroupsPerTagQuery.Edge(
        node = _node,
        cursor = _cursor ?: missingField(reader, "cursor")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsPerTagQuery.Edge
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }
  }

  public object Groups : Adapter<GroupsPerTagQuery.Groups> {
    public val groupsFieldNames: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsPerTagQuery.Groups {
      var _edges: List<GroupsPerTagQuery.Edge?>? = null
      var _pageInfo: GroupsPerTagQuery.PageInfo? = null
      while (true)  {
        when (reader.selectName(groupsFieldNames)) {
          // The outer nullable lets edges itself be null, list reads the array, and the inner
          // nullable lets each element be null.
          0 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // pageInfo is required, while edges stays null when its key is absent.
      return GroupsPerTagQuery.Groups(
        edges = _edges,
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsPerTagQuery.Groups
    ) {
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  public object Node : Adapter<GroupsPerTagQuery.Node> {
    /**
     * Only __typename is taken on the first pass over the node; the fragment fields come on the
     * second pass.
     */
    public val nodeFieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsPerTagQuery.Node {
      var _typename: String? = null
      while (true)  {
        when (reader.selectName(nodeFieldNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object, so go back to its start
      reader.rewind()
      // After the rewind, GroupFragment.fromJson starts again at the node's first key and reads
      // the fragment's own fields.
      val __groupFragment = GroupFragment.fromJson(reader, customScalarAdapters)
      // The typename from the first pass is still required; if it is absent, missingField throws
      // even though the fragment parsed.
      return GroupsPerTagQuery.Node(
        __typename = _typename ?: missingField(reader, "__typename"),
        groupFragment = __groupFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsPerTagQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment is written straight after __typename without a name of its own, so both share
      // one JSON object.
      GroupFragment.toJson(writer, customScalarAdapters, value.groupFragment)
    }
  }

  public object PageInfo : Adapter<GroupsPerTagQuery.PageInfo> {
    /**
     * This query's page info has only endCursor, which may be null or absent without error.
     */
    public val pageInfoFieldNames: List<String> = listOf("endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsPerTagQuery.PageInfo {
      var _endCursor: String? = null
      while (true)  {
        when (reader.selectName(pageInfoFieldNames)) {
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GroupsPerTagQuery.PageInfo(
        endCursor = _endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsPerTagQuery.PageInfo
    ) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
