/*
 * Maps the JSON response of the remove-item-from-collection mutation to its typed model and back.
 * Unlike the other response adapters here, neither level requires its field. Data reads
 * deleteCollectionItem as a nullable object, and DeleteCollectionItem reads a nullable
 * clientMutationId. Writing follows the same nesting and emits JSON null where a value is null.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.RemoveItemFromCollectionMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object RemoveItemFromCollectionMutation_ResponseAdapter {
  object Data : Adapter<RemoveItemFromCollectionMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveItemFromCollectionMutation.Data {
      var _deleteCollectionItem: RemoveItemFromCollectionMutation.DeleteCollectionItem? = null
      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          // nullable() handles a JSON null before the obj wrapper would try to open an object, so
          // null becomes a null deleteCollectionItem.
          0 -> _deleteCollectionItem =
              DeleteCollectionItem.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without missingField, an absent key also yields null, so callers cannot tell an omitted
      // field from an explicit null.
      return RemoveItemFromCollectionMutation.Data(
        deleteCollectionItem = _deleteCollectionItem
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemoveItemFromCollectionMutation.Data) {
      writer.name("deleteCollectionItem")
      DeleteCollectionItem.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.deleteCollectionItem)
    }

    val RESPONSE_KEYS = listOf(
      "deleteCollectionItem"
    )
  }

  object DeleteCollectionItem : Adapter<RemoveItemFromCollectionMutation.DeleteCollectionItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveItemFromCollectionMutation.DeleteCollectionItem {
      // Stays null if the key is absent or its value is JSON null.
      var _clientMutationId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _clientMutationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveItemFromCollectionMutation.DeleteCollectionItem(
        clientMutationId = _clientMutationId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemoveItemFromCollectionMutation.DeleteCollectionItem) {
      writer.name("clientMutationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientMutationId)
    }

    /**
     * selectName matches names against this list; its single entry maps to branch 0 in fromJson.
     */
    val RESPONSE_KEYS = listOf(
      "clientMutationId"
    )
  }
}
