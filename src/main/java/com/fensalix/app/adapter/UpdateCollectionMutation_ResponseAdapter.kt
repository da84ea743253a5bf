/*
 * Converts the updateCollection mutation's JSON response to and from its Kotlin model classes.
 * Data reads the nullable updateCollection object, UpdateCollection reads its required collection,
 * and Collection reads __typename and then reads the same object a second time through
 * CollectionFragmentImpl_ResponseAdapter to fill collectionFragment. That second pass depends on
 * the collection object being buffered, which UpdateCollection requests with obj(true). Writing
 * goes the other way and merges the fragment's keys into the same JSON object as __typename.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.UpdateCollectionMutation
import com.fensalix.app.fragment.CollectionFragmentImpl_ResponseAdapter

public object UpdateCollectionMutation_ResponseAdapter {
  public object Collection : Adapter<UpdateCollectionMutation.Collection> {
    /**
     * Only __typename is listed here; every other key is left for the fragment adapter to read
     * after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCollectionMutation.Collection {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind moves the reader back to the start of this object so the fragment adapter sees
      // every key again, including ones the loop above passed over. This works only because the
      // object was buffered by obj(true) in UpdateCollection.
      reader.rewind()
      val collectionFragment = CollectionFragmentImpl_ResponseAdapter.CollectionFragment.fromJson(reader, customScalarAdapters)
      // The __typename check happens only after the fragment has been parsed, so a response
      // without __typename still goes through the fragment adapter before missingField raises its
      // error.
      return UpdateCollectionMutation.Collection(
        __typename = __typename ?: missingField(reader, "__typename"),
        collectionFragment = collectionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateCollectionMutation.Collection) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written directly after __typename into the same JSON object, not
      // under a separate key.
      CollectionFragmentImpl_ResponseAdapter.CollectionFragment.toJson(writer, customScalarAdapters, value.collectionFragment)
    }
  }

  public object Data : Adapter<UpdateCollectionMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updateCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCollectionMutation.Data {
      var updateCollection: UpdateCollectionMutation.UpdateCollection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null for updateCollection into a null field, and a missing key
          // also leaves it null, because Data does no missingField check.
          0 -> updateCollection = UpdateCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateCollectionMutation.Data(
        updateCollection = updateCollection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateCollectionMutation.Data) {
      writer.name("updateCollection")
      UpdateCollection.obj().nullable().toJson(writer, customScalarAdapters, value.updateCollection)
    }
  }

  public object UpdateCollection : Adapter<UpdateCollectionMutation.UpdateCollection> {
    public val RESPONSE_NAMES: List<String> = listOf("collection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCollectionMutation.UpdateCollection {
      var collection: UpdateCollectionMutation.Collection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole collection object so that Collection.fromJson can rewind
          // it. Plain obj() would not support the second read.
          0 -> collection = Collection.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // collection is required inside a non-null updateCollection, and its absence raises an error
      // through missingField.
      return UpdateCollectionMutation.UpdateCollection(
        collection = collection ?: missingField(reader, "collection")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateCollectionMutation.UpdateCollection) {
      writer.name("collection")
      // The writer uses obj(true) as well, keeping the same wrapping on both sides.
      Collection.obj(true).toJson(writer, customScalarAdapters, value.collection)
    }
  }
}
