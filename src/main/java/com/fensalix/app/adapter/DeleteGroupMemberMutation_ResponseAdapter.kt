/*
 * Converts the deleteGroupMember mutation's JSON response to and from Kotlin objects, going down
 * through Data, DeleteGroupMember and GroupMember, then User and Group. Only the top-level field
 * may be null. groupMember, objectId, user, group and both __typename values are required, and
 * missingField is called if one is still absent after its loop. User and Group each read
 * __typename, then rewind the reader and pass the same object to the shared user or group fragment
 * adapter. That second read is why their objects are wrapped with obj(true).
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.DeleteGroupMemberMutation
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.UserFragmentImpl_ResponseAdapter

object DeleteGroupMemberMutation_ResponseAdapter {
  object Data : Adapter<DeleteGroupMemberMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteGroupMember")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteGroupMemberMutation.Data {
      // Stays null if deleteGroupMember is absent or JSON null, and Data keeps that null as it is.
      var _deleteGroupMember: DeleteGroupMemberMutation.DeleteGroupMember? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteGroupMember = DeleteGroupMember.obj(false)
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteGroupMemberMutation.Data(
        deleteGroupMember = _deleteGroupMember
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteGroupMemberMutation.Data
    ) {
      writer.name("deleteGroupMember")
      DeleteGroupMember.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.deleteGroupMember)
    }
  }

  object DeleteGroupMember : Adapter<DeleteGroupMemberMutation.DeleteGroupMember> {
    private val RESPONSE_NAMES: List<String> = listOf("groupMember")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteGroupMemberMutation.DeleteGroupMember {
      var _groupMember: DeleteGroupMemberMutation.GroupMember? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike deleteGroupMember, this field has no nullable() wrapper, so it must be a real
          // object. If it never appears, missingField is called below.
          0 -> _groupMember = GroupMember.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteGroupMemberMutation.DeleteGroupMember(
        groupMember = _groupMember ?: missingField(reader, "groupMember")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteGroupMemberMutation.DeleteGroupMember
    ) {
      writer.name("groupMember")
      GroupMember.obj(false).toJson(writer, customScalarAdapters, value.groupMember)
    }
  }

  object GroupMember : Adapter<DeleteGroupMemberMutation.GroupMember> {
    /**
     * The position in this list is the index selectName returns: 0 for objectId, 1 for user, 2 for
     * group.
     */
    private val RESPONSE_NAMES: List<String> = listOf("objectId", "user", "group")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteGroupMemberMutation.GroupMember {
      var _objectId: String? = null
      var _user: DeleteGroupMemberMutation.User? = null
      var _group: DeleteGroupMemberMutation.Group? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the user object, so User.fromJson can rewind and read it a second
          // time for the fragment.
          1 -> _user = User.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _group = Group.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields may arrive in any order, so presence is checked only after the loop. Checks run in
      // this order, so if both objectId and group are absent, objectId is the one reported.
      return DeleteGroupMemberMutation.GroupMember(
        objectId = _objectId ?: missingField(reader, "objectId"),
        user = _user ?: missingField(reader, "user"),
        group = _group ?: missingField(reader, "group")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteGroupMemberMutation.GroupMember
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)

      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)

      writer.name("group")
      Group.obj(true).toJson(writer, customScalarAdapters, value.group)
    }
  }

  object User : Adapter<DeleteGroupMemberMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteGroupMemberMutation.User {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves back to the start of the buffered object. The fragment adapter then sees every
      // field, including any that come after the point where the loop above stopped.
      reader.rewind()
      val userFragment =
          UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      // __typename is still required here, even though the fragment adapter has already parsed the
      // same object.
      return DeleteGroupMemberMutation.User(
        __typename = __typename ?: missingField(reader, "__typename"),
        userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteGroupMemberMutation.User
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its own fields into the same open object right after __typename, so no
      // field name is written for it.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Follows the same two-pass read as User, but uses the group fragment adapter in place of the
   * user one.
   */
  object Group : Adapter<DeleteGroupMemberMutation.Group> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteGroupMemberMutation.Group {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Relies on the obj(true) buffering set up in GroupMember, since rewinding needs the object
      // kept in memory.
      reader.rewind()
      val groupFragment =
          GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader, customScalarAdapters)
      return DeleteGroupMemberMutation.Group(
        __typename = __typename ?: missingField(reader, "__typename"),
        groupFragment = groupFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteGroupMemberMutation.Group
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, customScalarAdapters, value.groupFragment)
    }
  }
}
