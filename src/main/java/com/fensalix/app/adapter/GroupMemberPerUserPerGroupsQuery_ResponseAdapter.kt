/*
 * Reads the group members query response into GroupMemberPerUserPerGroupsQuery.Data and writes it
 * back in the same shape. Parsing descends from Data through GroupMembers, each nullable Edge and
 * its nullable Node, down to the Group that node points at. No level here rewinds or reads a
 * fragment, so each object is read once with plain obj(). Each node carries a required objectId
 * and group and a status that may be null.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.GroupMemberPerUserPerGroupsQuery

public object GroupMemberPerUserPerGroupsQuery_ResponseAdapter {
  public object Data : Adapter<GroupMemberPerUserPerGroupsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "groupMembers"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupMemberPerUserPerGroupsQuery.Data {
      var _groupMembers: GroupMemberPerUserPerGroupsQuery.GroupMembers? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If groupMembers never appears, missingField throws instead of returning Data.
          0 -> _groupMembers = GroupMembers.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GroupMemberPerUserPerGroupsQuery.Data(
        groupMembers = _groupMembers ?: missingField(reader, "groupMembers")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupMemberPerUserPerGroupsQuery.Data) {
      writer.name("groupMembers")
      GroupMembers.obj().toJson(writer, customScalarAdapters, value.groupMembers)
    }
  }

  public object GroupMembers : Adapter<GroupMemberPerUserPerGroupsQuery.GroupMembers> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupMemberPerUserPerGroupsQuery.GroupMembers {
      var _edges: List<GroupMemberPerUserPerGroupsQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges may be null as a whole and may contain null entries; for "edges": [null] the
          // result is a one-entry list holding null.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An absent edges key leaves edges null without an error.
      return GroupMemberPerUserPerGroupsQuery.GroupMembers(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupMemberPerUserPerGroupsQuery.GroupMembers) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  public object Edge : Adapter<GroupMemberPerUserPerGroupsQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupMemberPerUserPerGroupsQuery.Edge {
      var _node: GroupMemberPerUserPerGroupsQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each edge has only node; a JSON null node becomes a null Node and is not an error.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GroupMemberPerUserPerGroupsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupMemberPerUserPerGroupsQuery.Edge) {
      writer.name("node")
      // node is written as a key even when its value is null.
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<GroupMemberPerUserPerGroupsQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "group",
      "status"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupMemberPerUserPerGroupsQuery.Node {
      var _objectId: String? = null
      var _group: GroupMemberPerUserPerGroupsQuery.Group? = null
      var _status: String? = null

      while (true) {
        // Keys are matched by name, so objectId, group and status may arrive in any order.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // group has no nullable() wrapper, unlike node.
          1 -> _group = Group.obj().fromJson(reader, customScalarAdapters)
          // status uses NullableStringAdapter, so a JSON null leaves it null.
          2 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // objectId and group throw through missingField when absent; status stays null instead.
      return GroupMemberPerUserPerGroupsQuery.Node(
        objectId = _objectId ?: missingField(reader, "objectId"),
        group = _group ?: missingField(reader, "group"),
        status = _status
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupMemberPerUserPerGroupsQuery.Node) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("group")
      Group.obj().toJson(writer, customScalarAdapters, value.group)
      writer.name("status")
      // status is written even when null, so the output has all three keys.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  public object Group : Adapter<GroupMemberPerUserPerGroupsQuery.Group> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "objectId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupMemberPerUserPerGroupsQuery.Group {
      var _objectId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The group reference holds only objectId, which is required.
      return GroupMemberPerUserPerGroupsQuery.Group(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupMemberPerUserPerGroupsQuery.Group) {
      // Writes only objectId, matching the single name read in fromJson.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }
}
