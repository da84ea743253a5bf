/*
 * Converts the JSON response of the search-items query to and from SearchItemsQuery model objects,
 * with one nested adapter for each level of the response. Data holds searchItems, which holds
 * pageInfo and a list of edges, and each edge holds an optional node. Each fromJson matches field
 * names against its RESPONSE_NAMES through selectName and keeps each value in a local nullable
 * variable. It builds the model only after the loop ends, so the order in which the fields arrive
 * does not matter. Each toJson writes its fields in the fixed order of RESPONSE_NAMES. Node
 * combines its own __typename with the fields that the item fragment's adapter reads from the same
 * JSON object.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.SearchItemsQuery
import com.fensalix.app.fragment.ItemFragment
import com.fensalix.app.fragment.ItemFragmentImpl_ResponseAdapter

object SearchItemsQuery_ResponseAdapter {
    object Data : Adapter<SearchItemsQuery.Data> {
        /**
         * selectName returns a position in this list, so the branches of the when below must keep
         * the same order as these names.
         */
        val RESPONSE_NAMES: List<String> = listOf("searchItems")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchItemsQuery.Data {
            var searchItems: SearchItemsQuery.SearchItems? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> searchItems = SearchItems.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // searchItems is required: if the loop ends without reading it, missingField stops the
            // read instead of building a Data with a null field.
            return SearchItemsQuery.Data(
                    searchItems = searchItems ?: missingField(reader, "searchItems")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SearchItemsQuery.Data
        ) {
            writer.name("searchItems")
            // The obj() wrapper opens and closes the nested JSON object around the fields that
            // SearchItems.toJson writes, since that method writes only names and values.
            SearchItems.obj().toJson(writer, customScalarAdapters, value.searchItems)
        }
    }

    object SearchItems : Adapter<SearchItemsQuery.SearchItems> {
        /**
         * Index 0 is pageInfo and index 1 is edges, matching the branches of the when in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchItemsQuery.SearchItems {
            var pageInfo: SearchItemsQuery.PageInfo? = null
            var edges: List<SearchItemsQuery.Edge?>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
                    // This reads a nullable JSON array whose elements may each be null or an Edge
                    // object. For example, "edges": [null, {"node": null}] gives a two-item list
                    // whose first item is null, and "edges": null leaves edges null, which is
                    // allowed, unlike a missing pageInfo.
                    1 -> edges = Edge.obj().nullable().list().nullable().fromJson(
                            reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return SearchItemsQuery.SearchItems(
                    pageInfo = pageInfo ?: missingField(reader, "pageInfo"),
                    edges = edges
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SearchItemsQuery.SearchItems
        ) {
            writer.name("pageInfo")
            PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name("edges")
            // The same adapter chain writes null for a null list, and a JSON array otherwise, with
            // null or an object for each edge.
            Edge.obj().nullable().list().nullable().toJson(writer,
                    customScalarAdapters, value.edges)
        }
    }

    object Edge : Adapter<SearchItemsQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("node")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchItemsQuery.Edge {
            var node: SearchItemsQuery.Node? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The true argument buffers the node object, which the rewind in Node.fromJson
                    // relies on in order to read the object a second time.
                    0 -> node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return SearchItemsQuery.Edge(
                    node = node
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SearchItemsQuery.Edge
        ) {
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object Node : Adapter<SearchItemsQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        /**
         * The node object is read twice: first here for __typename alone, then, after the rewind,
         * in full by the item fragment's adapter. A missing __typename is reported only after the
         * fragment has been read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchItemsQuery.Node {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment reads the same object again from its start
            reader.rewind()
            val itemFragment: ItemFragment = ItemFragmentImpl_ResponseAdapter.ItemFragment.fromJson(reader, customScalarAdapters)
            return SearchItemsQuery.Node(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    itemFragment = itemFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SearchItemsQuery.Node
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same JSON object, right after __typename, without
            // an object of their own.
            ItemFragmentImpl_ResponseAdapter.ItemFragment.toJson(writer, customScalarAdapters, value.itemFragment)
        }
    }

    object PageInfo : Adapter<SearchItemsQuery.PageInfo> {
        val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "hasPreviousPage")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchItemsQuery.PageInfo {
            var hasNextPage: Boolean? = null
            var hasPreviousPage: Boolean? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Both flags are required: if either hasNextPage or hasPreviousPage is absent,
            // missingField stops the read.
            return SearchItemsQuery.PageInfo(
                    hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
                    hasPreviousPage = hasPreviousPage ?: missingField(reader, "hasPreviousPage")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SearchItemsQuery.PageInfo
        ) {
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("hasPreviousPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
        }
    }
}
