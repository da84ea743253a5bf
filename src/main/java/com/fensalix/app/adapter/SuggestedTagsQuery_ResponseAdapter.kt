/*
 * Maps the JSON response of SuggestedTagsQuery to Kotlin values and back, following the path Data
 * to Tags to a list of Edge to Node. Each level reads its own keys with selectName and hands
 * nested objects to the adapter below. Only tags and each node's name are required; every other
 * level may be null or absent. Writing emits each level's keys in a fixed order, with nulls
 * written out rather than dropped.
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
import com.fensalix.app.SuggestedTagsQuery

public object SuggestedTagsQuery_ResponseAdapter {
  public object Tags : Adapter<SuggestedTagsQuery.Tags> {
    /**
     * Index 0 in this list is the branch taken for edges below; adding a key means adding a
     * matching branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SuggestedTagsQuery.Tags {
      var _edges:
          List<SuggestedTagsQuery.Edge?>? = null
      // Key order in the input does not matter, since the loop keeps matching names until
      // selectName returns something other than 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An input of {"edges":null} and one with no edges key both leave _edges null, while []
          // yields an empty list, so null and empty stay distinct.
          0 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SuggestedTagsQuery.Tags(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SuggestedTagsQuery.Tags,
    ) {
      writer.name("edges")
      // A null edges value is written as JSON null, because the outer nullable wrapper handles it
      // before the list adapter runs.
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  public object Edge : Adapter<SuggestedTagsQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SuggestedTagsQuery.Edge {
      var _node:
          SuggestedTagsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Accepting JSON null here means one tag edge without a node does not break the whole
          // list.
          0 -> _node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SuggestedTagsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SuggestedTagsQuery.Edge,
    ) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<SuggestedTagsQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SuggestedTagsQuery.Node {
      var _name:
          String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing name fails the read through missingField, so a Node read by this adapter never
      // lacks one.
      return SuggestedTagsQuery.Node(
        name = _name ?: missingField(reader, "name")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SuggestedTagsQuery.Node,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  public object Data : Adapter<SuggestedTagsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SuggestedTagsQuery.Data {
      var _tags:
          SuggestedTagsQuery.Tags? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Tags is read without a nullable wrapper, so the whole tags object is required.
          0 -> _tags = Tags.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SuggestedTagsQuery.Data(
        tags = _tags ?: missingField(reader, "tags")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SuggestedTagsQuery.Data,
    ) {
      writer.name("tags")
      // Writing goes top-down: this call hands value.tags to Tags.toJson, which in turn writes
      // edges through Edge and Node.
      Tags.obj(false).toJson(writer, customScalarAdapters, value.tags)
    }
  }
}
