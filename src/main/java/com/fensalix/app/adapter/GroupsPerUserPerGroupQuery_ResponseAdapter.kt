/*
 * Converts the JSON response of GroupsPerUserPerGroupQuery to and from its Kotlin model classes,
 * with one adapter object for each nesting level. Reading goes Data → GroupMembers → Edge → Node,
 * and Node hands its group and user objects to Group and User. Group and User read __typename
 * themselves and pass the rest of the object to the GroupFragment and UserFragment adapters. Each
 * fromJson stores fields in local variables until selectName returns no index in OPTIONS, then
 * builds the model. Each toJson writes its names in a fixed order.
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
import com.fensalix.app.GroupsPerUserPerGroupQuery
import com.fensalix.app.fragment.GroupFragment
import com.fensalix.app.fragment.UserFragment

public object GroupsPerUserPerGroupQuery_ResponseAdapter {
  /**
   * @see GroupsPerUserPerGroupQuery.Data
   */
  public object Data : Adapter<GroupsPerUserPerGroupQuery.Data> {
    /**
     * A name's position in this list is the branch number that fromJson matches on, so reordering
     * the list means reordering the when branches too.
     */
    private val OPTIONS = listOf("groupMembers")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsPerUserPerGroupQuery.Data {
      var groupMembers: GroupsPerUserPerGroupQuery.GroupMembers? = null

      while (true) {
        // Any result other than 0 ends the object, and groupMembers is required, so if it never
        // appeared missingField raises an error instead of returning a Data.
        when (reader.selectName(OPTIONS)) {
          // obj(false) opens and closes the nested JSON object around GroupMembers without
          // buffering it, since GroupMembers never rewinds.
          0 -> groupMembers =
              GroupMembers.obj(false).fromJson(reader, customScalarAdapters)
          else -> return GroupsPerUserPerGroupQuery.Data(
            groupMembers = groupMembers ?: missingField(reader, "groupMembers")
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsPerUserPerGroupQuery.Data,
    ) {
      writer.name("groupMembers")
      GroupMembers.obj(false).toJson(writer, customScalarAdapters, value.groupMembers)
    }
  }

  /**
   * @see GroupsPerUserPerGroupQuery.GroupMembers
   */
  public object GroupMembers : Adapter<GroupsPerUserPerGroupQuery.GroupMembers> {
    private val OPTIONS = listOf("edges")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsPerUserPerGroupQuery.GroupMembers {
      var edges: List<GroupsPerUserPerGroupQuery.Edge?>? = null

      while (true) {
        // Unlike groupMembers in Data, a missing edges field is not an error: edges simply stays
        // null.
        when (reader.selectName(OPTIONS)) {
          // The wrappers apply from the inside out: each element may be null and the whole list
          // may be null. JSON null gives null edges, and [null, {...}] gives a two-element list
          // whose first entry is null.
          0 -> edges =
              Edge.obj(false).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> return GroupsPerUserPerGroupQuery.GroupMembers(
            edges = edges
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsPerUserPerGroupQuery.GroupMembers,
    ) {
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.edges)
    }
  }

  /**
   * @see GroupsPerUserPerGroupQuery.Edge
   */
  public object Edge : Adapter<GroupsPerUserPerGroupQuery.Edge> {
    private val OPTIONS = listOf("node")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsPerUserPerGroupQuery.Edge {
      var node: GroupsPerUserPerGroupQuery.Node? = null

      while (true) {
        when (reader.selectName(OPTIONS)) {
          // A missing or null node leaves node null in the Edge, with no error.
          0 -> node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> return GroupsPerUserPerGroupQuery.Edge(
            node = node
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsPerUserPerGroupQuery.Edge,
    ) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * @see GroupsPerUserPerGroupQuery.Node
   */
  public object Node : Adapter<GroupsPerUserPerGroupQuery.Node> {
    /**
     * Branch numbers follow this order: 0 objectId, 1 group, 2 user, 3 isOwner, 4 status.
     */
    private val OPTIONS = listOf("objectId", "group", "user", "isOwner", "status")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsPerUserPerGroupQuery.Node {
      var objectId: String? = null
      var group: GroupsPerUserPerGroupQuery.Group? = null
      var user: GroupsPerUserPerGroupQuery.User? = null
      var isOwner: Boolean? = null
      var status: String? = null

      while (true) {
        when (reader.selectName(OPTIONS)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the group object, so Group.fromJson can rewind and let GroupFragment
          // read the same object a second time.
          1 -> group = Group.obj(true).fromJson(reader, customScalarAdapters)
          2 -> user = User.obj(true).fromJson(reader, customScalarAdapters)
          // isOwner and status are optional and stay null when absent, while objectId, group and
          // user go through missingField below.
          3 -> isOwner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return GroupsPerUserPerGroupQuery.Node(
            objectId = objectId ?: missingField(reader, "objectId"),
            group = group ?: missingField(reader, "group"),
            user = user ?: missingField(reader, "user"),
            isOwner = isOwner,
            status = status
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsPerUserPerGroupQuery.Node,
    ) {
      // All five names are written every time, so a null isOwner or status comes out as JSON null
      // rather than being left out.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("group")
      Group.obj(true).toJson(writer, customScalarAdapters, value.group)
      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
      writer.name("isOwner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOwner)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * @see GroupsPerUserPerGroupQuery.Group
   */
  public object Group : Adapter<GroupsPerUserPerGroupQuery.Group> {
    /**
     * Only __typename is picked out in this loop; the fragment adapter reads the other fields
     * after the rewind.
     */
    private val OPTIONS = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsPerUserPerGroupQuery.Group {
      var typeName: String? = null

      while (true) {
        when (reader.selectName(OPTIONS)) {
          0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      /**
       * Content of the fragment
       */
      val groupFragment_Group: GroupFragment = com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader, customScalarAdapters)

      // typeName is checked only after the fragment read, so a missing __typename fails after
      // GroupFragment has already parsed the object.
      return GroupsPerUserPerGroupQuery.Group(
        groupFragment = groupFragment_Group,
        __typename = typeName ?: missingField(reader, "__typename")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsPerUserPerGroupQuery.Group,
    ) {
      // __typename goes first, and then the fragment adapter adds its own fields to the same JSON
      // object, so the output is one flat object, not a nested one.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, customScalarAdapters, value.groupFragment)
    }
  }

  /**
   * @see GroupsPerUserPerGroupQuery.User
   */
  public object User : Adapter<GroupsPerUserPerGroupQuery.User> {
    /**
     * Works like Group: __typename is read here and the rest comes from UserFragment after the
     * rewind, which is why Node reads user with obj(true).
     */
    private val OPTIONS = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupsPerUserPerGroupQuery.User {
      var typeName: String? = null

      while (true) {
        when (reader.selectName(OPTIONS)) {
          0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      /**
       * Content of the fragment
       */
      val userFragment_User: UserFragment =
          com.fensalix.app.fragment.UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename makes missingField throw even when the fragment parsed without error.
      return GroupsPerUserPerGroupQuery.User(
        userFragment = userFragment_User,
        __typename = typeName ?: missingField(reader, "__typename")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GroupsPerUserPerGroupQuery.User,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the object that User.obj(true) opened in Node.toJson,
      // right after __typename.
      com.fensalix.app.fragment.UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }
}
