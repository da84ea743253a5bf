/*
 * Maps the JSON response of the remove-member-from-group mutation to its typed model and back.
 * Data requires the removeMemberFromGroup object and passes it to RemoveMemberFromGroup, which
 * reads an optional objectId. toJson emits both levels in the same nesting. The structure matches
 * the remove-activity-from-group adapter, and only the outer field must be present.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.RemoveMemberFromGroupMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object RemoveMemberFromGroupMutation_ResponseAdapter {
  object Data : Adapter<RemoveMemberFromGroupMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveMemberFromGroupMutation.Data {
      var _removeMemberFromGroup: RemoveMemberFromGroupMutation.RemoveMemberFromGroup? = null
      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          // A selectName result of 0 means the removeMemberFromGroup key; anything else stops the
          // loop. A second occurrence of the key would replace the first.
          0 -> _removeMemberFromGroup = RemoveMemberFromGroup.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when the key was never read, so a response lacking
      // removeMemberFromGroup fails here rather than producing Data.
      return RemoveMemberFromGroupMutation.Data(
        removeMemberFromGroup = _removeMemberFromGroup ?: missingField(reader,
            "removeMemberFromGroup")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemoveMemberFromGroupMutation.Data) {
      writer.name("removeMemberFromGroup")
      // Uses the same obj(false) wrapper as fromJson, so fromJson can read back the written
      // object.
      RemoveMemberFromGroup.obj(false).toJson(writer, customScalarAdapters,
          value.removeMemberFromGroup)
    }

    val RESPONSE_KEYS = listOf(
      "removeMemberFromGroup"
    )
  }

  object RemoveMemberFromGroup : Adapter<RemoveMemberFromGroupMutation.RemoveMemberFromGroup> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveMemberFromGroupMutation.RemoveMemberFromGroup {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          // An absent key and a JSON null both leave objectId null, and the model accepts that.
          0 -> _objectId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveMemberFromGroupMutation.RemoveMemberFromGroup(
        objectId = _objectId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemoveMemberFromGroupMutation.RemoveMemberFromGroup) {
      writer.name("objectId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    val RESPONSE_KEYS = listOf(
      "objectId"
    )
  }
}
