/*
 * Converts the JSON data of the per-user group search response into SearchGroupsPerUserQuery model
 * objects, and converts them back. Data requires a searchGroups object. SearchGroups reads an
 * optional edges array of optional Edge objects, and each Edge carries an optional Node. Node
 * reads its object twice: once for __typename and once through the shared GroupFragment adapter.
 * Below searchGroups, edges is the only field; there is no page information.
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
import com.fensalix.app.SearchGroupsPerUserQuery
import com.fensalix.app.fragment.GroupFragment
import com.fensalix.app.fragment.GroupFragmentImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object SearchGroupsPerUserQuery_ResponseAdapter {
    @StabilityInferred(parameters = 0)
    object Data : Adapter<SearchGroupsPerUserQuery.Data> {
        /**
         * selectName returning 0 means the current key is searchGroups, the only key this loop
         * accepts.
         */
        val searchGroupsKeys: List<String> = listOf(
            "searchGroups"
        )
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchGroupsPerUserQuery.Data {
            var searchGroups: SearchGroupsPerUserQuery.SearchGroups? = null
            while (reader.selectName(searchGroupsKeys) == 0) {
                searchGroups = SearchGroups.obj(false).fromJson(reader, customScalarAdapters)
            }
            // missingField throws, so a response lacking searchGroups stops here instead of
            // building Data.
            if (searchGroups == null) missingField(reader, "searchGroups")
            return SearchGroupsPerUserQuery.Data(
                searchGroups = searchGroups
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SearchGroupsPerUserQuery.Data) {
            writer.name("searchGroups")
            SearchGroups.obj(false).toJson(writer, adapters, value.searchGroups)
        }
    }

    @StabilityInferred(parameters = 0)
    object SearchGroups : Adapter<SearchGroupsPerUserQuery.SearchGroups> {
        val groupsKeys: List<String> = listOf(
            "edges"
        )
        /**
         * Nothing at this level is required. If edges never appears, the loop exits at once and
         * edges stays null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchGroupsPerUserQuery.SearchGroups {
            var edges: List<SearchGroupsPerUserQuery.Edge?>? = null
            while (reader.selectName(groupsKeys) == 0) {
                // The chain reads from the inside out: Edge objects or nulls, gathered into a list
                // that may itself be null. For example, "edges": [] gives an empty list, not null.
                edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
            }
            return SearchGroupsPerUserQuery.SearchGroups(
                edges = edges
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SearchGroupsPerUserQuery.SearchGroups) {
            writer.name("edges")
            Edge.obj(false).nullable().list().nullable().toJson(writer, adapters, value.edges)
        }
    }

    @StabilityInferred(parameters = 0)
    object Edge : Adapter<SearchGroupsPerUserQuery.Edge> {
        val groupEdgeKeys: List<String> = listOf(
            "node"
        )
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchGroupsPerUserQuery.Edge {
            var node: SearchGroupsPerUserQuery.Node? = null
            while (reader.selectName(groupEdgeKeys) == 0) {
                // The node is buffered with obj(true) because Node.fromJson rewinds. A null or
                // absent node leaves node null.
                node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }
            return SearchGroupsPerUserQuery.Edge(
                node = node
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SearchGroupsPerUserQuery.Edge) {
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, adapters, value.node)
        }
    }

    @StabilityInferred(parameters = 0)
    object Node : Adapter<SearchGroupsPerUserQuery.Node> {
        val groupNodeKeys: List<String> = listOf(
            "__typename"
        )
        /**
         * Expects a buffered reader, which the Edge adapter provides, since the object is read
         * once for __typename and again after the rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchGroupsPerUserQuery.Node {
            var __typename: String? = null
            while (reader.selectName(groupNodeKeys) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewinds to the start of the buffered node object so the GroupFragment adapter reads
            // all of its fields, not only those after __typename.
            reader.rewind()
            val groupFragment: GroupFragment = GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader, customScalarAdapters)
            // This check runs after the fragment read, and a node without __typename throws here.
            if (__typename == null) missingField(reader, "__typename")
            return SearchGroupsPerUserQuery.Node(
                __typename = __typename,
                groupFragment = groupFragment
            )
        }

        /**
         * Node fields and fragment fields share one JSON object. __typename is named first, and
         * then the fragment adapter writes its own fields without any enclosing name.
         */
        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SearchGroupsPerUserQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, adapters, value.groupFragment)
        }
    }
}
