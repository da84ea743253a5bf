/*
 * Defines a GraphQL query that fetches one MyTokens_Layer4 record by ID, with all of its fields
 * gathered in Layer4Fragment. The Apollo runtime takes the document or the id to send. It calls
 * serializeVariables to write the ID, then parses the reply through the response adapter into
 * Data, which wraps the record's typename and fragment. Equality, hashing and toString are written
 * by hand and use only that one ID.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.MyTokens_Layer4Query_ResponseAdapter
import com.fensalix.app.fragment.Layer4Fragment

/**
 * Two instances are equal when they hold the same myTokensLayer4Id.
 */
class MyTokens_Layer4Query(val myTokensLayer4Id: String) : Query<MyTokens_Layer4Query.Data> {

    override fun adapter() = MyTokens_Layer4Query_ResponseAdapter.Data.obj(false)


    /**
     * Fixed identifier that does not depend on myTokensLayer4Id, so every instance returns the
     * same one.
     */
    override fun id(): String {
        return "3162ee7ffd97d6263e069ebfeadbd063ca482a0bf1819dc159a9d8063191dfcb"
    }

    /**
     * Layer4Fragment spreads UserFragment, which spreads SubscriberFragment, so all three
     * definitions travel with the query. Aliases such as width: imageWidth make the response carry
     * those fields under the alias names.
     */
    override fun document(): String {
        return "query MyTokens_Layer4(\$myTokensLayer4Id: ID!) { myTokens_Layer4(id: \$myTokensLayer4Id) { __typename ...Layer4Fragment } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer4Fragment on MyTokens_Layer4 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }"
    }

    /**
     * Writes only the required ID; withDefaultValues has no effect because that variable declares
     * no default.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("myTokensLayer4Id")
        // The GraphQL ID variable is written as a JSON string.
        StringAdapter.toJson(writer, customScalarAdapters, myTokensLayer4Id)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is MyTokens_Layer4Query) return false

        return myTokensLayer4Id == other.myTokensLayer4Id
    }

    override fun hashCode(): Int {
        return myTokensLayer4Id.hashCode()
    }

    /**
     * Root selection tree, named data and typed as the schema's Query type, which the runtime can
     * walk over a response.
     */
    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Query.type
      ).selections(selections = com.fensalix.app.selections.MyTokens_Layer4QuerySelections.myTokensLayer4Selections)
      .build()



    override fun name(): String {
        return "MyTokens_Layer4"
    }

    override fun toString(): String {
        return "MyTokens_Layer4Query(myTokensLayer4Id=$myTokensLayer4Id)"
    }

    data class Data(
        val myTokens_Layer4: MyTokens_Layer4,
    ) : Query.Data 

    /**
     * Keeps __typename beside the fragment; the requested fields all sit inside layer4Fragment.
     */
    data class MyTokens_Layer4(
        val __typename: String,
        val layer4Fragment: Layer4Fragment,
    ) 

    companion object
}
