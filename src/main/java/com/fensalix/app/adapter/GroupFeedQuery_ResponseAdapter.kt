/*
 * Reads the group feed query response into GroupFeedQuery.Data and writes it back. Parsing goes
 * from Data to ActivityCombinations, then to each Edge and its Node, each level calling the next
 * through obj(). The Node level rewinds over its object and hands it to the activity combination
 * fragment adapter. Required are activityCombinations, each edge's cursor and each node's
 * __typename, while edges, list entries and node may be null.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.GroupFeedQuery
import com.fensalix.app.fragment.ActivityCombinationFragmentImpl_ResponseAdapter

public object GroupFeedQuery_ResponseAdapter {
  public object Data : Adapter<GroupFeedQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "activityCombinations"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupFeedQuery.Data {
      var _activityCombinations: GroupFeedQuery.ActivityCombinations? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _activityCombinations = ActivityCombinations.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // activityCombinations is required; if it never appears, missingField throws.
      return GroupFeedQuery.Data(
        activityCombinations = _activityCombinations ?: missingField(reader, "activityCombinations")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupFeedQuery.Data) {
      writer.name("activityCombinations")
      ActivityCombinations.obj().toJson(writer, customScalarAdapters, value.activityCombinations)
    }
  }

  public object ActivityCombinations : Adapter<GroupFeedQuery.ActivityCombinations> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupFeedQuery.ActivityCombinations {
      var _edges: List<GroupFeedQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The inner nullable() allows null entries and the outer one a null list: for "edges":
          // [null, {...}] the first entry is null, and for "edges": null the whole list is null.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // edges stays null when the key is absent, with no error, unlike the required fields at the
      // other levels.
      return GroupFeedQuery.ActivityCombinations(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupFeedQuery.ActivityCombinations) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  public object Edge : Adapter<GroupFeedQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "node",
      "cursor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupFeedQuery.Edge {
      var _node: GroupFeedQuery.Node? = null
      var _cursor: String? = null

      while (true) {
        // The when branches on the index selectName returns, so the JSON may give cursor before
        // node.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node so Node.fromJson can rewind over it; a JSON null node gives
          // null.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing node is allowed, but a missing cursor throws through missingField.
      return GroupFeedQuery.Edge(
        node = _node,
        cursor = _cursor ?: missingField(reader, "cursor")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupFeedQuery.Edge) {
      writer.name("node")
      // node is written even when null, and cursor follows it, so the output has both keys in this
      // order.
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }
  }

  public object Node : Adapter<GroupFeedQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupFeedQuery.Node {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // go back over the same object so the fragment adapter can read its fields
      reader.rewind()

      // After the rewind the fragment adapter reads the object again from its start; __typename is
      // checked only after this returns.
      val activityCombinationFragment = ActivityCombinationFragmentImpl_ResponseAdapter.ActivityCombinationFragment.fromJson(reader, customScalarAdapters)

      return GroupFeedQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        activityCombinationFragment = activityCombinationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupFeedQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object, directly after __typename.
      ActivityCombinationFragmentImpl_ResponseAdapter.ActivityCombinationFragment.toJson(writer, customScalarAdapters, value.activityCombinationFragment)
    }
  }
}
