/*
 * Reads the group details query response into GroupDetailsQuery.Data and writes it back. Data
 * reads the required group object through Group, wrapped with obj(true). Group takes __typename,
 * rewinds over that buffered object and lets the group fragment adapter read it again. One JSON
 * object therefore fills both the typename and the fragment.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.GroupDetailsQuery
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter

public object GroupDetailsQuery_ResponseAdapter {
  public object Data : Adapter<GroupDetailsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "group"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupDetailsQuery.Data {
      var _group: GroupDetailsQuery.Group? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object, which Group.fromJson needs for its rewind.
          0 -> _group = Group.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If group never appears, missingField throws rather than building Data.
      return GroupDetailsQuery.Data(
        group = _group ?: missingField(reader, "group")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupDetailsQuery.Data) {
      writer.name("group")
      Group.obj(true).toJson(writer, customScalarAdapters, value.group)
    }
  }

  public object Group : Adapter<GroupDetailsQuery.Group> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupDetailsQuery.Group {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // go back over the same object so the fragment adapter can read its fields
      reader.rewind()

      // This read runs before the __typename check, so a missing __typename is reported only after
      // the fragment has been read.
      val groupFragment = GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader, customScalarAdapters)

      return GroupDetailsQuery.Group(
        __typename = __typename ?: missingField(reader, "__typename"),
        groupFragment = groupFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupDetailsQuery.Group) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object as __typename, with no name of its
      // own.
      GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, customScalarAdapters, value.groupFragment)
    }
  }
}
