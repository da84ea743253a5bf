/*
 * Maps the JSON response of the remove-activity-from-group mutation to its typed model and back.
 * Data reads the required top-level object and hands it to RemoveActivityFromGroup, which reads an
 * optional objectId string. toJson writes the same two levels in the same order. Only the outer
 * field is enforced, so a missing or null objectId simply yields null.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.RemoveActivityFromGroupMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object RemoveActivityFromGroupMutation_ResponseAdapter {
  object Data : Adapter<RemoveActivityFromGroupMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveActivityFromGroupMutation.Data {
      var _removeActivityFromGroup: RemoveActivityFromGroupMutation.RemoveActivityFromGroup? = null
      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          // Index 0 is the only key in RESPONSE_KEYS, and other results from selectName end the
          // loop. obj(false) opens and closes the nested JSON object around the inner adapter's
          // reads.
          0 -> _removeActivityFromGroup = RemoveActivityFromGroup.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing removeActivityFromGroup key makes missingField throw, so Data never holds a null
      // child.
      return RemoveActivityFromGroupMutation.Data(
        removeActivityFromGroup = _removeActivityFromGroup ?: missingField(reader,
            "removeActivityFromGroup")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemoveActivityFromGroupMutation.Data) {
      writer.name("removeActivityFromGroup")
      RemoveActivityFromGroup.obj(false).toJson(writer, customScalarAdapters,
          value.removeActivityFromGroup)
    }

    val RESPONSE_KEYS = listOf(
      "removeActivityFromGroup"
    )
  }

  object RemoveActivityFromGroup : Adapter<RemoveActivityFromGroupMutation.RemoveActivityFromGroup> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveActivityFromGroupMutation.RemoveActivityFromGroup {
      // No missingField check follows, so an absent objectId key and an explicit JSON null both
      // produce objectId = null.
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _objectId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveActivityFromGroupMutation.RemoveActivityFromGroup(
        objectId = _objectId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemoveActivityFromGroupMutation.RemoveActivityFromGroup) {
      writer.name("objectId")
      // NullableStringAdapter writes a JSON null when objectId is null, so the key is always
      // emitted.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    val RESPONSE_KEYS = listOf(
      "objectId"
    )
  }
}
