/*
 * Describes a GraphQL query that fetches one page of approved items owned by a single user and
 * created before a cutoff date, each node carrying the ItemFragment fields. The Apollo runtime
 * sends the text from document() with the variables that serializeVariables writes. It then parses
 * the JSON reply through adapter() into Data, then Items, then Edge, then Node. Two instances
 * count as equal when their userId and dateLimit match.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.UploadedItemsQuery_ResponseAdapter
import com.fensalix.app.fragment.ItemFragment
import com.fensalix.app.type.Date

/**
 * userId is compared with the owner's objectId. dateLimit is a strict upper bound, because the
 * document uses lessThan, so an item created exactly at dateLimit is left out.
 */
class UploadedItemsQuery(val userId: String, val dateLimit: java.util.Date) : Query<UploadedItemsQuery.Data> {
    override fun id(): String = "5f8d965a1f175d4637c3c4d5271286c5804dfea6df646b13e22be4e64eb9dd8a"

    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Query.type
      ).selections(selections = com.fensalix.app.selections.UploadedItemsQuerySelections.itemsSelections)
      .build()



    override fun name(): String = "UploadedItems"
    /**
     * The where clause joins three conditions: owner objectId equals $userId, approved is true,
     * and createdAt is before $dateLimit. Results sort by layer descending, with ties broken by
     * newest createdAt. $count is declared with a default of 25, so leaving it out still asks for
     * 25 items.
     */
    override fun document(): String =
            "query UploadedItems(\$userId: ID!, \$count: Int = 25 , \$dateLimit: Date!, \$cursor: String) { items(where: { owner: { have: { objectId: { equalTo: \$userId }  }  }  approved: { equalTo: true }  createdAt: { lessThan: \$dateLimit }  } , order: [layer_DESC,createdAt_DESC], first: \$count, after: \$cursor) { pageInfo { endCursor } edges { cursor node { __typename ...ItemFragment } } } }  fragment ItemFragment on Item { objectId name layer width height createdAt imgCutL { url } imgCutXL { url } imgCutM { url } imgCutS { url } color { objectId hex } marginX marginY layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } price productUrl imgOriginalGallery1 { url } imgOriginalGallery2 { url } imgOriginalGallery3 { url } imgOriginalGallery4 { url } imgOriginalGallery5 { url } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } keywords { __typename ... on Element { value } } hideLayer3 addCount commentCount available shop { name } brand { name } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean) {
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, userId)
        // The literal 25 mirrors the default declared in the document text, so the two must change
        // together or the sent value and the declared default will disagree.
        if (withDefaultValues) {
            writer.name("count")
            IntAdapter.toJson(writer, customScalarAdapters, 25)
        }
        writer.name("dateLimit")
        // Date is a custom scalar, so the adapter registered under Date.type in
        // customScalarAdapters decides how dateLimit is turned into JSON. The <Any> type argument
        // lets the java.util.Date pass into that untyped adapter.
        customScalarAdapters.responseAdapterFor<Any>(Date.type).toJson(writer,
                customScalarAdapters, dateLimit)
    }

    /**
     * obj() wraps the generated Data adapter so that it reads a JSON object, and the reply's data
     * field becomes Data.
     */
    override fun adapter(): ObjectAdapter<Data> = UploadedItemsQuery_ResponseAdapter.Data.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UploadedItemsQuery) {
            return false
        }
        // Equality is written by hand because this is not a data class, and it looks only at the
        // two constructor values.
        return userId == other.userId && dateLimit == other.dateLimit
    }

    /**
     * For example, if userId.hashCode() is 2 and dateLimit.hashCode() is 5, the result is 31 * 2 +
     * 5 = 67. Int arithmetic wraps on overflow instead of failing.
     */
    override fun hashCode(): Int = 31 * userId.hashCode() + dateLimit.hashCode()

    override fun toString(): String = "UploadedItemsQuery(userId=$userId, dateLimit=$dateLimit)"

    companion object

    /**
     * items is never null, but edges, each edge and each node may be null, so callers must skip
     * nulls before reading itemFragment.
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
