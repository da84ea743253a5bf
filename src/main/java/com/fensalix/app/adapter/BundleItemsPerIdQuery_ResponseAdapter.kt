/*
 * Converts the BundleItemsPerIdQuery response between JSON and its nested types, with the same
 * shape as BundleItemsPerColorsQuery_ResponseAdapter. Data reads a required categoryItems, which
 * contains a required pageInfo and an optional list of optional edges. Each edge may hold a node,
 * and each node may hold an item. An item is read twice: once for __typename, and once more from
 * the start by ItemFragmentImpl_ResponseAdapter for the fragment fields. Writing walks the same
 * path and emits fields in a fixed order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.BundleItemsPerIdQuery
import com.fensalix.app.fragment.ItemFragment
import com.fensalix.app.fragment.ItemFragmentImpl_ResponseAdapter

// @formatter:off
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
object BundleItemsPerIdQuery_ResponseAdapter {
    object Data: Adapter<BundleItemsPerIdQuery.Data> {
        private val RESPONSE_NAMES: List<String> = listOf("categoryItems")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerIdQuery.Data {
            var _categoryItems: BundleItemsPerIdQuery.CategoryItems? = null
            // Keys are accepted in any order; the loop exits when selectName finds no more names
            // from RESPONSE_NAMES.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _categoryItems = CategoryItems.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without categoryItems makes missingField throw, because Data has no null
            // form for it.
            return BundleItemsPerIdQuery.Data(
                categoryItems = _categoryItems ?: missingField(reader, "categoryItems")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerIdQuery.Data
        ) {
            writer.name("categoryItems")
            CategoryItems.obj(false).toJson(writer, customScalarAdapters, value.categoryItems)
        }
    }

    object CategoryItems: Adapter<BundleItemsPerIdQuery.CategoryItems> {
        /**
         * Index 0 is "pageInfo" and index 1 is "edges"; the when branches below use these numbers,
         * so the list and the branches must change together.
         */
        private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerIdQuery.CategoryItems {
            var _pageInfo: BundleItemsPerIdQuery.PageInfo? = null
            var _edges: List<BundleItemsPerIdQuery.Edge?>? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
                    // The outer nullable allows "edges": null, list handles the array, and the
                    // inner nullable allows null entries. For example, [{"node": null}, null]
                    // becomes a list of Edge(node = null) and null.
                    1 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // pageInfo must be present; an absent edges key leaves edges null rather than failing.
            return BundleItemsPerIdQuery.CategoryItems(
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
                edges = _edges
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerIdQuery.CategoryItems
        ) {
            writer.name("pageInfo")
            PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)

            writer.name("edges")
            // The chain mirrors the read side, so null entries and a null list round-trip as JSON
            // null.
            Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    object PageInfo: Adapter<BundleItemsPerIdQuery.PageInfo> {
        private val RESPONSE_NAMES: List<String> = listOf("endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerIdQuery.PageInfo {
            var _endCursor: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter accepts a JSON null, so endCursor can be null as well
                    // as missing.
                    0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return BundleItemsPerIdQuery.PageInfo(
                endCursor = _endCursor
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerIdQuery.PageInfo
        ) {
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }

    object Edge: Adapter<BundleItemsPerIdQuery.Edge> {
        private val RESPONSE_NAMES: List<String> = listOf("node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerIdQuery.Edge {
            var _node: BundleItemsPerIdQuery.Node? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Node is optional at this level, so "node": null produces an Edge with a null
                    // node.
                    0 -> _node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return BundleItemsPerIdQuery.Edge(
                node = _node
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerIdQuery.Edge
        ) {
            writer.name("node")
            Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object Node: Adapter<BundleItemsPerIdQuery.Node> {
        private val RESPONSE_NAMES: List<String> = listOf("item")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerIdQuery.Node {
            var _item: BundleItemsPerIdQuery.Item? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) keeps a buffered copy of the item object, and the rewind in
                    // Item.fromJson relies on that copy to read the object again.
                    0 -> _item = Item.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return BundleItemsPerIdQuery.Node(
                item = _item
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerIdQuery.Node
        ) {
            writer.name("item")
            // The surrounding obj wrapper opens and closes the item object around whatever
            // Item.toJson writes.
            Item.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
        }
    }

    object Item: Adapter<BundleItemsPerIdQuery.Item> {
        /**
         * Only __typename is collected in the first pass; all other item fields are read by the
         * fragment adapter.
         */
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerIdQuery.Item {
            var __typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Go back to the start of the object so the fragment adapter can read it again
            reader.rewind()
            // The fragment adapter reads the whole item object again from its first field, after
            // the rewind above.
            val _itemFragment: ItemFragment =
                    ItemFragmentImpl_ResponseAdapter.ItemFragment.fromJson(reader, customScalarAdapters)
            // The missingField check for __typename runs after the fragment parse, so the fragment
            // is read before an absent typename is reported.
            return BundleItemsPerIdQuery.Item(
                __typename = __typename ?: missingField(reader, "__typename"),
                itemFragment = _itemFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerIdQuery.Item
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // No new object is opened here, so the fragment fields land next to __typename in one
            // JSON object.
            ItemFragmentImpl_ResponseAdapter.ItemFragment.toJson(writer, customScalarAdapters, value.itemFragment)
        }
    }
}
