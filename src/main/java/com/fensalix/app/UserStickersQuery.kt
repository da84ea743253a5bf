/*
 * Describes a GraphQL query for one page of a user's approved items, ordered by layer and then by
 * newest creation time. The caller picks the page size and start position through the Optional
 * values cursor and count. serializeVariables writes only the Optionals that are Present and can
 * fill in the default count. The reply is parsed through adapter() into Data, then Items, then
 * Edge, then Node, and pageInfo.endCursor from one page can be passed back as cursor to fetch the
 * next page.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.UserStickersQuery_ResponseAdapter
import com.fensalix.app.fragment.ItemFragment

/**
 * Because this is a data class, equals, hashCode and toString cover userId, cursor and count.
 * Optional.Absent and Optional.Present(null) are different values, so two queries that differ only
 * in that way are not equal.
 */
data class UserStickersQuery(
        val userId: kotlin.String,
        val cursor: Optional<kotlin.String?>,
        val count: Optional<kotlin.Int?>) : Query<UserStickersQuery.Data> {
    override fun id(): String = "38ef9625cfe9798592eee65d6dcad81ac754d7d91b379697d3d488d4be4f6463"

    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Query.type
      ).selections(selections = com.fensalix.app.selections.UserStickersQuerySelections.itemsFields)
      .build()



    override fun name(): String = "UserStickers"
    /**
     * $cursor feeds after and $count feeds first. $count is declared with a default of 25, which
     * the server uses when the variable is not sent.
     */
    override fun document(): String =
            "query UserStickers(\$userId: ID!, \$cursor: String, \$count: Int = 25 ) { items(where: { owner: { have: { objectId: { equalTo: \$userId }  }  }  approved: { equalTo: true }  } , order: [layer_DESC,createdAt_DESC], first: \$count, after: \$cursor) { pageInfo { endCursor } edges { cursor node { __typename ...ItemFragment } } } }  fragment ItemFragment on Item { objectId name layer width height createdAt imgCutL { url } imgCutXL { url } imgCutM { url } imgCutS { url } color { objectId hex } marginX marginY layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } price productUrl imgOriginalGallery1 { url } imgOriginalGallery2 { url } imgOriginalGallery3 { url } imgOriginalGallery4 { url } imgOriginalGallery5 { url } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } keywords { __typename ... on Element { value } } hideLayer3 addCount commentCount available shop { name } brand { name } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean) {
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, userId)
        // An Absent cursor leaves the key out entirely. Present(null) writes an explicit JSON
        // null, and present() unwraps the Optional before writing.
        if (cursor is Optional.Present) {
            writer.name("cursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
        }
        // Under GraphQL rules, a Present(null) count sends an explicit null, which replaces the
        // declared default of 25 instead of falling back to it.
        if (count is Optional.Present) {
            writer.name("count")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
            // Returning here keeps the default block below from writing a second count key.
            return
        }
        // This is reached only when count is Absent. For example, with withDefaultValues true the
        // method writes count = 25. With false it writes nothing, and the server still applies 25
        // from the document.
        if (withDefaultValues) {
            writer.name("count")
            IntAdapter.toJson(writer, customScalarAdapters, 25)
        }
    }

    /**
     * The generated Data adapter, wrapped by obj(), builds Data from the JSON object under data.
     */
    override fun adapter(): ObjectAdapter<Data> = UserStickersQuery_ResponseAdapter.Data.obj()

    companion object

    /**
     * items is never null, while edges, each edge and each node are nullable. Pass the reply's
     * endCursor as Optional.Present(endCursor) to continue paging.
     */
    data class Data(
            val items: Items
    ) : Query.Data

    /**
     * Items for an object (can support paging through results)
     */
    data class Items(
            val pageInfo: PageInfo,
            /**
             * List of results and their 'cursor' key (this can be used for paging through results)
             */
            val edges: List<Edge?>?
    )

    /**
     * Information about items which support pageing
     */
    data class PageInfo(
            /**
             * Cursor to the last item in this page of results
             */
            val endCursor: String?
    )

    /**
     * Item for an object that supports pageing
     */
    data class Edge(
            val cursor: String,
            /**
             * Node containing item data
             */
            val node: Node?
    )

    /**
     * Node containing item data
     */
    data class Node(
            val __typename: String,
            val itemFragment: ItemFragment
    )
}
