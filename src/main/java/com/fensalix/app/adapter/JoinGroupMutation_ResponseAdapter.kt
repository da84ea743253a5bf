/*
 * Reads and writes the JSON reply of JoinGroupMutation. Data handles the top-level joinGroup field
 * and hands the nested object to JoinGroup, which handles objectId. The adapters are wrapped with
 * obj() and nullable(), so the object braces and JSON null are handled outside these loops.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.JoinGroupMutation

public object JoinGroupMutation_ResponseAdapter {
  public object Data : Adapter<JoinGroupMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("joinGroup")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinGroupMutation.Data {
      var _joinGroup: JoinGroupMutation.JoinGroup? = null
      while (true) {
        // selectName gives 0 for joinGroup, and any other result ends the loop. For example,
        // {"joinGroup":{"objectId":"g1"}} reads index 0 and then stops, giving
        // Data(JoinGroup("g1")); a missing field leaves null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _joinGroup = JoinGroup.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return JoinGroupMutation.Data(joinGroup = _joinGroup)
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinGroupMutation.Data) {
      // The field is written even when joinGroup is null, as a JSON null.
      writer.name("joinGroup")
      JoinGroup.obj().nullable().toJson(writer, customScalarAdapters, value.joinGroup)
    }
  }

  public object JoinGroup : Adapter<JoinGroupMutation.JoinGroup> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinGroupMutation.JoinGroup {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent objectId stays null.
          0 -> _objectId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return JoinGroupMutation.JoinGroup(objectId = _objectId)
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinGroupMutation.JoinGroup) {
      writer.name("objectId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }
}
