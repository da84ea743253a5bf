/*
 * Converts the JSON response of the create-group mutation into CreateGroupMutation.Data and back
 * through three stateless adapter levels. Data holds an optional createGroup, and CreateGroup
 * holds a required group. Group reads its __typename, then rewinds so the shared group fragment
 * adapter can read the same object again. Writing mirrors reading key by key and writes every key
 * even when its value is null.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.CreateGroupMutation
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter

object CreateGroupMutation_ResponseAdapter {

  object Data : Adapter<CreateGroupMutation.Data> {
    val RESPONSE_KEYS = listOf("createGroup")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMutation.Data {
      var _createGroup: CreateGroupMutation.CreateGroup? = null

      // Any selectName result other than 0 ends the loop. A repeated key overwrites the earlier
      // value.
      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          // With nullable(), both an absent and a JSON null createGroup give a null field here
          // instead of an exception.
          0 -> _createGroup = `CreateGroup`.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateGroupMutation.Data(
        createGroup = _createGroup
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMutation.Data) {
      writer.name("createGroup")
      `CreateGroup`.obj(false).nullable().toJson(writer, customScalarAdapters, value.createGroup)
    }
  }

  object `CreateGroup` : Adapter<CreateGroupMutation.CreateGroup> {
    val RESPONSE_KEYS = listOf("group")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMutation.CreateGroup {
      var _group: CreateGroupMutation.Group? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          // obj(true) buffers the group object so that Group.fromJson can rewind over it for the
          // fragment read.
          0 -> _group = `Group`.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing group makes missingField throw, so CreateGroup never exists without a group.
      return CreateGroupMutation.CreateGroup(
        group = _group ?: missingField(reader, "group")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMutation.CreateGroup) {
      writer.name("group")
      `Group`.obj(true).toJson(writer, customScalarAdapters, value.group)
    }
  }

  object `Group` : Adapter<CreateGroupMutation.Group> {
    val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupMutation.Group {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Back to the start of the object so the fragment adapter can read it
      reader.rewind()
      // The fragment adapter reads every field of the object from the start, independently of the
      // __typename loop above.
      val _fragments = GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader, customScalarAdapters)

      return CreateGroupMutation.Group(
        __typename = _typename ?: missingField(reader, "__typename"),
        groupFragment = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupMutation.Group) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are appended to the same object after __typename, not nested under a
      // separate key.
      GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, customScalarAdapters, value.groupFragment)
    }
  }
}
