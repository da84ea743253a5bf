/*
 * Converts the JSON result of ConfigureGroupMutation to and from Kotlin models, from Data through
 * the optional updateGroup payload to a Group that carries a GroupFragment. The Group adapter is
 * read through obj(true), which buffers the object so that, after it collects __typename, it can
 * rewind and pass the same fields to the fragment adapter. When writing, the typename and the
 * fragment's fields share one JSON object.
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
import com.fensalix.app.ConfigureGroupMutation
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter

object ConfigureGroupMutation_ResponseAdapter {

  object Data : Adapter<ConfigureGroupMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateGroup")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigureGroupMutation.Data {
      var updateGroup: ConfigureGroupMutation.UpdateGroup? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // updateGroup is nullable, so "updateGroup": null yields Data(updateGroup = null) and
          // does not throw.
          0 -> updateGroup = UpdateGroup.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ConfigureGroupMutation.Data(
          updateGroup = updateGroup
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ConfigureGroupMutation.Data) {
      writer.name("updateGroup")
      UpdateGroup.obj(false).nullable().toJson(writer, adapters, value.updateGroup)
    }
  }

  object UpdateGroup : Adapter<ConfigureGroupMutation.UpdateGroup> {
    val RESPONSE_NAMES: List<String> = listOf("group")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigureGroupMutation.UpdateGroup {
      var group: ConfigureGroupMutation.Group? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering is needed because Group.fromJson rewinds the reader to pass the object on to
          // its fragment adapter.
          0 -> group = Group.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Once updateGroup itself is present, its group key is required.
      return ConfigureGroupMutation.UpdateGroup(
          group = group ?: missingField(reader, "group")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ConfigureGroupMutation.UpdateGroup) {
      writer.name("group")
      Group.obj(true).toJson(writer, adapters, value.group)
    }
  }

  object Group : Adapter<ConfigureGroupMutation.Group> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigureGroupMutation.Group {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding replays the buffered group object from its start, since the loop above has
      // already read past every field.
      reader.rewind()
      val groupFragment = GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader, customScalarAdapters)

      return ConfigureGroupMutation.Group(
          __typename = typename ?: missingField(reader, "__typename"),
          groupFragment = groupFragment
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ConfigureGroupMutation.Group) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // The fragment writes its fields right after __typename inside the object that the obj(true)
      // wrapper opened.
      GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, adapters, value.groupFragment)
    }
  }
}
