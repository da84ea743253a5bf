/*
 * Converts the JSON response of the create-group-member mutation into
 * CreateGroupMemberMutation.Data and back, with one stateless adapter object per nesting level.
 * Reading goes Data → CreateGroupMember → GroupMember → User and Group. Each level scans its own
 * keys with selectName and hands nested objects to the adapter one level down. User and Group read
 * only __typename, then rewind so the shared user and group fragment adapters can read the same
 * object a second time. Writing follows the same path in the same field order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.CreateGroupMemberMutation
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.UserFragmentImpl_ResponseAdapter

object CreateGroupMemberMutation_ResponseAdapter {

  /**
   * This is the top level. createGroupMember may be JSON null or absent, and both give a null
   * field rather than an error, because the adapter is wrapped in nullable().
   */
  object Data : Adapter<CreateGroupMemberMutation.Data> {
    val RESPONSE_KEYS = listOf("createGroupMember")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMemberMutation.Data {
      var _createGroupMember: CreateGroupMemberMutation.CreateGroupMember? = null

      // selectName returns the position of the next key within RESPONSE_KEYS, and any result
      // outside the listed indices ends the loop. If a key appears twice, the later value
      // overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _createGroupMember = `CreateGroupMember`.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateGroupMemberMutation.Data(
        createGroupMember = _createGroupMember
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMemberMutation.Data) {
      writer.name("createGroupMember")
      // The key is written even when the value is null. The nullable() wrapper then writes JSON
      // null for it.
      `CreateGroupMember`.obj(false).nullable().toJson(writer, customScalarAdapters, value.createGroupMember)
    }
  }

  /**
   * Unlike Data, this level has a required child, so a response without groupMember cannot be
   * built into this type.
   */
  object `CreateGroupMember` : Adapter<CreateGroupMemberMutation.CreateGroupMember> {
    val RESPONSE_KEYS = listOf("groupMember")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMemberMutation.CreateGroupMember {
      var _groupMember: CreateGroupMemberMutation.GroupMember? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _groupMember = `GroupMember`.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If groupMember never appeared, missingField throws rather than returning a partial object.
      return CreateGroupMemberMutation.CreateGroupMember(
        groupMember = _groupMember ?: missingField(reader, "groupMember")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMemberMutation.CreateGroupMember) {
      writer.name("groupMember")
      `GroupMember`.obj(false).toJson(writer, customScalarAdapters, value.groupMember)
    }
  }

  object `GroupMember` : Adapter<CreateGroupMemberMutation.GroupMember> {
    /**
     * The when branches below match these positions, so reordering this list means renumbering the
     * branches in fromJson too.
     */
    val RESPONSE_KEYS = listOf("objectId", "user", "group", "isOwner", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMemberMutation.GroupMember {
      var _objectId: String? = null
      var _user: CreateGroupMemberMutation.User? = null
      var _group: CreateGroupMemberMutation.Group? = null
      var _isOwner: Boolean? = null
      var _status: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole user object, which is what lets User.fromJson rewind and
          // read it again through the fragment adapter. group uses the same buffering for the same
          // reason.
          1 -> _user = `User`.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _group = `Group`.obj(true).fromJson(reader, customScalarAdapters)
          // isOwner and status use nullable adapters and get no missingField check, so an absent
          // or null value stays null. For example, {"objectId":"a","user":{…},"group":{…}} yields
          // isOwner = null and status = null.
          3 -> _isOwner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // objectId, user and group are required. Any one of them missing makes missingField throw,
      // naming that field.
      return CreateGroupMemberMutation.GroupMember(
        objectId = _objectId ?: missingField(reader, "objectId"),
        user = _user ?: missingField(reader, "user"),
        group = _group ?: missingField(reader, "group"),
        isOwner = _isOwner,
        status = _status
      )
    }

    /**
     * All five keys are always written, in RESPONSE_KEYS order, with null isOwner or status
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMemberMutation.GroupMember) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)

      writer.name("user")
      `User`.obj(true).toJson(writer, customScalarAdapters, value.user)

      writer.name("group")
      `Group`.obj(true).toJson(writer, customScalarAdapters, value.group)

      writer.name("isOwner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOwner)

      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Reads the user object in two passes: first __typename through the loop, then the whole object
   * through the user fragment adapter.
   */
  object `User` : Adapter<CreateGroupMemberMutation.User> {
    val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMemberMutation.User {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Back to the start of the object so the fragment adapter can read it
      reader.rewind()
      // The fragment adapter starts again from the object's first key, so it sees every field,
      // including those the loop above skipped.
      val _fragments = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      return CreateGroupMemberMutation.User(
        __typename = _typename ?: missingField(reader, "__typename"),
        userFragment = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMemberMutation.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object right after __typename, with no key of
      // their own.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Mirrors User step for step, with the group fragment adapter in place of the user one.
   */
  object `Group` : Adapter<CreateGroupMemberMutation.Group> {
    val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMemberMutation.Group {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Back to the start of the object so the fragment adapter can read it
      reader.rewind()
      val _fragments = GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader, customScalarAdapters)

      return CreateGroupMemberMutation.Group(
        __typename = _typename ?: missingField(reader, "__typename"),
        groupFragment = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMemberMutation.Group) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, customScalarAdapters, value.groupFragment)
    }
  }
}
