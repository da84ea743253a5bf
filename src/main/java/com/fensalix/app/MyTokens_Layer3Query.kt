/*
 * Defines the MyTokens_Layer3 GraphQL query for Apollo, requesting one MyTokens_Layer3 record by
 * id. myTokensLayer3Id is serialized as the query's only variable, and document() selects the
 * record via Layer3Fragment. The adapter from adapter() builds Data from the reply, nesting
 * __typename and the parsed fragment in one wrapper. Equality, hashing and toString are written
 * out by hand and depend only on the id.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.MyTokens_Layer3Query_ResponseAdapter
import com.fensalix.app.fragment.Layer3Fragment

class MyTokens_Layer3Query(val myTokensLayer3Id: String) : Query<MyTokens_Layer3Query.Data> {
  override fun adapter(): ObjectAdapter<Data> = MyTokens_Layer3Query_ResponseAdapter.Data.obj(false)

  override fun id(): String = "5c4b1d0a14fcb5a1d76666f422d9c7f0742115e5e5523de8b771a258f44b28ec"

  /**
   * The text includes each fragment it references: Layer3Fragment uses UserFragment for owner,
   * which in turn uses SubscriberFragment, so none can be dropped alone. Aliases like marginY:
   * image_margin_y and imageSingleItemViewUrl: image_singleItemView decide the key names in the
   * reply.
   */
  override fun document(): String { return "query MyTokens_Layer3(\$myTokensLayer3Id: ID!) { myTokens_Layer3(id: \$myTokensLayer3Id) { __typename ...Layer3Fragment } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer3Fragment on MyTokens_Layer3 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }"
  }

  /**
   * withDefaultValues has no effect here, because the single required ID is always written as a
   * string.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("myTokensLayer3Id")
    StringAdapter.toJson(writer, customScalarAdapters, myTokensLayer3Id)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return other is MyTokens_Layer3Query && myTokensLayer3Id == other.myTokensLayer3Id
  }

  override fun hashCode(): Int {
    return myTokensLayer3Id.hashCode()
  }

  /**
   * Creates the selection tree beneath the root field data, typed as the schema Query type, from
   * the generated selections for this query.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.MyTokens_Layer3QuerySelections.myTokensLayer3Selections)
    .build()



  override fun name(): String = "MyTokens_Layer3"

  override fun toString(): String = "MyTokens_Layer3Query(myTokensLayer3Id=$myTokensLayer3Id)"

  companion object {}

  data class Data(
    val myTokens_Layer3: MyTokens_Layer3
  ) : Query.Data

  /**
   * __typename is kept next to layer3Fragment because the query asks for it explicitly beside the
   * fragment spread.
   */
  data class MyTokens_Layer3(
    val __typename: String,
    val layer3Fragment: Layer3Fragment
  )
}
