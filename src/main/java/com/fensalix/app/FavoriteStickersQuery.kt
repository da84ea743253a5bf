/*
 * Defines a GraphQL query that fetches, newest first, the activity items of type "add" created by
 * one user, with each item carrying up to five layer objects. The query object supplies the
 * operation text, its id and name, the root compiled field and the variable writer. The response
 * adapter turns the JSON reply into the nested Data, ActivityItems, PageInfo, Edge and Node
 * classes. Only currentUserId is held as state, so equality, hashing and toString all rest on it
 * alone.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.FavoriteStickersQuery_ResponseAdapter
import java.util.Date

class FavoriteStickersQuery(val currentUserId: String) : Query<FavoriteStickersQuery.Data> {
    override fun id(): String = OPERATION_ID

    /**
     * Builds the root field as "data" of the schema's Query type, with the activityItems
     * selections taken from FavoriteStickersQuerySelections, so that the parsed response can be
     * matched against the selected fields.
     */
    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Query.type
      ).selections(selections = com.fensalix.app.selections.FavoriteStickersQuerySelections.activityItemsFields)
      .build()



    override fun name(): String = OPERATION_NAME

    /**
     * The text declares count with a default of 25 and cursor as optional, so a request without
     * them asks for the first 25 items from the start. Each of the five layer fields spreads its
     * own fragment, and the five fragments select the same field set on MyTokens_Layer1 through
     * MyTokens_Layer5.
     */
    override fun document(): String = "query FavoriteStickers(\$currentUserId: ID!, \$count: Int = 25 , \$cursor: String) { activityItems(where: { fromUser: { have: { objectId: { equalTo: \$currentUserId }  }  }  type: { equalTo: \"add\" }  } , order: [updatedAt_DESC], first: \$count, after: \$cursor) { pageInfo { hasNextPage hasPreviousPage startCursor endCursor } edges { node { objectId updatedAt layer1 { __typename ...layer1 } layer2 { __typename ...layer2 } layer3 { __typename ...layer3 } layer4 { __typename ...layer4 } layer5 { __typename ...layer5 } } } } }  fragment layer1 on MyTokens_Layer1 { objectId width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer displayName_type priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount }  fragment layer2 on MyTokens_Layer2 { objectId width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer displayName_type priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount }  fragment layer3 on MyTokens_Layer3 { objectId width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer displayName_type priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount }  fragment layer4 on MyTokens_Layer4 { objectId width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer displayName_type priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount }  fragment layer5 on MyTokens_Layer5 { objectId width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer displayName_type priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // currentUserId is written on every call because the document declares it as ID!, a
        // required variable.
        writer.name("currentUserId")
        StringAdapter.toJson(writer, customScalarAdapters, currentUserId)
        // count is written only when the caller asks for defaults, and then with the same value 25
        // that the document declares. The cursor variable is never written here.
        if (withDefaultValues) {
            writer.name("count")
            IntAdapter.toJson(writer, customScalarAdapters, 25)
        }
    }

    /**
     * obj() wraps the generated Data adapter as an ObjectAdapter, which reads the whole reply into
     * a Data instance.
     */
    override fun adapter(): ObjectAdapter<Data> = FavoriteStickersQuery_ResponseAdapter.Data.obj()

    /**
     * Two queries for the same user compare equal, which matches hashCode below, since
     * currentUserId is the only property.
     */
    override fun equals(other: Any?): Boolean = other is FavoriteStickersQuery && currentUserId == other.currentUserId

    override fun hashCode(): Int = currentUserId.hashCode()

    override fun toString(): String = """FavoriteStickersQuery(currentUserId=$currentUserId)"""

    companion object {
        /**
         * Returned by id() as the identifier of this operation; it has to stay paired with the
         * document text above.
         */
        const val OPERATION_ID: String =
                "37f43dc1bee868e6c8a50919e5294c5b799211a64a9f0fde119cc752e84cdc46"
        const val OPERATION_NAME: String = "FavoriteStickers"
    }

    data class Data(
        val activityItems: ActivityItems
    ) : Query.Data

    /**
     * edges can be null, and so can each element in it, so callers have to check both before
     * reading a node.
     */
    data class ActivityItems(
        val pageInfo: PageInfo,
        val edges: List<Edge?>?
    )

    data class PageInfo(
        val startCursor: String?,
        val endCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean
    ) {
        /**
         * Mixes the four fields in a fixed order, starting from hasNextPage, and a null cursor
         * adds 0. For example, with hasNextPage true, hasPreviousPage false and both cursors null,
         * this gives 1231, then 31*1231+1237 = 39398, then 1221338, and finally 37861478. The
         * generated equals compares the same four fields, so equal objects always hash the same.
         */
        override fun hashCode(): Int {
            var result = hasNextPage.hashCode()
            result = 31 * result + hasPreviousPage.hashCode()
            result = 31 * result + (startCursor?.hashCode() ?: 0)
            result = 31 * result + (endCursor?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists the fields in the same order as hashCode rather than in constructor order.
         */
        override fun toString(): String =
                "PageInfo(hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage, startCursor=$startCursor, endCursor=$endCursor)"
    }

    /**
     * node is nullable, which adds a third null check below the list and its elements.
     */
    data class Edge(
        val node: Node?
    )

    /**
     * Any of the five layers can be absent on a node, so each one is read with its own null check.
     */
    data class Node(
        val objectId: String,
        val updatedAt: Date,
        val layer1: Layer1?,
        val layer2: Layer2?,
        val layer3: Layer3?,
        val layer4: Layer4?,
        val layer5: Layer5?
    )

    /**
     * Pairs the concrete __typename sent back by the server with the data of the layer1 fragment
     * spread on this field. Layer2 to Layer5 below follow the same pattern.
     */
    data class Layer1(
        val __typename: String,
        val layer1: com.fensalix.app.fragment.Layer1
    )

    data class Layer2(
        val __typename: String,
        val layer2: com.fensalix.app.fragment.Layer2
    )

    data class Layer3(
        val __typename: String,
        val layer3: com.fensalix.app.fragment.Layer3
    )

    data class Layer4(
        val __typename: String,
        val layer4: com.fensalix.app.fragment.Layer4
    )

    /**
     * The last wrapper holds the layer5 fragment. Each wrapper points to a separately generated
     * fragment class, so a change to one fragment in the document requires regenerating that
     * class.
     */
    data class Layer5(
        val __typename: String,
        val layer5: com.fensalix.app.fragment.Layer5
    )
}
