/*
 * Converts the JSON response of the group profile image upload mutation into
 * UploadGroupProfileImageMutation models and back. Data holds an optional updateGroup, and
 * UpdateGroup holds a required group. Group reads its __typename, rewinds, and lets the
 * GroupFragment adapter read the whole group object again. The group object is wrapped in
 * obj(true) so it is buffered and can be rewound, while the outer objects are streamed with
 * obj(false).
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
import com.fensalix.app.UploadGroupProfileImageMutation
import com.fensalix.app.fragment.GroupFragment
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter

object UploadGroupProfileImageMutation_ResponseAdapter {
  object Data : Adapter<UploadGroupProfileImageMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadGroupProfileImageMutation.Data {
      var _updateGroup: UploadGroupProfileImageMutation.UpdateGroup? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() accepts a JSON null for updateGroup, and in that case no UpdateGroup object
          // is read.
          0 -> _updateGroup = UpdateGroup.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other fields in this file, an absent or null updateGroup gives null here rather
      // than a missingField error.
      return UploadGroupProfileImageMutation.Data(
        updateGroup = _updateGroup
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadGroupProfileImageMutation.Data) {
      writer.name("updateGroup")
      UpdateGroup.obj(false).nullable().toJson(writer, customScalarAdapters, value.updateGroup)
    }
    val RESPONSE_NAMES: List<String> = listOf("updateGroup")
  }

  object Group : Adapter<UploadGroupProfileImageMutation.Group> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadGroupProfileImageMutation.Group {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      // GroupFragment's adapter reads the whole group object, so a required fragment field that is
      // missing throws there, before __typename is checked.
      val groupFragment: GroupFragment = GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader, customScalarAdapters)
      return UploadGroupProfileImageMutation.Group(
        __typename = __typename ?: missingField(reader, "__typename"),
        groupFragment = groupFragment
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadGroupProfileImageMutation.Group) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The group fragment's fields follow __typename inside the one group object, which mirrors
      // the single object read on input.
      GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, customScalarAdapters, value.groupFragment)
    }
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object UpdateGroup : Adapter<UploadGroupProfileImageMutation.UpdateGroup> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadGroupProfileImageMutation.UpdateGroup {
      var _group: UploadGroupProfileImageMutation.Group? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) is required because Group calls rewind on the reader it
          // receives.
          0 -> _group = Group.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // group is required, and missingField throws if the field never appeared in the object.
      return UploadGroupProfileImageMutation.UpdateGroup(
        group = _group ?: missingField(reader, "group")
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadGroupProfileImageMutation.UpdateGroup) {
      writer.name("group")
      // Writing uses the same buffered wrapper as reading, so both directions treat group as one
      // object.
      Group.obj(true).toJson(writer, customScalarAdapters, value.group)
    }
    /**
     * With a single entry, index 0 is the only value that reaches the group branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("group")
  }
}
