/*
 * Converts the JSON response of the group-members search into GroupMembersSearchQuery models and
 * back. Data holds searchGroupMembers, which holds a list of Edge entries and a PageInfo. Each
 * Edge holds a Node, and each Node holds a User whose remaining fields are read by
 * UserFragmentImpl_ResponseAdapter. Every fromJson walks its object with selectName against its
 * own name list and keeps each field in a local, so keys may arrive in any order; it builds the
 * model once the loop ends. Every toJson writes the fields back in list order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.GroupMembersSearchQuery
import com.fensalix.app.fragment.UserFragmentImpl_ResponseAdapter

object GroupMembersSearchQuery_ResponseAdapter {
  object Data : Adapter<GroupMembersSearchQuery.Data> {
    /**
     * selectName returns a position in this list, so the branches of the when below must follow
     * the same order as these names.
     */
    val SEARCHGROUPMEMBERS_FIELD_NAMES = listOf<String>(
        "searchGroupMembers"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupMembersSearchQuery.Data {
      var searchGroupMembers: GroupMembersSearchQuery.SearchGroupMembers? = null

      // The loop ends when selectName yields no listed index. A key repeated in the JSON simply
      // overwrites the value read earlier.
      while (true) {
        when (reader.selectName(SEARCHGROUPMEMBERS_FIELD_NAMES)) {
          // obj(false) wraps the adapter so it enters and leaves the nested JSON object without
          // buffering, because SearchGroupMembers reads its fields in one forward pass and never
          // rewinds.
          0 -> searchGroupMembers =
              SearchGroupMembers.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing searchGroupMembers is never stored as null. missingField receives the reader and
      // the field name instead.
      return GroupMembersSearchQuery.Data(
        searchGroupMembers = searchGroupMembers ?: missingField(reader, "searchGroupMembers")
      )
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupMembersSearchQuery.Data
    ) {
      writer.name("searchGroupMembers")
      SearchGroupMembers.obj(false).toJson(writer, customScalarAdapters,
          value.searchGroupMembers)
    }
  }

  object SearchGroupMembers : Adapter<GroupMembersSearchQuery.SearchGroupMembers> {
    val SEARCHGROUPMEMBERS_FIELD_NAMES = listOf<String>(
        "edges",
        "pageInfo"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupMembersSearchQuery.SearchGroupMembers {
      // Both locals start null, so after the loop a key that never appeared is still null and can
      // be checked below.
      var edges: List<GroupMembersSearchQuery.Edge?>? = null
      var pageInfo: GroupMembersSearchQuery.PageInfo? = null

      while (true) {
        when (reader.selectName(SEARCHGROUPMEMBERS_FIELD_NAMES)) {
          // Read from the outside in, the chain means: edges itself may be JSON null, otherwise it
          // is an array, and each element may be null. For [null, {"cursor":"c1"}] the result is a
          // two-element list whose first entry is null and whose second is Edge(node = null,
          // cursor = "c1").
          0 -> edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // edges may stay null when absent, but pageInfo goes through missingField like the other
      // required fields.
      return GroupMembersSearchQuery.SearchGroupMembers(
        edges = edges,
        pageInfo = pageInfo ?: missingField(reader, "pageInfo")
      )
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupMembersSearchQuery.SearchGroupMembers
    ) {
      writer.name("edges")
      // Writing uses the same chain, so a null edges value and null entries inside the list both
      // come out as JSON null.
      Edge.obj(false).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<GroupMembersSearchQuery.Edge> {
    val EDGE_FIELD_NAMES = listOf<String>(
        "node",
        "cursor"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupMembersSearchQuery.Edge {
      // node may legitimately stay null, while cursor must be present.
      var node: GroupMembersSearchQuery.Node? = null
      var cursor: String? = null

      while (true) {
        when (reader.selectName(EDGE_FIELD_NAMES)) {
          0 -> node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
          1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null node is accepted, but a missing cursor fails through missingField.
      return GroupMembersSearchQuery.Edge(
        node = node,
        cursor = cursor ?: missingField(reader, "cursor")
      )
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupMembersSearchQuery.Edge
    ) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }
  }

  object Node : Adapter<GroupMembersSearchQuery.Node> {
    val NODE_FIELD_NAMES = listOf<String>(
        "objectId",
        "user",
        "isOwner",
        "status"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupMembersSearchQuery.Node {
      var objectId: String? = null
      var user: GroupMembersSearchQuery.User? = null
      var isOwner: Boolean? = null
      var status: String? = null

      while (true) {
        when (reader.selectName(NODE_FIELD_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // User is wrapped with obj(true) so its object is buffered, because User.fromJson calls
          // reader.rewind to read the same fields a second time, and rewinding needs that buffered
          // copy.
          1 -> user = User.obj(true).fromJson(reader, customScalarAdapters)
          // isOwner and status use nullable adapters, so both a JSON null and an absent key leave
          // them null without an error.
          2 -> isOwner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // objectId and user are required, while isOwner and status pass through as null when absent.
      return GroupMembersSearchQuery.Node(
        objectId = objectId ?: missingField(reader, "objectId"),
        user = user ?: missingField(reader, "user"),
        isOwner = isOwner,
        status = status
      )
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupMembersSearchQuery.Node
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("user")
      // Writing uses the same buffered wrapper as reading, so both directions treat the user
      // object alike.
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
      writer.name("isOwner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOwner)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  object PageInfo : Adapter<GroupMembersSearchQuery.PageInfo> {
    val PAGEINFO_FIELD_NAMES = listOf<String>(
        "endCursor"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupMembersSearchQuery.PageInfo {
      var endCursor: String? = null

      while (true) {
        when (reader.selectName(PAGEINFO_FIELD_NAMES)) {
          0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // endCursor is optional, so both {"endCursor":null} and {} produce PageInfo(endCursor =
      // null).
      return GroupMembersSearchQuery.PageInfo(
        endCursor = endCursor
      )
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupMembersSearchQuery.PageInfo
    ) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  object User : Adapter<GroupMembersSearchQuery.User> {
    val USER_FIELD_NAMES = listOf<String>(
        "__typename"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupMembersSearchQuery.User {
      // Only __typename is collected in this first pass; the fragment adapter reads everything
      // else.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(USER_FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // After the rewind, the fragment adapter starts again at the top of the same object and
      // picks out its own fields. The result is that one JSON object fills both __typename and
      // userFragment in a single User.
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is still required even if the fragment read succeeded.
      return GroupMembersSearchQuery.User(
        __typename = __typename ?: missingField(reader, "__typename"),
        userFragment = userFragment
      )
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupMembersSearchQuery.User
    ) {
      // The fragment adapter is called directly rather than through obj, so its fields are written
      // into the same open object beside __typename instead of being nested.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }
}
