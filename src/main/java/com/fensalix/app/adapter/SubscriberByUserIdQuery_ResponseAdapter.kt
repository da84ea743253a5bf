/*
 * Turns the JSON response of SubscriberByUserIdQuery into nested Kotlin values and writes them
 * back out. Data owns a Subscribers, which owns an optional list of optional Edge values, each
 * with an optional Node that must carry a type string. Every adapter reads only its own keys and
 * passes nested objects down to the next adapter through the obj, nullable and list wrappers. Keys
 * may arrive in any order when reading, while writing emits them in the order coded.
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
import com.fensalix.app.SubscriberByUserIdQuery

public object SubscriberByUserIdQuery_ResponseAdapter {
  public object Subscribers : Adapter<SubscriberByUserIdQuery.Subscribers> {
    /**
     * Each name's position is the index selectName returns, so this list and the when branches
     * below must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubscriberByUserIdQuery.Subscribers {
      var _edges:
          List<SubscriberByUserIdQuery.Edge?>? = null
      // Fields are collected until selectName yields anything but 0; if edges never appears,
      // _edges stays null, which Subscribers accepts.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers read inside out: a JSON array that may itself be null, holding objects
          // that may each be null, so {"edges":[null,{"node":null}]} gives a two-item list whose
          // first entry is null.
          0 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubscriberByUserIdQuery.Subscribers(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubscriberByUserIdQuery.Subscribers,
    ) {
      // No braces are opened here; the object around these fields comes from the obj wrapper that
      // Data uses when calling this adapter.
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  public object Edge : Adapter<SubscriberByUserIdQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubscriberByUserIdQuery.Edge {
      var _node:
          SubscriberByUserIdQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node is optional at this level, so a JSON null node gives an Edge with node null
          // instead of failing.
          0 -> _node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubscriberByUserIdQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubscriberByUserIdQuery.Edge,
    ) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<SubscriberByUserIdQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubscriberByUserIdQuery.Node {
      var _type:
          String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent type key ends the parse through missingField instead of building a Node, so a
      // Node read here always holds a type.
      return SubscriberByUserIdQuery.Node(
        type = _type ?: missingField(reader, "type")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubscriberByUserIdQuery.Node,
    ) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  public object Data : Adapter<SubscriberByUserIdQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("subscribers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubscriberByUserIdQuery.Data {
      var _subscribers:
          SubscriberByUserIdQuery.Subscribers? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Subscribers has no nullable wrapper and falls back to missingField, so unlike the
          // nested levels it is required in every response.
          0 -> _subscribers = Subscribers.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubscriberByUserIdQuery.Data(
        subscribers = _subscribers ?: missingField(reader, "subscribers")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubscriberByUserIdQuery.Data,
    ) {
      writer.name("subscribers")
      Subscribers.obj(false).toJson(writer, customScalarAdapters, value.subscribers)
    }
  }
}
