/*
 * Converts the leaveGroup mutation's JSON response to and from LeaveGroupMutation.Data and its
 * nested LeaveGroup object. Data reads its one field by handing the reader to LeaveGroup, wrapped
 * so that a JSON null gives a null leaveGroup, and LeaveGroup reads objectId as a nullable string.
 * Each fromJson loops on selectName against its RESPONSE_NAMES and leaves the loop at the first
 * result other than index 0, so a field absent from the response stays null.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.LeaveGroupMutation

public object LeaveGroupMutation_ResponseAdapter {
  public object Data : Adapter<LeaveGroupMutation.Data> {
    /**
     * A name's position in this list is the index selectName returns, so it must match the branch
     * number in the when below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("leaveGroup")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveGroupMutation.Data {
      var _leaveGroup: LeaveGroupMutation.LeaveGroup? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _leaveGroup = LeaveGroup.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LeaveGroupMutation.Data(leaveGroup = _leaveGroup)
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaveGroupMutation.Data) {
      // Only the name and value are written here; the enclosing JSON object is opened and closed
      // outside this method.
      writer.name("leaveGroup")
      LeaveGroup.obj().nullable().toJson(writer, customScalarAdapters, value.leaveGroup)
    }
  }

  public object LeaveGroup : Adapter<LeaveGroupMutation.LeaveGroup> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveGroupMutation.LeaveGroup {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LeaveGroupMutation.LeaveGroup(objectId = _objectId)
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaveGroupMutation.LeaveGroup) {
      writer.name("objectId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }
}
