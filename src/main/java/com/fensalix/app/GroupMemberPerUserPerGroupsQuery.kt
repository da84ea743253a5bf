/*
 * Looks up a user's group memberships through Apollo, filtered by the user's objectId, an optional
 * list of group objectIds, and a list of status values. serializeVariables writes those three
 * inputs as JSON variables. The reply parses into Data, GroupMembers, Edge, Node and Group, where
 * each Node gives the membership's objectId, its group's objectId and its status. The document
 * defines no variable defaults, so withDefaultValues changes nothing here.
 */
package com.fensalix.app

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.GroupMemberPerUserPerGroupsQuery_ResponseAdapter

/**
 * status is a plain list rather than Optional because the document declares it non-null. groups is
 * Optional, so Absent omits it and Present(null) sends null.
 */
class GroupMemberPerUserPerGroupsQuery(
  val userId: kotlin.String,
  val groups: Optional<kotlin.collections.List<kotlin.String>?>,
  val status: kotlin.collections.List<kotlin.String?>
) : Query<GroupMemberPerUserPerGroupsQuery.Data> {
  override fun id(): String = "f001e804d46653b074ccc4ca601256aea95dbeb0935d1d577054c39a2fc3ed65"

  /**
   * This selection has no paging arguments or cursor, so all edges come back in one reply with no
   * way to request more.
   */
  override fun document(): String = "query GroupMemberPerUserPerGroups(\$userId: ID!, \$groups: [ID!], \$status: [String]!) { groupMembers(where: { user: { have: { objectId: { equalTo: \$userId }  }  }  group: { have: { objectId: { in: \$groups }  }  }  status: { in: \$status }  } ) { edges { node { objectId group { objectId } status } } } }"

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GroupMemberPerUserPerGroupsQuerySelections.groupMembersRootFields)
    .build()



  override fun name(): String = "GroupMemberPerUserPerGroups"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("userId")
    // Both ID variables go through StringAdapter, because ID values are carried as Kotlin strings
    // in this class.
    val idAdapter = StringAdapter
    idAdapter.toJson(writer, customScalarAdapters, userId)
    // The adapter chain follows the declared type [ID!]: a list of non-null strings, made nullable
    // as a whole, then wrapped in present() to unwrap the Optional.
    if (groups is Optional.Present) {
      writer.name("groups")
      idAdapter.list().nullable().present().toJson(writer, customScalarAdapters, groups)
    }
    // status is written on every call, including when the list is empty, and its entries may be
    // null to match the [String] type.
    writer.name("status")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, status)
  }

  override fun adapter(): ObjectAdapter<Data> =
      GroupMemberPerUserPerGroupsQuery_ResponseAdapter.Data.obj(false)

  /**
   * Compares all three inputs. Lists with the same entries in the same order are equal, and Absent
   * groups differs from Present(null).
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is GroupMemberPerUserPerGroupsQuery) return false
    if (userId != other.userId) return false
    if (groups != other.groups) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    var result = userId.hashCode()
    result = 31 * result + (groups.hashCode())
    result = 31 * result + (status.hashCode())
    return result
  }

  override fun toString(): kotlin.String = "GroupMemberPerUserPerGroupsQuery(userId=$userId, groups=$groups, status=$status)"

  class Data(
    val groupMembers: GroupMembers
  ) : Query.Data {
    override fun toString(): kotlin.String = "Data(groupMembers=$groupMembers)"

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (groupMembers != other.groupMembers) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = groupMembers.hashCode()
      return result
    }
  }

  /**
   * Both the edges list and each entry in it may be null.
   */
  class GroupMembers(
    val edges: kotlin.collections.List<Edge?>?
  ) {
    override fun toString(): kotlin.String = "GroupMembers(edges=$edges)"

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is GroupMembers) return false
      if (edges != other.edges) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = edges.hashCode()
      return result
    }
  }

  class Edge(
    val node: Node?
  ) {
    override fun toString(): kotlin.String = "Edge(node=$node)"

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = node.hashCode()
      return result
    }
  }

  /**
   * One membership record: group is never null here, but status may be.
   */
  class Node(
    val objectId: kotlin.String,
    val group: Group,
    val status: kotlin.String?
  ) {
    override fun toString(): kotlin.String = "Node(objectId=$objectId, group=$group, status=$status)"

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (objectId != other.objectId) return false
      if (group != other.group) return false
      if (status != other.status) return false
      return true
    }

    /**
     * Kotlin's hashCode on a null String? gives 0, so with a null status the result reduces to 31
     * * (31 * objectId.hashCode() + group.hashCode()).
     */
    override fun hashCode(): kotlin.Int {
      var result = objectId.hashCode()
      result = 31 * result + (group.hashCode())
      result = 31 * result + (status.hashCode())
      return result
    }
  }

  class Group(
    val objectId: kotlin.String
  ) {
    override fun toString(): kotlin.String = "Group(objectId=$objectId)"

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Group) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = objectId.hashCode()
      return result
    }
  }

  companion object
}
