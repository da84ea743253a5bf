/*
 * Parses and writes the JSON response of CollectionsForItemQuery along the path Data,
 * CollectionItems, Edge, Node and Collection. It uses the same read loop and required-field checks
 * as the other response adapters. Collection is the only level that reads one JSON object twice:
 * first for __typename, then again through
 * CollectionFragmentImpl_ResponseAdapter.CollectionFragment after rewinding the reader. Node asks
 * for that object with obj(true) so the rewind has a buffered copy to return to. Collection.toJson
 * writes __typename and then hands the same writer to the fragment adapter.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.CollectionsForItemQuery
import com.fensalix.app.fragment.CollectionFragmentImpl_ResponseAdapter

object CollectionsForItemQuery_ResponseAdapter {
  object Data : Adapter<CollectionsForItemQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionsForItemQuery.Data {
      var collectionItems: CollectionsForItemQuery.CollectionItems? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> collectionItems = CollectionItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // collectionItems is required here too; if it is absent, parsing ends through missingField.
      return CollectionsForItemQuery.Data(
        collectionItems = collectionItems ?: missingField(reader, "collectionItems")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionsForItemQuery.Data
    ) {
      writer.name("collectionItems")
      CollectionItems.obj().toJson(writer, customScalarAdapters, value.collectionItems)
    }

    val RESPONSE_NAMES: List<String> = listOf("collectionItems")
  }

  object CollectionItems : Adapter<CollectionsForItemQuery.CollectionItems> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionsForItemQuery.CollectionItems {
      var edges: List<CollectionsForItemQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The edges list and each edge in it may be null; the list itself is read as a JSON
          // array.
          0 -> edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionsForItemQuery.CollectionItems(
        edges = edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionsForItemQuery.CollectionItems
    ) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }

    val RESPONSE_NAMES: List<String> = listOf("edges")
  }

  object Edge : Adapter<CollectionsForItemQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionsForItemQuery.Edge {
      var node: CollectionsForItemQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionsForItemQuery.Edge(
        node = node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionsForItemQuery.Edge
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }

    val RESPONSE_NAMES: List<String> = listOf("node")
  }

  object Node : Adapter<CollectionsForItemQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionsForItemQuery.Node {
      var collection: CollectionsForItemQuery.Collection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole collection object before Collection.fromJson runs. That
          // buffer is what lets Collection call reader.rewind() and read the object a second time.
          0 -> collection = Collection.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionsForItemQuery.Node(
        collection = collection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionsForItemQuery.Node
    ) {
      writer.name("collection")
      Collection.obj(true).nullable().toJson(writer, customScalarAdapters, value.collection)
    }

    val RESPONSE_NAMES: List<String> = listOf("collection")
  }

  object Collection : Adapter<CollectionsForItemQuery.Collection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionsForItemQuery.Collection {
      // The first pass only looks for __typename. Any selectName result other than 0 ends it,
      // leaving the other keys for the fragment's pass.
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // The fragment adapter gets the reader back at the object's start, so it can select its own
      // keys wherever they appear.
      val collectionFragment = CollectionFragmentImpl_ResponseAdapter.CollectionFragment.fromJson(reader, customScalarAdapters)

      // __typename is required. If the first pass did not find it, missingField fails here, after
      // the fragment has already been read.
      return CollectionsForItemQuery.Collection(
      	__typename = _typename ?: missingField(reader, "__typename"),
      collectionFragment = collectionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionsForItemQuery.Collection
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called after __typename with no writer.name of its own, so whatever the fragment writes
      // goes into the same object as __typename.
      CollectionFragmentImpl_ResponseAdapter.CollectionFragment.toJson(writer, customScalarAdapters, value.collectionFragment)
    }

    /**
     * Only __typename is listed here; the fragment adapter matches its own keys on the second
     * pass.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
