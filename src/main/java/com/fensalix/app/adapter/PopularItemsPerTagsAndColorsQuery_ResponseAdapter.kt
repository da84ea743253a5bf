/*
 * Maps the JSON response of PopularItemsPerTagsAndColorsQuery to and from Kotlin objects shaped as
 * a paged connection. Data wraps items, Items carries pageInfo with an endCursor plus a list of
 * edges, and each edge wraps an optional node. Parsing walks down that nesting one adapter at a
 * time. The node adapter buffers its object, reads __typename, then rewinds so
 * ItemFragmentImpl_ResponseAdapter can parse the same object as the item fragment. Required keys
 * (items, pageInfo, __typename) throw through missingField when absent, while the others may be
 * null. Serialization emits the same keys in RESPONSE_NAMES order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.PopularItemsPerTagsAndColorsQuery
import com.fensalix.app.fragment.ItemFragmentImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object PopularItemsPerTagsAndColorsQuery_ResponseAdapter {
    /**
     * @return [PopularItemsPerTagsAndColorsQuery.Data]
     */
    @StabilityInferred(parameters = 0)
    object Data : Adapter<PopularItemsPerTagsAndColorsQuery.Data> {
        /**
         * "items" is the only top-level key this adapter recognises, and it is matched as index 0.
         */
        @JvmField
        val RESPONSE_NAMES = listOf(
            "items"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PopularItemsPerTagsAndColorsQuery.Data {
                var _items: PopularItemsPerTagsAndColorsQuery.Items? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // Items is read unbuffered because nothing below it rewinds at this level.
                        0 -> _items = Items.obj(false)
                            .fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Building Data requires items, so its absence throws rather than yielding a
                // partial result.
                return PopularItemsPerTagsAndColorsQuery.Data(
                    items = _items ?: missingField(reader, "items")
                )
            }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PopularItemsPerTagsAndColorsQuery.Data
        ) {
            writer.name("items")
            Items.obj(false).toJson(writer, customScalarAdapters, value.items)
        }
    }

    /**
     * @return [PopularItemsPerTagsAndColorsQuery.Items]
     */
    @StabilityInferred(parameters = 0)
    object Items : Adapter<PopularItemsPerTagsAndColorsQuery.Items> {
        /**
         * The when branches rely on this order: 0 is pageInfo and 1 is edges.
         */
        @JvmField
        val RESPONSE_NAMES = listOf(
            "pageInfo",
            "edges"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PopularItemsPerTagsAndColorsQuery.Items {
                var _pageInfo: PopularItemsPerTagsAndColorsQuery.PageInfo? = null
                var _edges: List<PopularItemsPerTagsAndColorsQuery.Edge?>? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _pageInfo = PageInfo.obj(false)
                            .fromJson(reader, customScalarAdapters)
                        // nullable() on the outside allows the whole array to be null, and
                        // nullable() on the inside allows each element to be null. For example, [
                        // {...}, null ] becomes a list of size two whose second entry is null.
                        1 -> _edges = Edge.obj(false).nullable().list().nullable()
                            .fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Only pageInfo is mandatory here; an absent edges key leaves edges null.
                return PopularItemsPerTagsAndColorsQuery.Items(
                    pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
                    edges = _edges
                )
            }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PopularItemsPerTagsAndColorsQuery.Items
        ) {
            writer.name("pageInfo")
            PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name("edges")
            // The edges adapter chain mirrors the one used in fromJson, so a value written here
            // reads back the same way.
            Edge.obj(false).nullable().list().nullable()
                .toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * @return [PopularItemsPerTagsAndColorsQuery.PageInfo]
     */
    @StabilityInferred(parameters = 0)
    object PageInfo : Adapter<PopularItemsPerTagsAndColorsQuery.PageInfo> {
        @JvmField
        val RESPONSE_NAMES = listOf(
            "endCursor"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PopularItemsPerTagsAndColorsQuery.PageInfo {
                var _endCursor: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // endCursor ends up null both when the key is missing and when it is JSON
                        // null.
                        0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return PopularItemsPerTagsAndColorsQuery.PageInfo(
                    endCursor = _endCursor
                )
            }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PopularItemsPerTagsAndColorsQuery.PageInfo
        ) {
            writer.name("endCursor")
            // A null endCursor is written as JSON null, not omitted.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }

    /**
     * @return [PopularItemsPerTagsAndColorsQuery.Edge]
     */
    @StabilityInferred(parameters = 0)
    object Edge : Adapter<PopularItemsPerTagsAndColorsQuery.Edge> {
        @JvmField
        val RESPONSE_NAMES = listOf(
            "node"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PopularItemsPerTagsAndColorsQuery.Edge {
                var _node: PopularItemsPerTagsAndColorsQuery.Node? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // obj(true) is required because Node.fromJson calls rewind on the buffered
                        // object. The outer nullable() maps "node": null to a null node.
                        0 -> _node = Node.obj(true).nullable()
                            .fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return PopularItemsPerTagsAndColorsQuery.Edge(
                    node = _node
                )
            }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PopularItemsPerTagsAndColorsQuery.Edge
        ) {
            writer.name("node")
            // The write side uses the same adapter chain as reading, so a null node is written as
            // JSON null.
            Node.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * @return [PopularItemsPerTagsAndColorsQuery.Node]
     */
    @StabilityInferred(parameters = 0)
    object Node : Adapter<PopularItemsPerTagsAndColorsQuery.Node> {
        @JvmField
        val RESPONSE_NAMES = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PopularItemsPerTagsAndColorsQuery.Node {
                var _typename: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // The rewind resets the buffered node to its start. The fragment adapter then
                // makes a second pass over the same fields, including any not listed in
                // RESPONSE_NAMES.
                reader.rewind()
                val itemFragment = ItemFragmentImpl_ResponseAdapter.ItemFragment
                    .fromJson(reader, customScalarAdapters)
                // The result combines both passes: __typename from the loop and itemFragment from
                // after the rewind. A missing __typename throws only after the fragment pass has
                // finished.
                return PopularItemsPerTagsAndColorsQuery.Node(
                    _typename ?: missingField(reader, "__typename"),
                    itemFragment
                )
            }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PopularItemsPerTagsAndColorsQuery.Node
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment fields share the node object with __typename rather than being nested
            // under a field name of their own.
            ItemFragmentImpl_ResponseAdapter.ItemFragment.toJson(writer, customScalarAdapters,
                    value.itemFragment)
        }
    }
}
