package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.Assertions
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.CreateGroupMutation
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter

/**
 * Response adapters for CreateGroupMutation cover Data, then the createGroup payload, then the
 * group itself.
 */
object CreateGroupMutation_ResponseAdapter {

  object Data : Adapter<CreateGroupMutation.Data> {
    val RESPONSE_KEYS = listOf("createGroup")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMutation.Data {
      var _createGroup: CreateGroupMutation.CreateGroup? = null

      while (true) {
        // The match is by position in RESPONSE_KEYS, and any other index ends the loop.
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _createGroup = Adapters.b(Adapters.c(`CreateGroup`, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // createGroup stays null when the key is missing, since no assertion is made at this level.
      return CreateGroupMutation.Data(
        createGroup = _createGroup
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMutation.Data) {
      writer.U0("createGroup")
      Adapters.b(Adapters.c(`CreateGroup`, false)).toJson(writer, customScalarAdapters, value.createGroup)
    }
  }

  object `CreateGroup` : Adapter<CreateGroupMutation.CreateGroup> {
    val RESPONSE_KEYS = listOf("group")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMutation.CreateGroup {
      var _group: CreateGroupMutation.Group? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _group = Adapters.c(`Group`, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A payload without group fails through Assertions.missingField rather than yielding null.
      return CreateGroupMutation.CreateGroup(
        group = _group ?: Assertions.missingField(reader, "group")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMutation.CreateGroup) {
      writer.U0("group")
      Adapters.c(`Group`, true).toJson(writer, customScalarAdapters, value.group)
    }
  }

  /**
   * This reads __typename in a first pass, then hands the whole object to the group fragment
   * adapter.
   */
  object `Group` : Adapter<CreateGroupMutation.Group> {
    val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMutation.Group {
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

      return CreateGroupMutation.Group(
        __typename = _typename ?: Assertions.missingField(reader, "__typename"),
        groupFragment = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMutation.Group) {
      writer.U0("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields are written into the same object after __typename, with no key of their
      // own.
      GroupFragmentImpl_ResponseAdapter.GroupFragment.write(writer, customScalarAdapters, value.groupFragment)
    }
  }
}
