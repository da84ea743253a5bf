/*
 * Converts the JSON response of CollectionsPerUserQuery to and from nested Kotlin models, with one
 * adapter object per level: Data, then Collections, then a list of Edge, then Node, and Node also
 * carries a CollectionFragment. Each fromJson loops over the names it knows, passes each value to
 * the adapter of the next level, and then builds the model. Required fields that never appeared go
 * to missingField, which throws instead of returning a model. Node is read through a buffered
 * obj(true) wrapper so it can rewind and let the fragment adapter read the same object again. Each
 * toJson writes its fields in the same order that fromJson reads them.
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
import com.fensalix.app.CollectionsPerUserQuery
import com.fensalix.app.fragment.CollectionFragmentImpl_ResponseAdapter

object CollectionsPerUserQuery_ResponseAdapter {

  object Data : Adapter<CollectionsPerUserQuery.Data> {
    /**
     * selectName returns the position of a name in this list, so the when branches below must use
     * matching indexes.
     */
    val RESPONSE_NAMES: List<String> = listOf("collections")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsPerUserQuery.Data {
      var collections: CollectionsPerUserQuery.Collections? = null
      // The loop ends once selectName returns an index that has no branch; a repeated key just
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> collections = Collections.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // collections is required, so an object without that key throws through missingField.
      return CollectionsPerUserQuery.Data(
          collections = collections ?: missingField(reader, "collections")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CollectionsPerUserQuery.Data) {
      writer.name("collections")
      Collections.obj(false).toJson(writer, adapters, value.collections)
    }
  }

  object Collections : Adapter<CollectionsPerUserQuery.Collections> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsPerUserQuery.Collections {
      var edges: List<CollectionsPerUserQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For example, [{"node":null}, null] becomes a two-element list holding Edge(node =
          // null) and null, and "edges": null gives a null list.
          0 -> edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionsPerUserQuery.Collections(
          edges = edges
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CollectionsPerUserQuery.Collections) {
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer, adapters, value.edges)
    }
  }

  object Edge : Adapter<CollectionsPerUserQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsPerUserQuery.Edge {
      var node: CollectionsPerUserQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole node object, which Node.fromJson needs so that its later
          // rewind has something to replay.
          0 -> node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionsPerUserQuery.Edge(
          node = node
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CollectionsPerUserQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, adapters, value.node)
    }
  }

  object Node : Adapter<CollectionsPerUserQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsPerUserQuery.Node {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The typename loop has already read to the end of the object, so rewinding lets the
      // fragment adapter read every field from the start.
      reader.rewind()
      val collectionFragment = CollectionFragmentImpl_ResponseAdapter.CollectionFragment.fromJson(reader, customScalarAdapters)

      return CollectionsPerUserQuery.Node(
          __typename = typename ?: missingField(reader, "__typename"),
          collectionFragment = collectionFragment
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CollectionsPerUserQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // No object is opened here, so the fragment's fields are written into the same JSON object
      // as __typename and not nested under a key.
      CollectionFragmentImpl_ResponseAdapter.CollectionFragment.toJson(writer, adapters, value.collectionFragment)
    }
  }
}
