/*
 * Converts the JSON response of GroupsMembersQuery to and from its Kotlin data classes, with one
 * nested adapter object per response type. Reading starts at Data, which passes the groupMembers
 * object to GroupMembers. GroupMembers passes its edges list to Edge, each edge's node to Node,
 * and the node's user to User, which reads the same object again for UserFragment. Each fromJson
 * collects fields in any order into local variables and builds the class at the end. Each toJson
 * writes the fields back in a fixed order, while the obj wrapper supplies the object braces.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.GroupsMembersQuery
import com.fensalix.app.fragment.UserFragmentImpl_ResponseAdapter.UserFragment

public object GroupsMembersQuery_ResponseAdapter {
  public object Data : Adapter<GroupsMembersQuery.Data> {
    /**
     * selectName returns an index into this list that picks a when branch, so this list and the
     * branches must stay in the same order.
     */
    public val rootFieldNames: List<String> = listOf("groupMembers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsMembersQuery.Data {
      var _groupMembers: GroupsMembersQuery.GroupMembers? = null
      // The loop ends once selectName returns an index outside the list, so fields are taken in
      // whatever order the JSON has them, and a repeated field overwrites the earlier value.
      while (true)  {
        when (reader.selectName(rootFieldNames)) {
          0 -> _groupMembers = GroupMembers.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so it always throws; a response without groupMembers fails
      // here rather than giving a Data with a null field.
      return GroupsMembersQuery.Data(
        groupMembers = _groupMembers ?: missingField(reader, "groupMembers")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsMembersQuery.Data
    ) {
      writer.name("groupMembers")
      // Only the field name and value are written here; the surrounding object is opened and
      // closed by the caller.
      GroupMembers.obj(false).toJson(writer, customScalarAdapters, value.groupMembers)
    }
  }

  public object Edge : Adapter<GroupsMembersQuery.Edge> {
    public val edgeFieldNames: List<String> = listOf("node", "cursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsMembersQuery.Edge {
      var _node: GroupsMembersQuery.Node? = null
      var _cursor: String? = null
      while (true)  {
        when (reader.selectName(edgeFieldNames)) {
          // The node is nullable, so a JSON null gives a null node and the edge is still kept;
          // obj(false) reads the node straight from the stream without buffering.
          0 -> _node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
          1 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // node may stay null, but cursor is required, so an edge without a cursor makes missingField
      // throw.
      return GroupsMembersQuery.Edge(
        node = _node,
        cursor = _cursor ?: missingField(reader, "cursor")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsMembersQuery.Edge
    ) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }
  }

  public object GroupMembers : Adapter<GroupsMembersQuery.GroupMembers> {
    public val groupMembersFieldNames: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsMembersQuery.GroupMembers {
      var _edges: List<GroupsMembersQuery.Edge?>? = null
      var _pageInfo: GroupsMembersQuery.PageInfo? = null
      while (true)  {
        when (reader.selectName(groupMembersFieldNames)) {
          // The wrappers apply inside out: the whole edges value may be null, otherwise it is an
          // array whose elements may each be null, so [null, {...}] gives a two-item list with a
          // null first entry.
          0 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // edges stays null when its key is absent, while a missing pageInfo throws.
      return GroupsMembersQuery.GroupMembers(
        edges = _edges,
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsMembersQuery.GroupMembers
    ) {
      writer.name("edges")
      // The same wrapper chain is used as for reading, so a null list is written as null and null
      // entries stay null.
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  public object Node : Adapter<GroupsMembersQuery.Node> {
    /**
     * objectId and user are required; isOwner and status use nullable adapters and may be absent
     * or null.
     */
    public val nodeFieldNames: List<String> = listOf("objectId", "user", "isOwner", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsMembersQuery.Node {
      var _objectId: String? = null
      var _user: GroupsMembersQuery.User? = null
      var _isOwner: Boolean? = null
      var _status: String? = null
      while (true)  {
        when (reader.selectName(nodeFieldNames)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the user object so that User.fromJson can rewind it and read it a
          // second time for the fragment.
          1 -> _user = User.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _isOwner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing objectId or user throws through missingField, while isOwner and status pass
      // through as null.
      return GroupsMembersQuery.Node(
        objectId = _objectId ?: missingField(reader, "objectId"),
        user = _user ?: missingField(reader, "user"),
        isOwner = _isOwner,
        status = _status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsMembersQuery.Node
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
      writer.name("isOwner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOwner)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  public object PageInfo : Adapter<GroupsMembersQuery.PageInfo> {
    /**
     * Both cursors are read with nullable adapters, so PageInfo never throws for a missing field.
     */
    public val pageInfoFieldNames: List<String> = listOf("startCursor", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsMembersQuery.PageInfo {
      var _startCursor: String? = null
      var _endCursor: String? = null
      while (true)  {
        when (reader.selectName(pageInfoFieldNames)) {
          0 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GroupsMembersQuery.PageInfo(
        startCursor = _startCursor,
        endCursor = _endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsMembersQuery.PageInfo
    ) {
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  public object User : Adapter<GroupsMembersQuery.User> {
    /**
     * Only __typename is stored on this first pass over the user object.
     */
    public val userFieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsMembersQuery.User {
      var _typename: String? = null
      while (true)  {
        when (reader.selectName(userFieldNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object, so go back to its start
      reader.rewind()
      // After the rewind, UserFragment.fromJson starts again at the object's first key.
      val __userFragment = UserFragment.fromJson(reader, customScalarAdapters)
      // __typename must have been found on the first pass, or missingField throws even though the
      // fragment read succeeded.
      return GroupsMembersQuery.User(
        __typename = _typename ?: missingField(reader, "__typename"),
        userFragment = __userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsMembersQuery.User
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields go into the same object right after
      // __typename.
      UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }
}
