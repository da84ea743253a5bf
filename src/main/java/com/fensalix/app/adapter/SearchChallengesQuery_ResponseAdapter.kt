/*
 * Converts the JSON data of the challenge search response into SearchChallengesQuery model
 * objects, and converts them back. Data reads the required searchChallenges object through
 * SearchChallenges. SearchChallenges reads an edges array of Edge objects and a required PageInfo.
 * Each Edge holds an optional Node, and Node passes its whole object a second time to the shared
 * ChallengeFragment adapter. Each nested adapter is reached through obj(), which wraps the value
 * in a JSON object. The toJson methods write fields in the same fixed order the key lists give.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.SearchChallengesQuery
import com.fensalix.app.fragment.ChallengeFragment
import com.fensalix.app.fragment.ChallengeFragmentImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object SearchChallengesQuery_ResponseAdapter {
    @StabilityInferred(parameters = 0)
    object Data : Adapter<SearchChallengesQuery.Data> {
        /**
         * selectName returns the position of the current key in this list, so 0 means
         * searchChallenges.
         */
        val searchChallengesKeys: List<String> = listOf(
            "searchChallenges"
        )
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchChallengesQuery.Data {
            var searchChallenges: SearchChallengesQuery.SearchChallenges? = null
            // Reading continues while the next key is searchChallenges. A repeated key overwrites
            // the earlier value, and the loop stops at the first result other than 0.
            while (reader.selectName(searchChallengesKeys) == 0) {
                searchChallenges = SearchChallenges.obj(false).fromJson(reader, customScalarAdapters)
            }
            // missingField throws instead of returning, so an absent searchChallenges stops the
            // parse here, and the compiler treats the value as non-null below.
            if (searchChallenges == null) missingField(reader, "searchChallenges")
            return SearchChallengesQuery.Data(
                searchChallenges = searchChallenges
            )
        }

        /**
         * Writes only the field name and the nested object. The enclosing braces come from
         * whichever adapter wraps Data.
         */
        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SearchChallengesQuery.Data) {
            writer.name("searchChallenges")
            SearchChallenges.obj(false).toJson(writer, adapters, value.searchChallenges)
        }
    }

    @StabilityInferred(parameters = 0)
    object SearchChallenges : Adapter<SearchChallengesQuery.SearchChallenges> {
        /**
         * selectName returns 0 for edges and 1 for pageInfo, which matches the branches of the
         * when below, so reordering this list changes which branch reads which key.
         */
        val challengesKeys: List<String> = listOf(
            "edges",
            "pageInfo"
        )
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchChallengesQuery.SearchChallenges {
            var edges: List<SearchChallengesQuery.Edge?>? = null
            var pageInfo: SearchChallengesQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(challengesKeys)) {
                    // The adapter chain reads from the inside out: each element is an Edge object
                    // or null, the elements form a list, and the whole list may be null. For
                    // example, "edges": [null, {"node": null}] yields a two-element list whose
                    // first entry is null.
                    0 -> edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only pageInfo is required. edges stays null when its key never appears.
            if (pageInfo == null) missingField(reader, "pageInfo")
            return SearchChallengesQuery.SearchChallenges(
                edges = edges,
                pageInfo = pageInfo
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SearchChallengesQuery.SearchChallenges) {
            writer.name("edges")
            Edge.obj(false).nullable().list().nullable().toJson(writer, adapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj(false).toJson(writer, adapters, value.pageInfo)
        }
    }

    @StabilityInferred(parameters = 0)
    object Edge : Adapter<SearchChallengesQuery.Edge> {
        val challengeEdgeKeys: List<String> = listOf(
            "node"
        )
        /**
         * Nothing is required here. A missing node key leaves node null, and the Edge is still
         * built.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchChallengesQuery.Edge {
            var node: SearchChallengesQuery.Node? = null
            while (reader.selectName(challengeEdgeKeys) == 0) {
                // obj(true) buffers the node object so that Node.fromJson can rewind and read it
                // twice. nullable() turns a JSON null node into null.
                node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }
            return SearchChallengesQuery.Edge(
                node = node
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SearchChallengesQuery.Edge) {
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, adapters, value.node)
        }
    }

    @StabilityInferred(parameters = 0)
    object Node : Adapter<SearchChallengesQuery.Node> {
        val challengeNodeKeys: List<String> = listOf(
            "__typename"
        )
        /**
         * Must receive a buffered reader, as the Edge adapter supplies through obj(true), because
         * the body below rewinds.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchChallengesQuery.Node {
            var __typename: String? = null
            while (reader.selectName(challengeNodeKeys) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Returns to the start of the buffered node object, so the fragment adapter sees every
            // field, including any passed over while looking for __typename.
            reader.rewind()
            // The same JSON object feeds two readers: __typename comes from the loop above, and
            // the challenge fields come from the fragment adapter.
            val challengeFragment: ChallengeFragment = ChallengeFragmentImpl_ResponseAdapter.ChallengeFragment.fromJson(reader, customScalarAdapters)
            // A node without __typename throws here, and this check runs only after the fragment
            // has already been read.
            if (__typename == null) missingField(reader, "__typename")
            return SearchChallengesQuery.Node(
                __typename = __typename,
                challengeFragment = challengeFragment
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SearchChallengesQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            // The fragment's fields are written into the same object right after __typename, with
            // no field name of their own.
            ChallengeFragmentImpl_ResponseAdapter.ChallengeFragment.toJson(writer, adapters, value.challengeFragment)
        }
    }

    @StabilityInferred(parameters = 0)
    object PageInfo : Adapter<SearchChallengesQuery.PageInfo> {
        /**
         * The selectName indices 0 to 3 follow this order and pick the when branch in fromJson.
         */
        val challengePageInfoKeys: List<String> = listOf(
            "hasPreviousPage",
            "hasNextPage",
            "startCursor",
            "endCursor"
        )
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchChallengesQuery.PageInfo {
            var hasPreviousPage: Boolean? = null
            var hasNextPage: Boolean? = null
            var startCursor: String? = null
            var endCursor: String? = null
            while (true) {
                when (reader.selectName(challengePageInfoKeys)) {
                    0 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // Cursors use the nullable string adapter, so both a JSON null and an absent
                    // key leave them null.
                    2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both page flags are required, and either one missing throws before the object is
            // built.
            if (hasPreviousPage == null) missingField(reader, "hasPreviousPage")
            if (hasNextPage == null) missingField(reader, "hasNextPage")
            return SearchChallengesQuery.PageInfo(
                startCursor = startCursor,
                endCursor = endCursor,
                hasPreviousPage = hasPreviousPage,
                hasNextPage = hasNextPage
            )
        }

        /**
         * Writes all four keys every time, emitting null for an absent cursor rather than leaving
         * the key out.
         */
        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SearchChallengesQuery.PageInfo) {
            writer.name("hasPreviousPage")
            BooleanAdapter.toJson(writer, adapters, value.hasPreviousPage)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, adapters, value.hasNextPage)
            writer.name("startCursor")
            NullableStringAdapter.toJson(writer, adapters, value.startCursor)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, adapters, value.endCursor)
        }
    }
}
