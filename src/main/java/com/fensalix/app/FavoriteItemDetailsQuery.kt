package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.FavoriteItemDetailsQuery_ResponseAdapter
import com.fensalix.app.fragment.Layer1Fragment
import com.fensalix.app.fragment.Layer2Fragment
import com.fensalix.app.fragment.Layer3Fragment
import com.fensalix.app.fragment.Layer4Fragment
import com.fensalix.app.fragment.Layer5Fragment
import java.util.Date

/**
 * Fetches one page of the current user's activity items of a single type, newest update first. For
 * count = 25, the first call leaves cursor Absent and gets at most 25 items. The next call passes
 * the returned PageInfo.endCursor as cursor to get items 26 to 50. The nested data classes mirror
 * the selections in OPERATION_DOCUMENT, so a change to one needs the same change to the other and
 * to the response adapter.
 */
data class FavoriteItemDetailsQuery(
  val currentUserId: String,
  val count: Optional<Int?>,
  val cursor: Optional<String?>,
  // activity type matched by the query
  val type: String = "add",
) : Query<FavoriteItemDetailsQuery.Data> {
  /**
   * The returned OPERATION_ID stands for this exact document, so it must be replaced whenever the
   * document text changes.
   */
  override fun id(): String = OPERATION_ID

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.FavoriteItemDetailsQuerySelections.__root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Writes the variables object. currentUserId and type are required by the document (ID! and
   * String!) and are always written. count and cursor are optional: their keys are left out when
   * Absent, which is not the same as Present(null).
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("currentUserId")
    // $currentUserId is declared ID! in the document but is written as a plain JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, currentUserId)
    // Present with a null value still writes the key and sends an explicit null, which overrides
    // the document's default of 25.
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      // default value of $count in the document
      writer.name("count")
      // Writes the same 25 that the document declares for $count, so the sent variables show the
      // value the server would use anyway. Both numbers must stay in step.
      NullableIntAdapter.toJson(writer, customScalarAdapters, 25)
    }
    // There is no default branch here because $cursor has no default in the document. An Absent
    // cursor is simply omitted, and the list is read from its start.
    if (cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
    writer.name("type")
    // The Kotlin default "add" applies only when this class is built. The document gives $type no
    // default, so a value is always sent.
    StringAdapter.toJson(writer, customScalarAdapters, type)
  }

  /**
   * The generated response adapter reads the response JSON into Data. Its output shape must match
   * the data classes below.
   */
  override fun adapter(): ObjectAdapter<FavoriteItemDetailsQuery.Data> = FavoriteItemDetailsQuery_ResponseAdapter.Data.obj(false)

  /**
   * activityItems is non-null here, so a Data value never holds a missing activityItems.
   */
  data class Data(
    val activityItems: ActivityItems,
  ) : Query.Data

  /**
   * Both the edges list and each entry in it may be null, so callers must handle both, for example
   * with edges.orEmpty().filterNotNull().
   */
  data class ActivityItems(
    val pageInfo: PageInfo,
    val edges: List<Edge?>?,
  )

  /**
   * Both cursors are nullable. A null endCursor gives no position to continue from, so no further
   * page can be requested with it.
   */
  data class PageInfo(
    val startCursor: String?,
    val endCursor: String?,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * type is nullable here even though the query filters on it. layer1 to layer5 are each
   * independently nullable, so an item may carry any subset of them.
   */
  data class Node(
    val objectId: String,
    val updatedAt: Date,
    val type: String?,
    val layer1: Layer1?,
    val layer2: Layer2?,
    val layer3: Layer3?,
    val layer4: Layer4?,
    val layer5: Layer5?,
  )

  /**
   * __typename is selected next to the fragment spread, and layer1Fragment holds the
   * Layer1Fragment fields of the same object. Layer2 to Layer5 follow the same pattern with their
   * own fragments.
   */
  data class Layer1(
    val __typename: String,
    val layer1Fragment: Layer1Fragment,
  )

  data class Layer2(
    val __typename: String,
    val layer2Fragment: Layer2Fragment,
  )

  data class Layer3(
    val __typename: String,
    val layer3Fragment: Layer3Fragment,
  )

  data class Layer4(
    val __typename: String,
    val layer4Fragment: Layer4Fragment,
  )

  data class Layer5(
    val __typename: String,
    val layer5Fragment: Layer5Fragment,
  )

  companion object {
    /**
     * Identifies OPERATION_DOCUMENT as a whole and must be regenerated together with it.
     */
    val OPERATION_ID: String =
        "d5872476183b24cdb0128bc6e74804980a01078f94adda33eba1dec4666d8df2"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * query FavoriteItemDetails($currentUserId: ID!, $count: Int = 25 , $cursor: String, $type: String!) {
     *   activityItems(
     *     where: { fromUser: { have: { objectId: { equalTo: $currentUserId } } } type: { equalTo: $type }}
     *     order: [updatedAt_DESC]
     *     first: $count
     *     after: $cursor
     *   ) {
     *     pageInfo {
     *       startCursor
     *       endCursor
     *     }
     *     edges {
     *       node {
     *         objectId
     *         updatedAt
     *         type
     *         layer1 {
     *           __typename
     *           ...Layer1Fragment
     *         }
     *         layer2 {
     *           __typename
     *           ...Layer2Fragment
     *         }
     *         layer3 {
     *           __typename
     *           ...Layer3Fragment
     *         }
     *         layer4 {
     *           __typename
     *           ...Layer4Fragment
     *         }
     *         layer5 {
     *           __typename
     *           ...Layer5Fragment
     *         }
     *       }
     *     }
     *   }
     * }
     * fragment SubscriberFragment on Subscriber {
     *   type
     * }
     * fragment UserFragment on User {
     *   id
     *   objectId
     *   createdAt
     *   hasUsername
     *   username
     *   shareToFeedCount
     *   totalLikeCount
     *   about
     *   followerCount
     *   followingCount
     *   isBrand
     *   shop {
     *     objectId
     *   }
     *   coverImage {
     *     url
     *   }
     *   facebookId
     *   shopName
     *   commentCount
     *   voteCount
     *   inviteFriendCount
     *   reactionCount
     *   profilePicture {
     *     url
     *   }
     *   displayName
     *   userRoles {
     *     __typename
     *     ... on Element {
     *       value
     *     }
     *   }
     *   banner {
     *     url
     *   }
     *   subscriber {
     *     __typename
     *     ...SubscriberFragment
     *   }
     * }
     * fragment Layer1Fragment on MyTokens_Layer1 {
     *   objectId
     *   name
     *   width: imageWidth
     *   height: imageHeight
     *   createdAt
     *   marginX: image_margin_x
     *   marginY: image_margin_y
     *   price
     *   currency
     *   productUrl
     *   keyword {
     *     __typename
     *     ... on Element {
     *       value
     *     }
     *   }
     *   displayName_shop
     *   displayName_designer
     *   priceOld
     *   imageNoBorderUrl: image_noborder {
     *     url
     *   }
     *   imageSingleItemViewUrl: image_singleItemView {
     *     url
     *   }
     *   image {
     *     url
     *   }
     *   hidelayer3
     *   type {
     *     name_de
     *   }
     *   shop {
     *     shopNameKey
     *     isTrackable
     *     profile {
     *       objectId
     *       profilePicture {
     *         url
     *       }
     *       displayName
     *       userRoles {
     *         __typename
     *         ... on Element {
     *           value
     *         }
     *       }
     *     }
     *   }
     *   owner {
     *     __typename
     *     ...UserFragment
     *   }
     *   imgOriginalGallery1: img_extra1 {
     *     url
     *   }
     *   imgOriginalGallery2: img_extra2 {
     *     url
     *   }
     *   imgOriginalGallery3: img_extra3 {
     *     url
     *   }
     *   imgOriginalGallery4: img_extra4 {
     *     url
     *   }
     *   imgOriginalGallery5: img_extra5 {
     *     url
     *   }
     *   imageIphone: image_iphone {
     *     url
     *   }
     *   addCount
     *   item {
     *     objectId
     *   }
     * }
     * fragment Layer2Fragment on MyTokens_Layer2 {
     *   objectId
     *   name
     *   width: imageWidth
     *   height: imageHeight
     *   createdAt
     *   marginX: image_margin_x
     *   marginY: image_margin_y
     *   price
     *   currency
     *   productUrl
     *   keyword {
     *     __typename
     *     ... on Element {
     *       value
     *     }
     *   }
     *   displayName_shop
     *   displayName_designer
     *   priceOld
     *   imageNoBorderUrl: image_noborder {
     *     url
     *   }
     *   imageSingleItemViewUrl: image_singleItemView {
     *     url
     *   }
     *   image {
     *     url
     *   }
     *   hidelayer3
     *   type {
     *     name_de
     *   }
     *   shop {
     *     shopNameKey
     *     isTrackable
     *     profile {
     *       objectId
     *       profilePicture {
     *         url
     *       }
     *       displayName
     *       userRoles {
     *         __typename
     *         ... on Element {
     *           value
     *         }
     *       }
     *     }
     *   }
     *   owner {
     *     __typename
     *     ...UserFragment
     *   }
     *   imgOriginalGallery1: img_extra1 {
     *     url
     *   }
     *   imgOriginalGallery2: img_extra2 {
     *     url
     *   }
     *   imgOriginalGallery3: img_extra3 {
     *     url
     *   }
     *   imgOriginalGallery4: img_extra4 {
     *     url
     *   }
     *   imgOriginalGallery5: img_extra5 {
     *     url
     *   }
     *   imageIphone: image_iphone {
     *     url
     *   }
     *   addCount
     *   item {
     *     objectId
     *   }
     * }
     * fragment Layer3Fragment on MyTokens_Layer3 {
     *   objectId
     *   name
     *   width: imageWidth
     *   height: imageHeight
     *   createdAt
     *   marginX: image_margin_x
     *   marginY: image_margin_y
     *   price
     *   currency
     *   productUrl
     *   keyword {
     *     __typename
     *     ... on Element {
     *       value
     *     }
     *   }
     *   displayName_shop
     *   displayName_designer
     *   priceOld
     *   imageNoBorderUrl: image_noborder {
     *     url
     *   }
     *   imageSingleItemViewUrl: image_singleItemView {
     *     url
     *   }
     *   image {
     *     url
     *   }
     *   hidelayer3
     *   type {
     *     name_de
     *   }
     *   shop {
     *     shopNameKey
     *     isTrackable
     *     profile {
     *       objectId
     *       profilePicture {
     *         url
     *       }
     *       displayName
     *       userRoles {
     *         __typename
     *         ... on Element {
     *           value
     *         }
     *       }
     *     }
     *   }
     *   owner {
     *     __typename
     *     ...UserFragment
     *   }
     *   imgOriginalGallery1: img_extra1 {
     *     url
     *   }
     *   imgOriginalGallery2: img_extra2 {
     *     url
     *   }
     *   imgOriginalGallery3: img_extra3 {
     *     url
     *   }
     *   imgOriginalGallery4: img_extra4 {
     *     url
     *   }
     *   imgOriginalGallery5: img_extra5 {
     *     url
     *   }
     *   imageIphone: image_iphone {
     *     url
     *   }
     *   addCount
     *   item {
     *     objectId
     *   }
     * }
     * fragment Layer4Fragment on MyTokens_Layer4 {
     *   objectId
     *   name
     *   width: imageWidth
     *   height: imageHeight
     *   createdAt
     *   marginX: image_margin_x
     *   marginY: image_margin_y
     *   price
     *   currency
     *   productUrl
     *   keyword {
     *     __typename
     *     ... on Element {
     *       value
     *     }
     *   }
     *   displayName_shop
     *   displayName_designer
     *   priceOld
     *   imageNoBorderUrl: image_noborder {
     *     url
     *   }
     *   imageSingleItemViewUrl: image_singleItemView {
     *     url
     *   }
     *   image {
     *     url
     *   }
     *   hidelayer3
     *   type {
     *     name_de
     *   }
     *   shop {
     *     shopNameKey
     *     isTrackable
     *     profile {
     *       objectId
     *       profilePicture {
     *         url
     *       }
     *       displayName
     *       userRoles {
     *         __typename
     *         ... on Element {
     *           value
     *         }
     *       }
     *     }
     *   }
     *   owner {
     *     __typename
     *     ...UserFragment
     *   }
     *   imgOriginalGallery1: img_extra1 {
     *     url
     *   }
     *   imgOriginalGallery2: img_extra2 {
     *     url
     *   }
     *   imgOriginalGallery3: img_extra3 {
     *     url
     *   }
     *   imgOriginalGallery4: img_extra4 {
     *     url
     *   }
     *   imgOriginalGallery5: img_extra5 {
     *     url
     *   }
     *   imageIphone: image_iphone {
     *     url
     *   }
     *   addCount
     *   item {
     *     objectId
     *   }
     * }
     * fragment Layer5Fragment on MyTokens_Layer5 {
     *   objectId
     *   name
     *   width: imageWidth
     *   height: imageHeight
     *   createdAt
     *   marginX: image_margin_x
     *   marginY: image_margin_y
     *   price
     *   currency
     *   productUrl
     *   keyword {
     *     __typename
     *     ... on Element {
     *       value
     *     }
     *   }
     *   displayName_shop
     *   displayName_designer
     *   priceOld
     *   imageNoBorderUrl: image_noborder {
     *     url
     *   }
     *   imageSingleItemViewUrl: image_singleItemView {
     *     url
     *   }
     *   image {
     *     url
     *   }
     *   hidelayer3
     *   type {
     *     name_de
     *   }
     *   shop {
     *     shopNameKey
     *     isTrackable
     *     profile {
     *       objectId
     *       profilePicture {
     *         url
     *       }
     *       displayName
     *       userRoles {
     *         __typename
     *         ... on Element {
     *           value
     *         }
     *       }
     *     }
     *   }
     *   owner {
     *     __typename
     *     ...UserFragment
     *   }
     *   imgOriginalGallery1: img_extra1 {
     *     url
     *   }
     *   imgOriginalGallery2: img_extra2 {
     *     url
     *   }
     *   imgOriginalGallery3: img_extra3 {
     *     url
     *   }
     *   imgOriginalGallery4: img_extra4 {
     *     url
     *   }
     *   imgOriginalGallery5: img_extra5 {
     *     url
     *   }
     *   imageIphone: image_iphone {
     *     url
     *   }
     *   addCount
     *   item {
     *     objectId
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String =
        "query FavoriteItemDetails(${'$'}currentUserId: ID!, ${'$'}count: Int = 25 , ${'$'}cursor: String, ${'$'}type: String!) { activityItems(where: { fromUser: { have: { objectId: { equalTo: ${'$'}currentUserId }  }  }  type: { equalTo: ${'$'}type }  } , order: [updatedAt_DESC], first: ${'$'}count, after: ${'$'}cursor) { pageInfo { startCursor endCursor } edges { node { objectId updatedAt type layer1 { __typename ...Layer1Fragment } layer2 { __typename ...Layer2Fragment } layer3 { __typename ...Layer3Fragment } layer4 { __typename ...Layer4Fragment } layer5 { __typename ...Layer5Fragment } } } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer1Fragment on MyTokens_Layer1 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer2Fragment on MyTokens_Layer2 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer3Fragment on MyTokens_Layer3 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer4Fragment on MyTokens_Layer4 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer5Fragment on MyTokens_Layer5 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }"

    /**
     * Must equal the operation name declared in OPERATION_DOCUMENT.
     */
    val OPERATION_NAME: String = "FavoriteItemDetails"
  }
}
