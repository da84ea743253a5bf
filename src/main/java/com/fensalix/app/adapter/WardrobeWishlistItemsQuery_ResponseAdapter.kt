/*
 * Converts the wardrobe wishlist query's JSON response into WardrobeWishlistItemsQuery values and
 * back. Data holds ActivityItems, which holds a list of Edge, and each Edge has an optional Node.
 * Each fromJson reads the current object's fields by their index in a name list and stops at the
 * first result it has no branch for. It then builds the value, calling missingField when
 * activityItems or objectId is absent. Each toJson writes every field in list order, and the obj
 * wrapper added by the caller opens and closes the object. Node is read in a single pass and needs
 * no buffering.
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
import com.fensalix.app.WardrobeWishlistItemsQuery

object WardrobeWishlistItemsQuery_ResponseAdapter {
    object Data : Adapter<WardrobeWishlistItemsQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WardrobeWishlistItemsQuery.Data {
            var _activityItems: WardrobeWishlistItemsQuery.ActivityItems? = null
            while (true) {
                // Only index 0 is handled, and a repeated activityItems key replaces the earlier
                // value.
                when (reader.selectName(wardrobeDataFieldNames)) {
                    0 -> _activityItems = ActivityItems.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return WardrobeWishlistItemsQuery.Data(
                activityItems = _activityItems ?: missingField(reader, "activityItems")
            )
        }

        val wardrobeDataFieldNames = listOf(
            "activityItems"
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WardrobeWishlistItemsQuery.Data) {
            writer.name("activityItems")
            ActivityItems.obj(false).toJson(writer, customScalarAdapters, value.activityItems)
        }
    }

    object ActivityItems : Adapter<WardrobeWishlistItemsQuery.ActivityItems> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WardrobeWishlistItemsQuery.ActivityItems {
            var _edges: List<WardrobeWishlistItemsQuery.Edge?>? = null
            while (true) {
                when (reader.selectName(activityItemsFieldNames)) {
                    // Both the list and its items are nullable. An absent edges field leaves edges
                    // null, while [null] gives a one-item list holding null.
                    0 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return WardrobeWishlistItemsQuery.ActivityItems(
                edges = _edges
            )
        }

        val activityItemsFieldNames = listOf(
            "edges"
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WardrobeWishlistItemsQuery.ActivityItems) {
            writer.name("edges")
            Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    object Edge : Adapter<WardrobeWishlistItemsQuery.Edge> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WardrobeWishlistItemsQuery.Edge {
            var _node: WardrobeWishlistItemsQuery.Node? = null
            while (true) {
                when (reader.selectName(wardrobeEdgeFieldNames)) {
                    // Unlike the wallpaper query's node, this one uses obj(false), because
                    // Node.fromJson never rewinds.
                    0 -> _node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return WardrobeWishlistItemsQuery.Edge(
                node = _node
            )
        }

        val wardrobeEdgeFieldNames = listOf(
            "node"
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WardrobeWishlistItemsQuery.Edge) {
            writer.name("node")
            Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object Node : Adapter<WardrobeWishlistItemsQuery.Node> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WardrobeWishlistItemsQuery.Node {
            var _objectId: String? = null
            var _type: String? = null
            while (true) {
                // Branch numbers follow wardrobeNodeFieldNames, so 0 is objectId and 1 is type.
                // Reordering that list without the branches would swap the two fields.
                when (reader.selectName(wardrobeNodeFieldNames)) {
                    0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // type uses the nullable adapter, so an explicit null and an absent key both
                    // leave it null.
                    1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // objectId is required: a node such as {"type": "x"} ends in missingField, whereas one
            // lacking type still builds.
            return WardrobeWishlistItemsQuery.Node(
                objectId = _objectId ?: missingField(reader, "objectId"),
                type = _type
            )
        }

        val wardrobeNodeFieldNames = listOf(
            "objectId",
            "type"
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WardrobeWishlistItemsQuery.Node) {
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
            // type is always written, as null when unset, so a round trip turns an absent type
            // into an explicit null.
            writer.name("type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }
}
