/*
 * Converts a collection-creation mutation response between JSON and Kotlin objects through three
 * nested adapters: Data reads createCollection, CreateCollection reads collection, and Collection
 * reads name. Nullability differs by level. createCollection and name become null when absent or
 * JSON null, while collection is required and throws through missingField when missing. Writing
 * follows the same chain from the outside in.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.CreateCollectionMutation

@StabilityInferred(parameters = 0)
public object CreateCollectionMutation_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object Data : Adapter<CreateCollectionMutation.Data> {
    public val responseNames: List<String> = listOf("createCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCollectionMutation.Data {
      var createCollection: CreateCollectionMutation.CreateCollection? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // nullable() turns a JSON null at this key into a null createCollection instead of
          // handing it to the object adapter.
          0 -> createCollection =
              CreateCollection.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField check here, so an absent createCollection key gives the same null
      // as an explicit JSON null.
      return CreateCollectionMutation.Data(
        createCollection = createCollection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateCollectionMutation.Data,
    ) {
      writer.name("createCollection")
      // When value.createCollection is null, nullable() writes a JSON null and the nested object
      // adapter is never called.
      CreateCollection.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.createCollection)
    }
  }

  @StabilityInferred(parameters = 0)
  public object CreateCollection : Adapter<CreateCollectionMutation.CreateCollection> {
    /**
     * A single-entry list, so selectName yields 0 only for collection.
     */
    public val responseNames: List<String> = listOf("collection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCollectionMutation.CreateCollection {
      var collection: CreateCollectionMutation.Collection? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> collection = Collection.obj(false).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Unlike the outer field, collection must be present; a null here throws.
      return CreateCollectionMutation.CreateCollection(
        collection = collection ?: missingField(reader, "collection")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateCollectionMutation.CreateCollection,
    ) {
      writer.name("collection")
      Collection.obj(false).toJson(writer, customScalarAdapters, value.collection)
    }
  }

  @StabilityInferred(parameters = 0)
  public object Collection : Adapter<CreateCollectionMutation.Collection> {
    public val responseNames: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateCollectionMutation.Collection {
      var name: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // NullableStringAdapter accepts a JSON null, so {"name": null} and a missing name both
          // end as name = null.
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateCollectionMutation.Collection(
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateCollectionMutation.Collection,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
