/*
 * Converts the JSON response data of DeleteActivityCombinationMutation to and from three nested
 * classes. Data holds an optional deleteActivityCombination, which must hold an
 * activityCombination, which in turn must hold an objectId string. Each fromJson gathers fields in
 * any order until selectName ends the object, then builds the class, throwing through missingField
 * for a required field that never arrived. Each toJson writes the same names back in
 * RESPONSE_NAMES order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.DeleteActivityCombinationMutation

object DeleteActivityCombinationMutation_ResponseAdapter {
  // Adapter for DeleteActivityCombinationMutation.Data
  object Data : Adapter<DeleteActivityCombinationMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteActivityCombinationMutation.Data {
      var _deleteActivityCombination: DeleteActivityCombinationMutation.DeleteActivityCombination? = null
      while (true) {
        when (reader.selectName(Data.RESPONSE_NAMES)) {
          // nullable() turns a JSON null into null, and an absent key also leaves the field null,
          // so Data has no missingField check.
          0 -> _deleteActivityCombination = DeleteActivityCombination.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteActivityCombinationMutation.Data(
        deleteActivityCombination = _deleteActivityCombination
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeleteActivityCombinationMutation.Data) {
      writer.name("deleteActivityCombination")
      DeleteActivityCombination.obj(false).nullable().toJson(writer, customScalarAdapters, value.deleteActivityCombination)
    }

    val RESPONSE_NAMES: List<String> = listOf("deleteActivityCombination")
  }

  // Adapter for DeleteActivityCombinationMutation.DeleteActivityCombination
  object DeleteActivityCombination : Adapter<DeleteActivityCombinationMutation.DeleteActivityCombination> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteActivityCombinationMutation.DeleteActivityCombination {
      var _activityCombination: DeleteActivityCombinationMutation.ActivityCombination? = null
      while (true) {
        when (reader.selectName(DeleteActivityCombination.RESPONSE_NAMES)) {
          // There is no nullable() here, so a JSON null is not read as null; this field is
          // required.
          0 -> _activityCombination = ActivityCombination.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"activityCombination": {"objectId": "x"}} builds an ActivityCombination with
      // objectId x, while {} throws with the name activityCombination.
      return DeleteActivityCombinationMutation.DeleteActivityCombination(
        activityCombination = _activityCombination ?: missingField(reader, "activityCombination")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeleteActivityCombinationMutation.DeleteActivityCombination) {
      writer.name("activityCombination")
      ActivityCombination.obj(false).toJson(writer, customScalarAdapters, value.activityCombination)
    }

    val RESPONSE_NAMES: List<String> = listOf("activityCombination")
  }

  // Adapter for DeleteActivityCombinationMutation.ActivityCombination
  object ActivityCombination : Adapter<DeleteActivityCombinationMutation.ActivityCombination> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteActivityCombinationMutation.ActivityCombination {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(ActivityCombination.RESPONSE_NAMES)) {
          // StringAdapter reads a non-null string. objectId is the only field kept from this
          // object, and selectName skips any other keys.
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteActivityCombinationMutation.ActivityCombination(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    /**
     * Writes only the name-value pair; the braces come from the obj(false) wrapper through which
     * DeleteActivityCombination calls this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeleteActivityCombinationMutation.ActivityCombination) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    /**
     * Index 0 here corresponds to branch 0 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("objectId")
  }
}
