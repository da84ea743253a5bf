/*
 * Converts the deleteCollection mutation's JSON response to and from Kotlin objects. Data reads
 * the top-level deleteCollection field and passes its object to DeleteCollection, which reads the
 * optional clientMutationId string. Each fromJson loops over field names and keeps the last value
 * seen for each listed name. The loop stops when selectName reports anything other than a listed
 * index. Each toJson writes the same fields by name and leaves the object brackets to the obj
 * wrapper.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.DeleteCollectionMutation

object DeleteCollectionMutation_ResponseAdapter {
  object Data : Adapter<DeleteCollectionMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteCollectionMutation.Data {
      // Stays null if the field is absent, and Data accepts that null because the field is
      // nullable.
      var _deleteCollection: DeleteCollectionMutation.DeleteCollection? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object without buffering it, and nullable() turns a JSON
          // null into a null result instead of failing.
          0 -> _deleteCollection = DeleteCollection.obj(false)
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteCollectionMutation.Data(
        deleteCollection = _deleteCollection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteCollectionMutation.Data
    ) {
      writer.name("deleteCollection")
      DeleteCollection.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.deleteCollection)
    }
  }

  object DeleteCollection : Adapter<DeleteCollectionMutation.DeleteCollection> {
    private val RESPONSE_NAMES: List<String> = listOf("clientMutationId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteCollectionMutation.DeleteCollection {
      // An absent or null clientMutationId gives a null value rather than an error, because
      // nothing checks it after the loop.
      var _clientMutationId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _clientMutationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteCollectionMutation.DeleteCollection(
        clientMutationId = _clientMutationId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteCollectionMutation.DeleteCollection
    ) {
      writer.name("clientMutationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientMutationId)
    }
  }
}
