/*
 * Describes a GraphQL query that fetches one page of a user's approved items with no date bound,
 * each node carrying the ItemFragment fields. The runtime sends document() with the variables from
 * serializeVariables and parses the reply through adapter() into Data, then Items, then Edge, then
 * Node. Identity depends on userId alone.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.UploadedItemsWithoutDateQuery_ResponseAdapter
import com.fensalix.app.fragment.ItemFragment

/**
 * The only constructor value is userId. With no createdAt condition, every approved item of that
 * owner can appear, paged 25 at a time by default.
 */
class UploadedItemsWithoutDateQuery(val userId: String) : Query<UploadedItemsWithoutDateQuery.Data> {
    override fun id(): String = "991031f122428b94ca9b541748d754f50f4aca7b7b75041643a569115a849a26"

    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Query.type
      ).selections(selections = com.fensalix.app.selections.UploadedItemsWithoutDateQuerySelections.itemsFields)
      .build()



    override fun name(): String = "UploadedItemsWithoutDate"
    /**
     * The filter is the same as the dated variant's minus the createdAt clause: owner objectId
     * equals $userId and approved is true. Ordering is by layer descending, then newest createdAt,
     * and $count falls back to the declared default of 25.
     */
    override fun document(): String =
            "query UploadedItemsWithoutDate(\$userId: ID!, \$count: Int = 25 , \$cursor: String) { items(where: { owner: { have: { objectId: { equalTo: \$userId }  }  }  approved: { equalTo: true }  } , order: [layer_DESC,createdAt_DESC], first: \$count, after: \$cursor) { pageInfo { endCursor } edges { cursor node { __typename ...ItemFragment } } } }  fragment ItemFragment on Item { objectId name layer width height createdAt imgCutL { url } imgCutXL { url } imgCutM { url } imgCutS { url } color { objectId hex } marginX marginY layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } price productUrl imgOriginalGallery1 { url } imgOriginalGallery2 { url } imgOriginalGallery3 { url } imgOriginalGallery4 { url } imgOriginalGallery5 { url } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } keywords { __typename ... on Element { value } } hideLayer3 addCount commentCount available shop { name } brand { name } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean) {
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, userId)
        // When defaults are requested, count is written as 25, matching the value in the document
        // text. Otherwise the key is left out and the server applies the declared default.
        if (withDefaultValues) {
            writer.name("count")
            IntAdapter.toJson(writer, customScalarAdapters, 25)
        }
    }

    /**
     * The generated Data adapter, wrapped by obj(), turns the JSON object under data into Data,
     * then Items, then Edge, then Node.
     */
    override fun adapter(): ObjectAdapter<Data> = UploadedItemsWithoutDateQuery_ResponseAdapter.Data.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UploadedItemsWithoutDateQuery) {
            return false
        }
        // Only userId is compared, so two instances for the same user are equal no matter when
        // they were built.
        return userId == other.userId
    }

    /**
     * The hash is exactly userId's hash, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String = "UploadedItemsWithoutDateQuery(userId=$userId)"

    companion object

    /**
     * The non-null items holds pageInfo.endCursor and edges. Both the list and its entries may be
     * null, as may each node, so readers must skip nulls.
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
