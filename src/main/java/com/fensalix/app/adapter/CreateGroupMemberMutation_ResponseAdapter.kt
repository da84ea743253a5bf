package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.Assertions
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.CreateGroupMemberMutation
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.UserFragmentImpl_ResponseAdapter

/**
 * Response adapters for CreateGroupMemberMutation, one object per nesting level from Data down to
 * User and Group.
 */
object CreateGroupMemberMutation_ResponseAdapter {

  object Data : Adapter<CreateGroupMemberMutation.Data> {
    /**
     * The when branches below match by position in this list, so reordering it would assign values
     * to the wrong fields.
     */
    val RESPONSE_KEYS = listOf("createGroupMember")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMemberMutation.Data {
      var _createGroupMember: CreateGroupMemberMutation.CreateGroupMember? = null

      while (true) {
        // Any index other than the listed positions ends the loop, so only createGroupMember can
        // be set here.
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _createGroupMember = Adapters.b(Adapters.c(`CreateGroupMember`, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // createGroupMember is left null when the key is absent, since no missing-field check is
      // made at this level.
      return CreateGroupMemberMutation.Data(
        createGroupMember = _createGroupMember
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMemberMutation.Data) {
      writer.U0("createGroupMember")
      Adapters.b(Adapters.c(`CreateGroupMember`, false)).toJson(writer, customScalarAdapters, value.createGroupMember)
    }
  }

  object `CreateGroupMember` : Adapter<CreateGroupMemberMutation.CreateGroupMember> {
    val RESPONSE_KEYS = listOf("groupMember")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMemberMutation.CreateGroupMember {
      var _groupMember: CreateGroupMemberMutation.GroupMember? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _groupMember = Adapters.c(`GroupMember`, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without groupMember fails through Assertions.missingField instead of producing
      // a partial object.
      return CreateGroupMemberMutation.CreateGroupMember(
        groupMember = _groupMember ?: Assertions.missingField(reader, "groupMember")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMemberMutation.CreateGroupMember) {
      writer.U0("groupMember")
      Adapters.c(`GroupMember`, false).toJson(writer, customScalarAdapters, value.groupMember)
    }
  }

  object `GroupMember` : Adapter<CreateGroupMemberMutation.GroupMember> {
    /**
     * Positions 0 to 4 map to the when branches below, so keep both in the same order.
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
          0 -> _objectId = Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> _user = Adapters.c(`User`, true).fromJson(reader, customScalarAdapters)
          2 -> _group = Adapters.c(`Group`, true).fromJson(reader, customScalarAdapters)
          3 -> _isOwner = Adapters.l.fromJson(reader, customScalarAdapters)
          4 -> _status = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // objectId, user and group are required and end in Assertions.missingField when absent,
      // while isOwner and status stay null.
      return CreateGroupMemberMutation.GroupMember(
        objectId = _objectId ?: Assertions.missingField(reader, "objectId"),
        user = _user ?: Assertions.missingField(reader, "user"),
        group = _group ?: Assertions.missingField(reader, "group"),
        isOwner = _isOwner,
        status = _status
      )
    }

    /**
     * Every key is written, including isOwner and status when they are null, in the same order as
     * RESPONSE_KEYS.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMemberMutation.GroupMember) {
      writer.U0("objectId")
      Adapters.a.toJson(writer, customScalarAdapters, value.objectId)

      writer.U0("user")
      Adapters.c(`User`, true).toJson(writer, customScalarAdapters, value.user)

      writer.U0("group")
      Adapters.c(`Group`, true).toJson(writer, customScalarAdapters, value.group)

      writer.U0("isOwner")
      Adapters.l.toJson(writer, customScalarAdapters, value.isOwner)

      writer.U0("status")
      Adapters.i.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Only __typename is matched here, and all other user fields come from the fragment adapter
   * reading the same object.
   */
  object `User` : Adapter<CreateGroupMemberMutation.User> {
    val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMemberMutation.User {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Back to the start of the object so the fragment adapter can read it
      reader.S()
      // The fragment reader sees the whole object again, including __typename.
      val _fragments = UserFragmentImpl_ResponseAdapter.UserFragment.read(reader, customScalarAdapters)

      return CreateGroupMemberMutation.User(
        __typename = _typename ?: Assertions.missingField(reader, "__typename"),
        userFragment = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMemberMutation.User) {
      writer.U0("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields go into the same JSON object right after __typename, not under a nested
      // key.
      UserFragmentImpl_ResponseAdapter.UserFragment.write(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * This uses the same two-pass read as User, with the group fragment supplying the fields.
   */
  object `Group` : Adapter<CreateGroupMemberMutation.Group> {
    val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMemberMutation.Group {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Back to the start of the object so the fragment adapter can read it
      reader.S()
      val _fragments = GroupFragmentImpl_ResponseAdapter.GroupFragment.read(reader, customScalarAdapters)

      return CreateGroupMemberMutation.Group(
        __typename = _typename ?: Assertions.missingField(reader, "__typename"),
        groupFragment = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMemberMutation.Group) {
      writer.U0("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      GroupFragmentImpl_ResponseAdapter.GroupFragment.write(writer, customScalarAdapters, value.groupFragment)
    }
  }
}
