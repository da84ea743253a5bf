/*
 * Converts the categories query response between JSON and its Kotlin model through four nested
 * Apollo adapters: Data holds Categories, Categories holds a list of Edge, and Edge holds Node.
 * Each fromJson walks the fields of one JSON object and keeps the values whose names are in its
 * RESPONSE_NAMES, then builds the model once selectName stops matching. Each toJson writes the
 * same field names back in the same order. Node reads __typename first, then rewinds so the
 * category fragment adapter can read the same object again. A required field that never appears
 * makes missingField throw instead of producing a model.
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
import com.fensalix.app.CategoriesQuery
import com.fensalix.app.fragment.CategoryFragmentImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object CategoriesQuery_ResponseAdapter {
    @StabilityInferred(parameters = 0)
    object Data : Adapter<CategoriesQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CategoriesQuery.Data {
            // Stays null until the categories field is matched, which is what lets the fallback
            // below detect a response without it.
            var categories: CategoriesQuery.Categories? = null
            // Each pass handles one matched field; any result of selectName other than 0 ends the
            // loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> categories = Categories.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // categories is required, so a response without it fails here through missingField
            // rather than yielding a Data with a null field.
            return CategoriesQuery.Data(
                categories = categories ?: missingField(reader, "categories")
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CategoriesQuery.Data
        ) {
            // The enclosing object is already open when this runs; the obj wrapper opens and
            // closes the nested categories object around the Categories adapter.
            writer.name("categories")
            Categories.obj().toJson(writer, customScalarAdapters,
                    value.categories)
        }

        /**
         * Positions in this list are the numbers the when branches match, so adding a field means
         * appending a name here and a branch with its index.
         */
        private val RESPONSE_NAMES: List<String> = listOf("categories")
    }

    @StabilityInferred(parameters = 0)
    object Categories : Adapter<CategoriesQuery.Categories> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CategoriesQuery.Categories {
            var edges: List<CategoriesQuery.Edge?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Reads an optional list whose entries may each be null, decoding each
                    // non-null entry as an Edge object; for example, edges: [null, {...}] gives a
                    // two-element list whose first element is null.
                    0 -> edges = Edge.obj().nullable().list().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // edges has no missingField fallback, so an absent edges field and an explicit null
            // both give null here.
            return CategoriesQuery.Categories(
                edges = edges
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CategoriesQuery.Categories
        ) {
            writer.name("edges")
            Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
                    value.edges)
        }

        private val RESPONSE_NAMES: List<String> = listOf("edges")
    }

    @StabilityInferred(parameters = 0)
    object Edge : Adapter<CategoriesQuery.Edge> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CategoriesQuery.Edge {
            var node: CategoriesQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) reads the node object into a buffer, which lets Node.fromJson
                    // rewind and read it a second time for the fragment.
                    0 -> node = Node.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            return CategoriesQuery.Edge(
                node = node
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CategoriesQuery.Edge
        ) {
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }

        private val RESPONSE_NAMES: List<String> = listOf("node")
    }

    @StabilityInferred(parameters = 0)
    object Node : Adapter<CategoriesQuery.Node> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CategoriesQuery.Node {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Only __typename is taken on this first pass; the fragment adapter reads the
                    // other fields after the rewind below.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Moves the reader back to the start of this node object, so the fragment adapter also
            // sees the fields the first pass went past.
            reader.rewind()
            val categoryFragment =
            CategoryFragmentImpl_ResponseAdapter.CategoryFragment.fromJson(reader, customScalarAdapters)

            // __typename is required, and the fragment read on the second pass follows it as the
            // second positional argument.
            return CategoriesQuery.Node(
                __typename ?: missingField(reader, "__typename"),
                categoryFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoriesQuery.Node
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields into the same object right after __typename, with no
            // nested name, mirroring how fromJson read both from one object.
            CategoryFragmentImpl_ResponseAdapter.CategoryFragment.toJson(writer, customScalarAdapters, value.categoryFragment)
        }

        private val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
