/*
 * Converts the updateGroup mutation's JSON response to and from its Kotlin model classes. Data
 * reads the nullable updateGroup object and UpdateGroup reads its required group. Group takes
 * __typename and then rereads the same buffered object through GroupFragmentImpl_ResponseAdapter
 * to build groupFragment. The second read depends on UpdateGroup asking for buffering with
 * obj(true). toJson writes each level in the same nesting, with the fragment's keys placed flat
 * beside __typename.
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
import com.fensalix.app.UpdateGroupShoutMutation
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter

public object UpdateGroupShoutMutation_ResponseAdapter {
  public object Data : Adapter<UpdateGroupShoutMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updateGroup")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateGroupShoutMutation.Data {
      var updateGroup: UpdateGroupShoutMutation.UpdateGroup? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for updateGroup yields a null field through nullable(). A missing key also
          // ends as null, since no missingField check follows.
          0 -> updateGroup = UpdateGroup.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateGroupShoutMutation.Data(
        updateGroup = updateGroup
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateGroupShoutMutation.Data) {
      writer.name("updateGroup")
      // A null updateGroup is written as JSON null under the updateGroup key.
      UpdateGroup.obj().nullable().toJson(writer, customScalarAdapters, value.updateGroup)
    }
  }

  public object UpdateGroup : Adapter<UpdateGroupShoutMutation.UpdateGroup> {
    public val RESPONSE_NAMES: List<String> = listOf("group")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateGroupShoutMutation.UpdateGroup {
      var group: UpdateGroupShoutMutation.Group? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the group object in full, which lets Group.fromJson call rewind and
          // read it twice.
          0 -> group = Group.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // group must be present whenever updateGroup is not null; otherwise missingField raises an
      // error.
      return UpdateGroupShoutMutation.UpdateGroup(
        group = group ?: missingField(reader, "group")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateGroupShoutMutation.UpdateGroup) {
      writer.name("group")
      Group.obj(true).toJson(writer, customScalarAdapters, value.group)
    }
  }

  public object Group : Adapter<UpdateGroupShoutMutation.Group> {
    /**
     * Only __typename is matched in the first pass; the remaining keys are read by the fragment
     * adapter after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateGroupShoutMutation.Group {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returning to the start of the buffered object lets GroupFragment read every key, including
      // ones the loop above skipped. Without the obj(true) buffering from UpdateGroup, this rewind
      // would not be possible.
      reader.rewind()
      val groupFragment = GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment parse, so an error for a missing __typename
      // comes after the fragment adapter has already run.
      return UpdateGroupShoutMutation.Group(
        __typename = __typename ?: missingField(reader, "__typename"),
        groupFragment = groupFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateGroupShoutMutation.Group) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's keys go into the same JSON object right after __typename, with no wrapping
      // key.
      GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, customScalarAdapters, value.groupFragment)
    }
  }
}
