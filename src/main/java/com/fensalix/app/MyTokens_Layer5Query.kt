/*
 * Defines a GraphQL query that fetches one MyTokens_Layer5 record by ID, with its fields gathered
 * in Layer5Fragment. The runtime sends the document or the id, writes the ID through
 * serializeVariables, and parses the reply with the response adapter into Data. Because this is a
 * data class, equals, hashCode and toString come from myTokensLayer5Id alone.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.MyTokens_Layer5Query_ResponseAdapter
import com.fensalix.app.fragment.Layer5Fragment

data class MyTokens_Layer5Query(val myTokensLayer5Id: String) : Query<MyTokens_Layer5Query.Data> {

    /**
     * Parses the response's data object into Data through the generated response adapter.
     */
    override fun adapter() = MyTokens_Layer5Query_ResponseAdapter.Data.obj(false)


    override fun id(): String {
        return "fc87fd71b031916eed517d9d1c8868c440761facafa6848b7a777db4afd13059"
    }

    /**
     * Layer5Fragment spreads UserFragment, which spreads SubscriberFragment, so all three
     * definitions are sent with the operation. Aliases such as marginX: image_margin_x set the
     * names the response uses.
     */
    override fun document(): String {
        return "query MyTokens_Layer5(\$myTokensLayer5Id: ID!) { myTokens_Layer5(id: \$myTokensLayer5Id) { __typename ...Layer5Fragment } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer5Fragment on MyTokens_Layer5 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }"
    }

    /**
     * Always writes exactly one variable; withDefaultValues changes nothing because the ID
     * declares no default.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("myTokensLayer5Id")
        StringAdapter.toJson(writer, customScalarAdapters, myTokensLayer5Id)
    }

    /**
     * Root selection tree, named data over the schema's Query type, built fresh on each call.
     */
    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Query.type
      ).selections(selections = com.fensalix.app.selections.MyTokens_Layer5QuerySelections.myTokensLayer5Selections)
      .build()



    override fun name(): String {
        return "MyTokens_Layer5"
    }

    /**
     * The single root field is non-null, so a Data value always holds a record.
     */
    data class Data(
        val myTokens_Layer5: MyTokens_Layer5,
    ) : Query.Data 

    /**
     * __typename names the concrete type; every requested field lives in layer5Fragment.
     */
    data class MyTokens_Layer5(
        val __typename: String,
        val layer5Fragment: Layer5Fragment,
    ) 

    companion object
}
