/*
 * Converts the JSON response of the accept-member mutation to and from its Kotlin result types.
 * The Data adapter handles the top-level object and passes the nested acceptMemberToGroup object
 * to the AcceptMemberToGroup adapter through obj(), which also reads or writes that object's
 * braces. Reading matches fields by name, so key order in the JSON does not matter. Writing emits
 * the fields in a fixed order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.AcceptMemberToGroupMutation

object AcceptMemberToGroupMutation_ResponseAdapter {

  object Data : Adapter<AcceptMemberToGroupMutation.Data> {
    val responseNames: List<String> = listOf("acceptMemberToGroup")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcceptMemberToGroupMutation.Data {
      // Stays null until its key is read; if the key never appears, the missingField call below
      // raises an error instead of building Data.
      var _acceptMemberToGroup: AcceptMemberToGroupMutation.AcceptMemberToGroup? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> _acceptMemberToGroup =
              AcceptMemberToGroup.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AcceptMemberToGroupMutation.Data(
        acceptMemberToGroup = _acceptMemberToGroup ?: missingField(reader, "acceptMemberToGroup")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AcceptMemberToGroupMutation.Data
    ) {
      writer.name("acceptMemberToGroup")
      AcceptMemberToGroup.obj().toJson(writer, customScalarAdapters, value.acceptMemberToGroup)
    }
  }

  object AcceptMemberToGroup : Adapter<AcceptMemberToGroupMutation.AcceptMemberToGroup> {
    val responseNames: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AcceptMemberToGroupMutation.AcceptMemberToGroup {
      var _objectId: String? = null
      // selectName gives the index of the next matching key in responseNames, and any other result
      // breaks out of the loop; a repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> _objectId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // objectId is optional here, so an empty object yields AcceptMemberToGroup(objectId = null)
      // with no error.
      return AcceptMemberToGroupMutation.AcceptMemberToGroup(
        objectId = _objectId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AcceptMemberToGroupMutation.AcceptMemberToGroup
    ) {
      writer.name("objectId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }
}
