/*
 * Defines a paged GraphQL query for items whose color is in a given list and whose owner exists
 * and is not matched by hiddenIds. It keeps only available, approved items with more than four
 * adds, newest first. Callers pass the two ID lists plus an optional page size and cursor,
 * serializeVariables turns them into JSON, and the response adapter parses the reply into Data.
 * Feeding pageInfo.endCursor back in as cursor fetches the next page.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.PopularItemsPerColorsQuery_ResponseAdapter
import com.fensalix.app.fragment.ItemFragment

/**
 * count and cursor are Optional, so leaving one out differs from sending null; the two lists are
 * required but may hold null entries.
 */
data class PopularItemsPerColorsQuery(
    val hiddenIds: List<String?>,
    val colors: List<String?>,
    val count: Optional<Int?>,
    val cursor: Optional<String?>,
) : Query<PopularItemsPerColorsQuery.Data> {

    override fun adapter() = PopularItemsPerColorsQuery_ResponseAdapter.Data.obj(false)


    override fun id(): String {
        return "e70eff611bab6c30e5fff502c3a19d2ca085eece8a34a7c55cb4038b0d56e425"
    }

    /**
     * The filter is fixed in the text, and only the ID lists, page size and cursor vary. first and
     * after take count and cursor, and $count falls back to 25 when it is not sent.
     */
    override fun document(): String {
        return "query PopularItemsPerColors(\$hiddenIds: [ID]!, \$colors: [ID]!, \$count: Int = 25 , \$cursor: String) { items(where: { owner: { exists: true haveNot: { objectId: { in: \$hiddenIds }  }  }  addCount: { greaterThan: 4 }  available: { equalTo: true }  approved: { equalTo: true }  color: { have: { objectId: { in: \$colors }  }  }  } , order: [createdAt_DESC], first: \$count, after: \$cursor) { pageInfo { endCursor } edges { node { __typename ...ItemFragment } } } }  fragment ItemFragment on Item { objectId name layer width height createdAt imgCutL { url } imgCutXL { url } imgCutM { url } imgCutS { url } color { objectId hex } marginX marginY layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } price productUrl imgOriginalGallery1 { url } imgOriginalGallery2 { url } imgOriginalGallery3 { url } imgOriginalGallery4 { url } imgOriginalGallery5 { url } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } keywords { __typename ... on Element { value } } hideLayer3 addCount commentCount available shop { name } brand { name } }"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("hiddenIds")
        NullableStringAdapter.list().toJson(writer, customScalarAdapters, hiddenIds)
        writer.name("colors")
        NullableStringAdapter.list().toJson(writer, customScalarAdapters, colors)
        // A present count is written even when it holds null. An absent count is written as 25
        // when withDefaultValues is set and is omitted otherwise. Example: Optional.Absent with
        // withDefaultValues true puts count 25 in the JSON.
        if (count is Optional.Present) {
            writer.name("count")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
        } else if (withDefaultValues) {
            // Default value declared for $count in the document
            writer.name("count")
            IntAdapter.toJson(writer, customScalarAdapters, 25)
        }
        // cursor has no default, so an absent cursor is never written, whatever withDefaultValues
        // says; that is how the first page is requested.
        if (cursor is Optional.Present) {
            writer.name("cursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
        }
    }

    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Query.type
      ).selections(selections = com.fensalix.app.selections.PopularItemsPerColorsQuerySelections.itemsSelections)
      .build()



    override fun name(): String {
        return "PopularItemsPerColors"
    }

    data class Data(
        val items: Items,
    ) : Query.Data 

    /**
     * edges, each edge and each node may be null, so readers must check for null at every level.
     */
    data class Items(
        val pageInfo: PageInfo,
        val edges: List<Edge?>?,
    ) 

    data class PageInfo(
        val endCursor: String?,
    ) 

    data class Edge(
        val node: Node?,
    ) 

    data class Node(
        val __typename: String,
        val itemFragment: ItemFragment,
    ) 

    companion object
}
