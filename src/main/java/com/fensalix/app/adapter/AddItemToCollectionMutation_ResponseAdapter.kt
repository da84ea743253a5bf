/*
 * Converts the result of the add-item-to-collection mutation between JSON and its model. Data
 * holds an optional createCollectionItem, which in turn holds only an optional clientMutationId.
 * Unlike the query adapters, this file requires no field, so no path here reaches missingField.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.AddItemToCollectionMutation

/**
 * Adapter responsible writing Kotlin models to json, and reading models from json.
 */
public object AddItemToCollectionMutation_ResponseAdapter {
  public object Data : Adapter<AddItemToCollectionMutation.Data> {
    public val responseNames: List<String> = listOf("createCollectionItem")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddItemToCollectionMutation.Data {
      var createCollectionItem: AddItemToCollectionMutation.CreateCollectionItem? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // nullable() lets a JSON null for createCollectionItem pass through as a Kotlin null.
          0 -> createCollectionItem =
              CreateCollectionItem.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent createCollectionItem also gives Data(createCollectionItem = null), so callers
      // cannot tell an absent field from a null one.
      return AddItemToCollectionMutation.Data(
        createCollectionItem = createCollectionItem
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AddItemToCollectionMutation.Data
    ) {
      writer.name("createCollectionItem")
      CreateCollectionItem.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.createCollectionItem)
    }
  }

  public object CreateCollectionItem : Adapter<AddItemToCollectionMutation.CreateCollectionItem> {
    public val responseNames: List<String> = listOf("clientMutationId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddItemToCollectionMutation.CreateCollectionItem {
      var clientMutationId: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // NullableStringAdapter turns a JSON null into a null string; any selectName result
          // other than 0 ends the loop.
          0 -> clientMutationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddItemToCollectionMutation.CreateCollectionItem(
        clientMutationId = clientMutationId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AddItemToCollectionMutation.CreateCollectionItem
    ) {
      // The name is always written, so a null clientMutationId comes out as an explicit JSON null
      // rather than being left out.
      writer.name("clientMutationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientMutationId)
    }
  }
}
