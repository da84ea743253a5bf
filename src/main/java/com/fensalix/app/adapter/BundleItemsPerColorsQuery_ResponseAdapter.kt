/*
 * Maps the JSON response of BundleItemsPerColorsQuery to nested BundleItemsPerColorsQuery objects
 * and back, with one adapter object per level. Reading goes from Data to CategoryItems.
 * CategoryItems holds a PageInfo and a nullable list of nullable Edge values; each Edge holds an
 * optional Node, and each Node holds an optional Item. Item passes the same JSON object to
 * ItemFragmentImpl_ResponseAdapter, which reads the fragment fields. Each fromJson gathers fields
 * into locals in whatever order they arrive and builds the result at the end of the object, while
 * each toJson writes its fields in a fixed order.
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
import com.fensalix.app.BundleItemsPerColorsQuery
import com.fensalix.app.fragment.ItemFragment
import com.fensalix.app.fragment.ItemFragmentImpl_ResponseAdapter

// @formatter:off
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
object BundleItemsPerColorsQuery_ResponseAdapter {
    object Data: Adapter<BundleItemsPerColorsQuery.Data> {
        private val RESPONSE_NAMES: List<String> = listOf("categoryItems")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerColorsQuery.Data {
            var _categoryItems: BundleItemsPerColorsQuery.CategoryItems? = null
            // Fields are taken as they arrive, and the loop ends once selectName reports no
            // further listed name. A key that appears twice keeps its last value, because each
            // branch simply reassigns.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(false) wraps CategoryItems with the object begin and end calls but does
                    // not buffer it. Only Item below needs a buffer for rewinding, and it gets its
                    // own through obj(true).
                    0 -> _categoryItems = CategoryItems.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // categoryItems is required, so if it never arrived, missingField throws instead of
            // building Data with a null.
            return BundleItemsPerColorsQuery.Data(
                categoryItems = _categoryItems ?: missingField(reader, "categoryItems")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerColorsQuery.Data
        ) {
            writer.name("categoryItems")
            CategoryItems.obj(false).toJson(writer,
                    customScalarAdapters, value.categoryItems)
        }
    }

    object CategoryItems: Adapter<BundleItemsPerColorsQuery.CategoryItems> {
        /**
         * The list order sets the index selectName returns: "pageInfo" is 0 and "edges" is 1,
         * matching the when branches below. Reordering one without the other would swap the
         * fields.
         */
        private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerColorsQuery.CategoryItems {
            var _pageInfo: BundleItemsPerColorsQuery.PageInfo? = null
            var _edges: List<BundleItemsPerColorsQuery.Edge?>? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _pageInfo =
                            PageInfo.obj(false).fromJson(reader,
                                    customScalarAdapters)
                    // Read from the inside out: each element may be null, and the list itself may
                    // be null. For example, "edges": [null, {"node": null}] gives a two-element
                    // list holding null and Edge(node = null), while "edges": null gives null.
                    1 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only pageInfo is required here; edges stays null when the key is absent, exactly as
            // with an explicit JSON null.
            return BundleItemsPerColorsQuery.CategoryItems(
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
                edges = _edges
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerColorsQuery.CategoryItems
        ) {
            writer.name("pageInfo")
            PageInfo.obj(false).toJson(writer,
                    customScalarAdapters, value.pageInfo)

            writer.name("edges")
            // This uses the same adapter chain as reading, so a null list or a null element is
            // written as JSON null and reads back the same way.
            Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    object PageInfo: Adapter<BundleItemsPerColorsQuery.PageInfo> {
        private val RESPONSE_NAMES: List<String> = listOf("endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerColorsQuery.PageInfo {
            var _endCursor: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null or absent endCursor both give PageInfo(endCursor = null).
                    0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return BundleItemsPerColorsQuery.PageInfo(
                endCursor = _endCursor
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerColorsQuery.PageInfo
        ) {
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }

    object Edge: Adapter<BundleItemsPerColorsQuery.Edge> {
        private val RESPONSE_NAMES: List<String> = listOf("node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerColorsQuery.Edge {
            var _node: BundleItemsPerColorsQuery.Node? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null node gives Edge(node = null) rather than an error.
                    0 -> _node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return BundleItemsPerColorsQuery.Edge(
                node = _node
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerColorsQuery.Edge
        ) {
            writer.name("node")
            Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object Node: Adapter<BundleItemsPerColorsQuery.Node> {
        private val RESPONSE_NAMES: List<String> = listOf("item")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerColorsQuery.Node {
            var _item: BundleItemsPerColorsQuery.Item? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the item object so that Item.fromJson can call
                    // reader.rewind and read it a second time; that rewind depends on this
                    // buffering.
                    0 -> _item = Item.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return BundleItemsPerColorsQuery.Node(
                item = _item
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerColorsQuery.Node
        ) {
            writer.name("item")
            // obj supplies the enclosing object, so Item.toJson only adds field names and values
            // into it.
            Item.obj(true).nullable().toJson(writer,
                    customScalarAdapters, value.item)
        }
    }

    object Item: Adapter<BundleItemsPerColorsQuery.Item> {
        /**
         * Only __typename is matched on this first pass; the other fields of the item are left for
         * the fragment adapter after the rewind.
         */
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                BundleItemsPerColorsQuery.Item {
            var __typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Go back to the start of the object so the fragment adapter can read it again
            reader.rewind()
            // After the rewind the fragment adapter reads the item object from its start, so it
            // sees every field, including __typename.
            val _itemFragment: ItemFragment =
                    ItemFragmentImpl_ResponseAdapter.ItemFragment.fromJson(reader, customScalarAdapters)
            // __typename is checked only after the fragment has been read, so a response without
            // it fails here through missingField.
            return BundleItemsPerColorsQuery.Item(
                __typename = __typename ?: missingField(reader, "__typename"),
                itemFragment = _itemFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BundleItemsPerColorsQuery.Item
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment writes its fields into the same object that already holds __typename,
            // so the item is emitted as one flat JSON object.
            ItemFragmentImpl_ResponseAdapter.ItemFragment.toJson(writer, customScalarAdapters, value.itemFragment)
        }
    }
}
