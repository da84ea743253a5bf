/*
 * Converts the JSON response of the collection-items query to and from its Kotlin model, with one
 * nested adapter per level of the tree. Data holds CollectionItems, which holds a list of Edge;
 * each Edge has a Node carrying an id and five optional layer objects. Each fromJson pulls known
 * field names through selectName into local variables, then builds the model, failing through
 * missingField when a required field never arrived. Each toJson writes the same fields in a fixed
 * order by handing each value to the child adapter. The layer adapters read their object twice:
 * once for __typename, and again after rewind through a fragment adapter.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.fragment.Layer1FragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.Layer2FragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.Layer3FragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.Layer4FragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.Layer5FragmentImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object ItemsPerCollectionQuery_ResponseAdapter {

    @StabilityInferred(parameters = 0)
    object Data : Adapter<com.fensalix.app.ItemsPerCollectionQuery.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.fensalix.app.ItemsPerCollectionQuery.Data {
            // Stays null until selectName reports the collectionItems field. If the response
            // object ends without it, the return below fails via missingField instead of building
            // a Data with a null child.
            var _collectionItems: com.fensalix.app.ItemsPerCollectionQuery.CollectionItems? = null
            while (true) {
                // selectName matches the next field against RESPONSE_NAMES and returns its
                // position, so branch 0 here must stay in step with the list order. Any other
                // result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() makes the CollectionItems adapter read a nested JSON object. Unlike
                    // edges further down, there is no nullable() wrapper on this field.
                    0 -> _collectionItems = CollectionItems.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.fensalix.app.ItemsPerCollectionQuery.Data(
                collectionItems = _collectionItems ?: missingField(reader, "collectionItems")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.ItemsPerCollectionQuery.Data
        ) {
            // Writes the field name first; the child adapter then writes the value object under
            // it.
            writer.name("collectionItems")
            CollectionItems.obj().toJson(writer, customScalarAdapters, value.collectionItems)
        }

        /**
         * Lookup table for selectName. A field added here needs a matching when branch at the same
         * index.
         */
        val RESPONSE_NAMES = listOf("collectionItems")
    }

    @StabilityInferred(parameters = 0)
    object CollectionItems : Adapter<com.fensalix.app.ItemsPerCollectionQuery.CollectionItems> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.fensalix.app.ItemsPerCollectionQuery.CollectionItems {
            // There are two levels of nullability: the edges array itself may be null, and each
            // element inside it may be null. This matches the
            // Edge.obj().nullable().list().nullable() chain below.
            var _edges: List<com.fensalix.app.ItemsPerCollectionQuery.Edge?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // For example, {"edges":[null,{...}]} yields a two-element list whose first
                    // entry is null, while {"edges":null} yields null edges.
                    0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // edges is passed through without missingField, so a response lacking the field gives
            // CollectionItems(edges = null).
            return com.fensalix.app.ItemsPerCollectionQuery.CollectionItems(
                edges = _edges
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.ItemsPerCollectionQuery.CollectionItems
        ) {
            writer.name("edges")
            // Uses the same wrapper chain as fromJson, so null edges and null entries survive a
            // read followed by a write.
            Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        }

        val RESPONSE_NAMES = listOf("edges")
    }

    @StabilityInferred(parameters = 0)
    object Edge : Adapter<com.fensalix.app.ItemsPerCollectionQuery.Edge> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.fensalix.app.ItemsPerCollectionQuery.Edge {
            // cursor is required and node is optional. For {"cursor":"c1","node":null} the loop
            // takes index 0 then 1 and leaves _node null, giving Edge(cursor = "c1", node = null).
            // Dropping cursor from the JSON makes missingField fail the parse.
            var _cursor: String? = null
            var _node: com.fensalix.app.ItemsPerCollectionQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.fensalix.app.ItemsPerCollectionQuery.Edge(
                cursor = _cursor ?: missingField(reader, "cursor"),
                node = _node
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.ItemsPerCollectionQuery.Edge
        ) {
            // Writes cursor then node, matching the order of RESPONSE_NAMES.
            writer.name("cursor")
            StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

            writer.name("node")
            Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }

        val RESPONSE_NAMES = listOf("cursor", "node")
    }

    @StabilityInferred(parameters = 0)
    object Node : Adapter<com.fensalix.app.ItemsPerCollectionQuery.Node> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.fensalix.app.ItemsPerCollectionQuery.Node {
            // Only id is required. Each of the five layer objects may be absent or null, and in
            // either case stays null in the model.
            var _id: String? = null
            var _layer1: com.fensalix.app.ItemsPerCollectionQuery.Layer1? = null
            var _layer2: com.fensalix.app.ItemsPerCollectionQuery.Layer2? = null
            var _layer3: com.fensalix.app.ItemsPerCollectionQuery.Layer3? = null
            var _layer4: com.fensalix.app.ItemsPerCollectionQuery.Layer4? = null
            var _layer5: com.fensalix.app.ItemsPerCollectionQuery.Layer5? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the nested object. The Layer adapters need this because
                    // they call reader.rewind() to read the same object a second time.
                    1 -> _layer1 = Layer1.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    2 -> _layer2 = Layer2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    3 -> _layer3 = Layer3.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    4 -> _layer4 = Layer4.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    5 -> _layer5 = Layer5.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A Node with no id fails here even when every layer was read successfully.
            return com.fensalix.app.ItemsPerCollectionQuery.Node(
                id = _id ?: missingField(reader, "id"),
                layer1 = _layer1,
                layer2 = _layer2,
                layer3 = _layer3,
                layer4 = _layer4,
                layer5 = _layer5
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.ItemsPerCollectionQuery.Node
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("layer1")
            // Uses the same obj(true).nullable() wrapping as the read side for each layer.
            Layer1.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer1)

            writer.name("layer2")
            Layer2.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer2)

            writer.name("layer3")
            Layer3.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer3)

            writer.name("layer4")
            Layer4.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer4)

            writer.name("layer5")
            Layer5.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer5)
        }

        /**
         * The index order here must match the when branches 0 to 5 in fromJson.
         */
        val RESPONSE_NAMES = listOf(
            "id",
            "layer1",
            "layer2",
            "layer3",
            "layer4",
            "layer5"
        )
    }

    @StabilityInferred(parameters = 0)
    object Layer1 : Adapter<com.fensalix.app.ItemsPerCollectionQuery.Layer1> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.fensalix.app.ItemsPerCollectionQuery.Layer1 {
            // The first pass looks only for __typename.
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Returns the reader to the start of the buffered object, so the fragment adapter
            // below sees all of its fields again. This works only because Node reads this object
            // with obj(true).
            reader.rewind()
            val layer1Fragment =
                Layer1FragmentImpl_ResponseAdapter.Layer1Fragment.fromJson(reader, customScalarAdapters)
            return com.fensalix.app.ItemsPerCollectionQuery.Layer1(
                __typename =
						__typename ?: missingField(reader, "__typename"),
                layer1Fragment = layer1Fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.ItemsPerCollectionQuery.Layer1
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No writer.name comes before this call. The fragment's fields are written straight
            // into the same JSON object after __typename, flattening the fragment back into the
            // layer object.
            Layer1FragmentImpl_ResponseAdapter.Layer1Fragment.toJson(writer, customScalarAdapters, value.layer1Fragment)
        }

        val RESPONSE_NAMES = listOf(
            "__typename"
        )
    }

    @StabilityInferred(parameters = 0)
    object Layer2 : Adapter<com.fensalix.app.ItemsPerCollectionQuery.Layer2> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.fensalix.app.ItemsPerCollectionQuery.Layer2 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Same two-pass read as Layer1: rewind back to the object start, then hand the whole
            // object to the Layer2 fragment adapter.
            reader.rewind()
            val layer2Fragment =
                Layer2FragmentImpl_ResponseAdapter.Layer2Fragment.fromJson(reader, customScalarAdapters)
            return com.fensalix.app.ItemsPerCollectionQuery.Layer2(
                __typename =
						__typename ?: missingField(reader, "__typename"),
                layer2Fragment = layer2Fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.ItemsPerCollectionQuery.Layer2
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // As with Layer1, the fragment writes into the current object without a field name of
            // its own.
            Layer2FragmentImpl_ResponseAdapter.Layer2Fragment.toJson(writer, customScalarAdapters, value.layer2Fragment)
        }

        val RESPONSE_NAMES = listOf(
            "__typename"
        )
    }

    @StabilityInferred(parameters = 0)
    object Layer3 : Adapter<com.fensalix.app.ItemsPerCollectionQuery.Layer3> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.fensalix.app.ItemsPerCollectionQuery.Layer3 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Same rewind-and-reparse step, relying on the obj(true) buffering set up in Node.
            reader.rewind()
            val layer3Fragment =
                Layer3FragmentImpl_ResponseAdapter.Layer3Fragment.fromJson(reader, customScalarAdapters)
            return com.fensalix.app.ItemsPerCollectionQuery.Layer3(
                __typename =
						__typename ?: missingField(reader, "__typename"),
                layer3Fragment = layer3Fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.ItemsPerCollectionQuery.Layer3
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are merged into this object after __typename.
            Layer3FragmentImpl_ResponseAdapter.Layer3Fragment.toJson(writer, customScalarAdapters, value.layer3Fragment)
        }

        val RESPONSE_NAMES = listOf(
            "__typename"
        )
    }

    @StabilityInferred(parameters = 0)
    object Layer4 : Adapter<com.fensalix.app.ItemsPerCollectionQuery.Layer4> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.fensalix.app.ItemsPerCollectionQuery.Layer4 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Same rewind-and-reparse step, here feeding the Layer4 fragment adapter.
            reader.rewind()
            val layer4Fragment =
                Layer4FragmentImpl_ResponseAdapter.Layer4Fragment.fromJson(reader, customScalarAdapters)
            return com.fensalix.app.ItemsPerCollectionQuery.Layer4(
                __typename =
						__typename ?: missingField(reader, "__typename"),
                layer4Fragment = layer4Fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.ItemsPerCollectionQuery.Layer4
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are merged into this object after __typename.
            Layer4FragmentImpl_ResponseAdapter.Layer4Fragment.toJson(writer, customScalarAdapters, value.layer4Fragment)
        }

        val RESPONSE_NAMES = listOf(
            "__typename"
        )
    }

    @StabilityInferred(parameters = 0)
    object Layer5 : Adapter<com.fensalix.app.ItemsPerCollectionQuery.Layer5> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.fensalix.app.ItemsPerCollectionQuery.Layer5 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Last of the five identical two-pass reads; rewind depends on Node's obj(true)
            // buffering.
            reader.rewind()
            val layer5Fragment =
                Layer5FragmentImpl_ResponseAdapter.Layer5Fragment.fromJson(reader, customScalarAdapters)
            return com.fensalix.app.ItemsPerCollectionQuery.Layer5(
                __typename =
						__typename ?: missingField(reader, "__typename"),
                layer5Fragment = layer5Fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.fensalix.app.ItemsPerCollectionQuery.Layer5
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are merged into this object after __typename.
            Layer5FragmentImpl_ResponseAdapter.Layer5Fragment.toJson(writer, customScalarAdapters, value.layer5Fragment)
        }

        val RESPONSE_NAMES = listOf(
            "__typename"
        )
    }
}
