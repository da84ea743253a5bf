/*
 * Converts the JSON response of DiscoverersListQuery to its nested Kotlin models and back through
 * Apollo Kotlin's Adapter interface. Data holds ActivityCombinations, which holds a PageInfo and a
 * list of Edge objects, each wrapping an optional Node; each level's adapter hands off to the next
 * through obj(), nullable() and list() wrappers. Each fromJson reads fields in whatever order the
 * JSON gives, keeps them in local nullables, and builds the model only after the object ends,
 * calling missingField for required fields that never appeared. Node reads its object twice: once
 * for __typename and again for the fragment's fields.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.DiscoverersListQuery
import com.fensalix.app.fragment.ActivityCombinationFragmentImpl_ResponseAdapter

public object DiscoverersListQuery_ResponseAdapter {
  public object Data : Adapter<DiscoverersListQuery.Data> {
    /**
     * The position of each name is the index selectName returns, so this list and the when
     * branches below must stay in the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "activityCombinations"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DiscoverersListQuery.Data {
      var _activityCombinations: DiscoverersListQuery.ActivityCombinations? = null
      while (true) {
        // Loops until selectName returns an index with no branch, which ends the field scan;
        // required fields are checked only after that.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _activityCombinations =
              ActivityCombinations.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Copying into a val lets the null check smart-cast; missingField throws, so a response
      // without activityCombinations fails instead of producing Data.
      val __activityCombinations = _activityCombinations
      if (__activityCombinations == null) {
        missingField(reader, "activityCombinations")
      } else {
        return DiscoverersListQuery.Data(
          activityCombinations = __activityCombinations
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DiscoverersListQuery.Data,
    ) {
      // Each field is written as a name followed by its value, so the order of these calls sets
      // the order of keys in the output.
      writer.name("activityCombinations")
      ActivityCombinations.obj(false).toJson(writer, customScalarAdapters,
          value.activityCombinations)
    }
  }

  public object ActivityCombinations : Adapter<DiscoverersListQuery.ActivityCombinations> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "pageInfo",
      "edges"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DiscoverersListQuery.ActivityCombinations {
      var _pageInfo: DiscoverersListQuery.PageInfo? = null
      // Edges are optional at two levels: the list itself may be null or absent, and any entry in
      // it may be null, matching the nullable().list().nullable() chain below.
      var _edges: List<DiscoverersListQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageInfo =
              PageInfo.obj(false).fromJson(reader, customScalarAdapters)
          1 -> _edges =
              Edge.obj(false).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      val __pageInfo = _pageInfo
      if (__pageInfo == null) {
        // Unlike edges, pageInfo is required, so an object without it throws here.
        missingField(reader, "pageInfo")
      } else {
        return DiscoverersListQuery.ActivityCombinations(
          pageInfo = __pageInfo,
          edges = _edges
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DiscoverersListQuery.ActivityCombinations,
    ) {
      writer.name("pageInfo")
      PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  public object PageInfo : Adapter<DiscoverersListQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "startCursor",
      "endCursor"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DiscoverersListQuery.PageInfo {
      // Both cursors are optional, so PageInfo never fails on a missing key; for example
      // {"endCursor":"x"} gives startCursor null and endCursor "x".
      var _startCursor: String? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DiscoverersListQuery.PageInfo(
          startCursor = _startCursor,
          endCursor = _endCursor
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DiscoverersListQuery.PageInfo,
    ) {
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  public object Edge : Adapter<DiscoverersListQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "cursor",
      "node"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DiscoverersListQuery.Edge {
      var _cursor: String? = null
      var _node: DiscoverersListQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // cursor uses the non-null StringAdapter, and a missing key reaches missingField after
          // the loop.
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object, which Node.fromJson needs because it rewinds the
          // reader after reading __typename.
          1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __cursor = _cursor
      if (__cursor == null) {
        missingField(reader, "cursor")
      } else {
        return DiscoverersListQuery.Edge(
          cursor = __cursor,
          node = _node
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DiscoverersListQuery.Edge,
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<DiscoverersListQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DiscoverersListQuery.Node {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment can read its own fields
      reader.rewind()
      // The fragment adapter reads the same object from its start and picks out its own fields, so
      // it depends on the rewind above and on the buffering set up in Edge.
      val activityCombinationFragment =
          ActivityCombinationFragmentImpl_ResponseAdapter.ActivityCombinationFragment.fromJson(reader,
          customScalarAdapters)
      val __typename = _typename
      // __typename is checked only after the fragment has been parsed, so a node without it still
      // throws, just after the fragment read.
      if (__typename == null) {
        missingField(reader, "__typename")
      } else {
        return DiscoverersListQuery.Node(
          activityCombinationFragment = activityCombinationFragment,
          __typename = __typename
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DiscoverersListQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object, right after __typename and under
      // no key of its own, mirroring how fromJson reads both from one object.
      ActivityCombinationFragmentImpl_ResponseAdapter.ActivityCombinationFragment.toJson(writer,
          customScalarAdapters, value.activityCombinationFragment)
    }
  }
}
