/*
 * Converts the JSON response of DiscoveredPostsQuery into nested Kotlin types and back. The path
 * runs from Data to DiscoveredPosts, which holds a PageInfo and a list of Edge, each with a Node.
 * Node carries a fragment: it reads __typename, rewinds the reader, and hands the same JSON object
 * to DiscoveredPostFragmentImpl_ResponseAdapter. That rewind depends on Edge wrapping Node with
 * obj(true), which buffers the object, while every other level uses obj(false). Required fields
 * (discoveredPosts, pageInfo, cursor, __typename) throw through missingField when absent, while
 * edges, node and both page cursors may be null.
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
import com.fensalix.app.DiscoveredPostsQuery
import com.fensalix.app.fragment.DiscoveredPostFragmentImpl_ResponseAdapter

object DiscoveredPostsQuery_ResponseAdapter {
    object Data : Adapter<DiscoveredPostsQuery.Data> {
        val dataFieldNames: List<String> = listOf("discoveredPosts")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoveredPostsQuery.Data {
            var _discoveredPosts: DiscoveredPostsQuery.DiscoveredPosts? = null
            loop@while (true) {
                when (reader.selectName(dataFieldNames)) {
                    0 -> _discoveredPosts = DiscoveredPosts.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Without a discoveredPosts key, missingField throws, so Data always holds a non-null
            // value.
            val discoveredPosts = _discoveredPosts ?: missingField(reader, "discoveredPosts")
            return DiscoveredPostsQuery.Data(
                discoveredPosts = discoveredPosts
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DiscoveredPostsQuery.Data
        ) {
            writer.name("discoveredPosts")
            DiscoveredPosts.obj(false).toJson(writer, customScalarAdapters, value.discoveredPosts)
        }
    }

    object DiscoveredPosts : Adapter<DiscoveredPostsQuery.DiscoveredPosts> {
        /**
         * pageInfo is index 0 and edges index 1; the when branches below rely on that order.
         */
        val discoveredPostsFieldNames: List<String> = listOf("pageInfo", "edges")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoveredPostsQuery.DiscoveredPosts {
            var _pageInfo: DiscoveredPostsQuery.PageInfo? = null
            var _edges: List<DiscoveredPostsQuery.Edge?>? = null
            loop@while (true) {
                when (reader.selectName(discoveredPostsFieldNames)) {
                    0 -> _pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
                    // An optional list of optional edges: [null, {"cursor": "c1", "node": null}]
                    // gives a list holding null and Edge(cursor = "c1", node = null).
                    1 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
                    else -> break@loop
                }
            }
            // Only pageInfo is checked here; edges may be missing or null and passes through as
            // null.
            val pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
            return DiscoveredPostsQuery.DiscoveredPosts(
                pageInfo = pageInfo,
                edges = _edges
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DiscoveredPostsQuery.DiscoveredPosts
        ) {
            // pageInfo is written before edges, whatever order the keys had when parsed.
            writer.name("pageInfo")
            PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name("edges")
            Edge.obj(false).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.edges)
        }
    }

    object Edge : Adapter<DiscoveredPostsQuery.Edge> {
        /**
         * cursor is index 0 and node index 1, matching the branches below.
         */
        val edgeFieldNames: List<String> = listOf("cursor", "node")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoveredPostsQuery.Edge {
            var _cursor: String? = null
            var _node: DiscoveredPostsQuery.Node? = null
            loop@while (true) {
                when (reader.selectName(edgeFieldNames)) {
                    0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the node object so that Node.fromJson can call
                    // reader.rewind() and parse it a second time for the fragment; with obj(false)
                    // that second pass could not see the fields again.
                    1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // cursor is required and node is not, so an edge whose node is null still yields an
            // Edge.
            val cursor = _cursor ?: missingField(reader, "cursor")
            return DiscoveredPostsQuery.Edge(
                cursor = cursor,
                node = _node
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DiscoveredPostsQuery.Edge
        ) {
            writer.name("cursor")
            StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object Node : Adapter<DiscoveredPostsQuery.Node> {
        /**
         * Only __typename is listed, and the fragment's own fields are left for the fragment
         * adapter after the rewind.
         */
        val nodeFieldNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoveredPostsQuery.Node {
            var __typename: String? = null
            loop@while (true) {
                when (reader.selectName(nodeFieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Re-read the same object to parse the fragment fields
            reader.rewind()
            // The fragment adapter reads the whole node object from its start, so its fields come
            // from the same JSON that __typename came from.
            val discoveredPostFragment = DiscoveredPostFragmentImpl_ResponseAdapter.DiscoveredPostFragment.fromJson(reader,
          customScalarAdapters)
            // This check runs after the fragment has parsed, so a failure inside the fragment
            // surfaces before a missing __typename does.
            val typename = __typename ?: missingField(reader, "__typename")
            return DiscoveredPostsQuery.Node(
                __typename = typename,
                discoveredPostFragment = discoveredPostFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DiscoveredPostsQuery.Node
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's output is written right after the __typename pair, with no object
            // opened or closed in between, so both end up under the same enclosing object.
            DiscoveredPostFragmentImpl_ResponseAdapter.DiscoveredPostFragment.toJson(writer,
          customScalarAdapters, value.discoveredPostFragment)
        }
    }

    object PageInfo : Adapter<DiscoveredPostsQuery.PageInfo> {
        /**
         * startCursor is index 0 and endCursor index 1, matching the branches below.
         */
        val pageInfoFieldNames: List<String> = listOf("startCursor", "endCursor")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoveredPostsQuery.PageInfo {
            var _startCursor: String? = null
            var _endCursor: String? = null
            loop@while (true) {
                when (reader.selectName(pageInfoFieldNames)) {
                    // NullableStringAdapter accepts a JSON null, so either cursor can be null
                    // without failing.
                    0 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // PageInfo has no required fields, so an empty object {} yields PageInfo(startCursor =
            // null, endCursor = null).
            return DiscoveredPostsQuery.PageInfo(
                startCursor = _startCursor,
                endCursor = _endCursor
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DiscoveredPostsQuery.PageInfo
        ) {
            writer.name("startCursor")
            // A null cursor is written as JSON null, not left out.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }
}
