/*
 * Defines the MyTokens_Layer1 GraphQL query for Apollo, fetching one MyTokens_Layer1 record by id.
 * The constructor value is sent as $myTokensLayer1Id, and the document() text selects the record
 * through Layer1Fragment. The adapter from adapter() turns the reply into Data, whose wrapper
 * holds __typename plus the parsed fragment. Equality, hashing and toString are written by hand
 * and use only the id.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.MyTokens_Layer1Query_ResponseAdapter
import com.fensalix.app.fragment.Layer1Fragment

class MyTokens_Layer1Query(val myTokensLayer1Id: String) : Query<MyTokens_Layer1Query.Data> {
  override fun adapter(): ObjectAdapter<Data> = MyTokens_Layer1Query_ResponseAdapter.Data.obj(false)

  override fun id(): String = "0fdf51ea2b2054bcbddbfe3ac2ee0041562e45b685b1fb080056528ca55f609e"

  /**
   * The text defines every fragment it uses. Layer1Fragment spreads UserFragment on owner, and
   * UserFragment spreads SubscriberFragment, so removing any definition leaves a spread undefined.
   * Several fields are aliased, for example width: imageWidth, marginX: image_margin_x and
   * imgOriginalGallery1: img_extra1, so reply keys carry the alias names.
   */
  override fun document(): String { return "query MyTokens_Layer1(\$myTokensLayer1Id: ID!) { myTokens_Layer1(id: \$myTokensLayer1Id) { __typename ...Layer1Fragment } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer1Fragment on MyTokens_Layer1 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }"
  }

  /**
   * withDefaultValues is not read, because the only variable is a required ID that is always
   * written, as a plain string.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("myTokensLayer1Id")
    StringAdapter.toJson(writer, customScalarAdapters, myTokensLayer1Id)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return other is MyTokens_Layer1Query && myTokensLayer1Id == other.myTokensLayer1Id
  }

  override fun hashCode(): Int {
    return myTokensLayer1Id.hashCode()
  }

  /**
   * Builds the selection tree under the root field data, typed as the schema Query type, from the
   * generated selections for this query.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.MyTokens_Layer1QuerySelections.myTokensLayer1Selections)
    .build()



  override fun name(): String = "MyTokens_Layer1"

  override fun toString(): String = "MyTokens_Layer1Query(myTokensLayer1Id=$myTokensLayer1Id)"

  companion object {}

  data class Data(
    val myTokens_Layer1: MyTokens_Layer1
  ) : Query.Data

  /**
   * __typename sits beside layer1Fragment because the query requests it explicitly next to the
   * fragment spread.
   */
  data class MyTokens_Layer1(
    val __typename: String,
    val layer1Fragment: Layer1Fragment
  )
}
