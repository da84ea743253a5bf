/*
 * Converts the JSON response of DiscoveredPostPerActivityCombinationIdQuery into its nested Kotlin
 * types and back. Parsing starts at Data and goes down through DiscoveredPosts, then each Edge,
 * then Node. Each level hands its one object-valued field to the next adapter through obj(), which
 * opens and closes the nested JSON object. The adapters are stateless singletons, and all per-call
 * state lives in local variables and in the reader or writer passed in. Required fields end in
 * missingField, while edges and node may be absent or null.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.DiscoveredPostPerActivityCombinationIdQuery
import java.util.Date

object DiscoveredPostPerActivityCombinationIdQuery_ResponseAdapter {
    object Data : Adapter<DiscoveredPostPerActivityCombinationIdQuery.Data> {
        /**
         * selectName returns a position in this list, so the when branches below depend on its
         * order; reordering it without renumbering the branches would store values in the wrong
         * fields.
         */
        val dataFieldNames: List<String> = listOf("discoveredPosts")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoveredPostPerActivityCombinationIdQuery.Data {
            var _discoveredPosts: DiscoveredPostPerActivityCombinationIdQuery.DiscoveredPosts? = null
            // Fields are matched by name, so they may arrive in any order; any selectName result
            // other than a listed index ends the loop.
            loop@while (true) {
                when (reader.selectName(dataFieldNames)) {
                    0 -> _discoveredPosts = DiscoveredPosts.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // discoveredPosts is required: if the key never appeared, missingField throws instead
            // of returning, so Data is never built without it.
            val discoveredPosts = _discoveredPosts ?: missingField(reader, "discoveredPosts")
            return DiscoveredPostPerActivityCombinationIdQuery.Data(
                discoveredPosts = discoveredPosts
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DiscoveredPostPerActivityCombinationIdQuery.Data
        ) {
            // Only the name/value pair is written, with no beginObject or endObject here, so the
            // writer must already be inside an object when this runs.
            writer.name("discoveredPosts")
            DiscoveredPosts.obj(false).toJson(writer, customScalarAdapters, value.discoveredPosts)
        }
    }

    object DiscoveredPosts : Adapter<DiscoveredPostPerActivityCombinationIdQuery.DiscoveredPosts> {
        val discoveredPostsFieldNames: List<String> = listOf("edges")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoveredPostPerActivityCombinationIdQuery.DiscoveredPosts {
            var _edges: List<DiscoveredPostPerActivityCombinationIdQuery.Edge?>? = null
            loop@while (true) {
                when (reader.selectName(discoveredPostsFieldNames)) {
                    // The chain reads an optional list of optional edges: for example, [null,
                    // {"node": null}] becomes a two-item list holding null and Edge(node = null),
                    // and a JSON null for edges becomes null.
                    0 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
                    else -> break@loop
                }
            }
            // edges has no missingField check, so an absent key and an explicit null both give
            // edges = null.
            return DiscoveredPostPerActivityCombinationIdQuery.DiscoveredPosts(
                edges = _edges
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DiscoveredPostPerActivityCombinationIdQuery.DiscoveredPosts
        ) {
            writer.name("edges")
            Edge.obj(false).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.edges)
        }
    }

    object Edge : Adapter<DiscoveredPostPerActivityCombinationIdQuery.Edge> {
        val edgeFieldNames: List<String> = listOf("node")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoveredPostPerActivityCombinationIdQuery.Edge {
            var _node: DiscoveredPostPerActivityCombinationIdQuery.Node? = null
            loop@while (true) {
                when (reader.selectName(edgeFieldNames)) {
                    // node is wrapped in nullable(), so an edge whose node is JSON null or absent
                    // still parses, with node = null.
                    0 -> _node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return DiscoveredPostPerActivityCombinationIdQuery.Edge(
                node = _node
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DiscoveredPostPerActivityCombinationIdQuery.Edge
        ) {
            writer.name("node")
            Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object Node : Adapter<DiscoveredPostPerActivityCombinationIdQuery.Node> {
        /**
         * The when branches below index into this list, so objectId must stay 0 through
         * totalRepostCount at 3.
         */
        val nodeFieldNames: List<String> = listOf("objectId", "updatedAt", "repostCount", "totalRepostCount")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscoveredPostPerActivityCombinationIdQuery.Node {
            var _objectId: String? = null
            var _updatedAt: Date? = null
            // Both counts go through DoubleAdapter, so a JSON integer such as 3 is held as 3.0.
            var _repostCount: Double? = null
            var _totalRepostCount: Double? = null
            loop@while (true) {
                when (reader.selectName(nodeFieldNames)) {
                    0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // updatedAt is a custom scalar. The Date conversion comes from whatever
                    // adapter customScalarAdapters holds for com.fensalix.app.type.Date.type,
                    // looked up on each call.
                    1 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type)
              .fromJson(reader, customScalarAdapters)
                    2 -> _repostCount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _totalRepostCount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // All four Node fields are required, and the checks run in this order, so when several
            // are missing the error names objectId first.
            val objectId = _objectId ?: missingField(reader, "objectId")
            val updatedAt = _updatedAt ?: missingField(reader, "updatedAt")
            val repostCount = _repostCount ?: missingField(reader, "repostCount")
            val totalRepostCount = _totalRepostCount ?: missingField(reader, "totalRepostCount")
            return DiscoveredPostPerActivityCombinationIdQuery.Node(
                objectId = objectId,
                updatedAt = updatedAt,
                repostCount = repostCount,
                totalRepostCount = totalRepostCount
            )
        }

        /**
         * The four fields are written in the fixed order of nodeFieldNames, while fromJson accepts
         * any order, so a round trip can reorder keys.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DiscoveredPostPerActivityCombinationIdQuery.Node
        ) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
            writer.name("updatedAt")
            // The Date adapter is looked up again for writing, so the text form of updatedAt
            // depends on whichever adapter customScalarAdapters holds when this runs.
            customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type)
          .toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("repostCount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.repostCount)
            writer.name("totalRepostCount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.totalRepostCount)
        }
    }
}
