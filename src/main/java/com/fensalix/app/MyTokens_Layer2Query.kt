/*
 * Defines the MyTokens_Layer2 GraphQL query for Apollo, which loads a single MyTokens_Layer2
 * record by its id. The id passed to the constructor becomes $myTokensLayer2Id, and document()
 * selects the record through Layer2Fragment. The adapter from adapter() parses the reply into
 * Data, which wraps __typename and the parsed fragment. Hand-written equals, hashCode and toString
 * rely on the id only.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.MyTokens_Layer2Query_ResponseAdapter
import com.fensalix.app.fragment.Layer2Fragment

class MyTokens_Layer2Query(val myTokensLayer2Id: String) : Query<MyTokens_Layer2Query.Data> {
  override fun adapter(): ObjectAdapter<Data> = MyTokens_Layer2Query_ResponseAdapter.Data.obj(false)

  override fun id(): String = "c0c2f519f80279378fb6e72cf31bd94574202bfeb1f3a51f84dadba8a6f1ce98"

  /**
   * All three fragments must be present because they chain: Layer2Fragment spreads UserFragment
   * under owner, and UserFragment spreads SubscriberFragment. Aliases such as height: imageHeight,
   * imageNoBorderUrl: image_noborder and imageIphone: image_iphone rename the keys in the reply.
   */
  override fun document(): String { return "query MyTokens_Layer2(\$myTokensLayer2Id: ID!) { myTokens_Layer2(id: \$myTokensLayer2Id) { __typename ...Layer2Fragment } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer2Fragment on MyTokens_Layer2 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }"
  }

  /**
   * Writes exactly one variable with StringAdapter. withDefaultValues is ignored since the
   * required ID is always present.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("myTokensLayer2Id")
    StringAdapter.toJson(writer, customScalarAdapters, myTokensLayer2Id)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return other is MyTokens_Layer2Query && myTokensLayer2Id == other.myTokensLayer2Id
  }

  override fun hashCode(): Int {
    return myTokensLayer2Id.hashCode()
  }

  /**
   * Describes the reply shape below the root field data, typed as the schema Query type, using
   * this query's generated selections.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.MyTokens_Layer2QuerySelections.myTokensLayer2Selections)
    .build()



  override fun name(): String = "MyTokens_Layer2"

  override fun toString(): String = "MyTokens_Layer2Query(myTokensLayer2Id=$myTokensLayer2Id)"

  companion object {}

  data class Data(
    val myTokens_Layer2: MyTokens_Layer2
  ) : Query.Data

  /**
   * Holds the __typename requested alongside the spread, together with the Layer2Fragment read
   * from the same object.
   */
  data class MyTokens_Layer2(
    val __typename: String,
    val layer2Fragment: Layer2Fragment
  )
}
