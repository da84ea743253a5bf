/*
 * Builds and sends a cursor-paged GraphQL read of reshare activity for one post, and describes how
 * to parse the result, using Apollo's Query contract. A caller constructs the query with a post id
 * and optional page size and cursor. Apollo then calls serializeVariables to write the variables
 * and sends OPERATION_DOCUMENT (or the id) to the server. It parses the reply with the adapter
 * from adapter() into Data, then ActivityCombinations, then Edge, then Node. To fetch the next
 * page, pass PageInfo.endCursor back in as cursor, since the document feeds $cursor into the after
 * argument.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.DiscoverersListQuery_ResponseAdapter
import com.fensalix.app.fragment.ActivityCombinationFragment

/**
 * Pages through the ActivityCombination rows of type reshareOutfit or
 * reshareUserChallengeOutfit that point at the given post id
 * (`activityCombination`), oldest first, using a cursor.
 */
data class DiscoverersListQuery(
  val postId: String,
  val count: Optional<Int?>,
  val cursor: Optional<String?>,
) : Query<DiscoverersListQuery.Data> {
  /**
   * Writes the variables JSON object body; postId is always emitted, while count and cursor depend
   * on whether their Optional is Present.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("postId")
    // postId is non-null because the document declares it as ID!, so it goes through the plain
    // StringAdapter.
    StringAdapter.toJson(writer, customScalarAdapters, postId)
    // Present(null) still counts as present and writes an explicit JSON null, which differs from
    // leaving the key out.
    if (count is Optional.Present) {
      writer.name("count")
      // The present() wrapper unwraps the Optional so that only the inner Int? value is written.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      // Schema default for $count
      writer.name("count")
      // Reached only when count is Absent and withDefaultValues is true. For example,
      // Optional.Absent with withDefaultValues set writes "count": 25, while the same Absent with
      // it false writes no count key at all. This 25 must stay equal to the `$count: Int = 25`
      // default in OPERATION_DOCUMENT.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 25)
    }
    // The document declares no default for $cursor, so an Absent cursor is never written, whatever
    // withDefaultValues is.
    if (cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
  }

  /**
   * Returns the generated parser for the whole Data tree; its field layout has to match the
   * selections in OPERATION_DOCUMENT.
   */
  override fun adapter(): ObjectAdapter<Data> = DiscoverersListQuery_ResponseAdapter.Data.obj(false)

  override fun document(): String =
    OPERATION_DOCUMENT

  /**
   * Describes the selection tree under the root Query type. Apollo's normalized cache uses it to
   * read and write this query's records.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.DiscoverersListQuerySelections.__root)
    .build()



  /**
   * Must match the operation name inside OPERATION_DOCUMENT, which is DiscoverersList.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * A fixed identifier string returned as the operation id; it is not computed anywhere in this
   * file.
   */
  override fun id(): String =
    "07eda06b17c007dad026d61d0f26504405be45d9914aa2d65c854474719535e9"

  companion object {
    /**
     * The query filters on two type values and on the linked activityCombination objectId, and
     * sorts by createdAt_ASC. Every fragment reachable from ActivityCombinationFragment is
     * appended, because the server needs each one defined in the same document. The five Layer
     * fragments select the same fields on five distinct types. Aliases such as width: imageWidth
     * rename fields in the response, so the parsed models use the alias names.
     */
    const val OPERATION_DOCUMENT: String =
        "query DiscoverersList(${'$'}postId: ID!, ${'$'}count: Int = 25 , ${'$'}cursor: String) { activityCombinations(where: { type: { in: [\"reshareOutfit\",\"reshareUserChallengeOutfit\"] }  activityCombination: { have: { objectId: { equalTo: ${'$'}postId }  }  }  } , order: [createdAt_ASC], first: ${'$'}count, after: ${'$'}cursor) { pageInfo { startCursor endCursor } edges { cursor node { __typename ...ActivityCombinationFragment } } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment PublicCombinationFragment on PublicCombinations { votes rank isStaffPicked rich_image_thumbnail { url } image_thumbnail { url } rich_image { url } image { url } objectId layer1 { objectId shop { shopNameKey isTrackable } } layer2 { objectId shop { shopNameKey isTrackable } } layer3 { objectId shop { shopNameKey isTrackable } } layer4 { objectId shop { shopNameKey isTrackable } } layer5 { objectId shop { shopNameKey isTrackable } } likeCount comments wallpaper { thumbnail_image { url } } wallpaperCustomThumbnailImage { url } contest { objectId name } }  fragment Layer1Fragment on MyTokens_Layer1 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer2Fragment on MyTokens_Layer2 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer3Fragment on MyTokens_Layer3 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer4Fragment on MyTokens_Layer4 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer5Fragment on MyTokens_Layer5 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }  fragment ActivityCombinationFragment on ActivityCombination { objectId fromUser { __typename ...UserFragment } type content mentions { __typename ... on Element { value } } reshares createdAt activityCombination { objectId } publicCombination { __typename ...PublicCombinationFragment } layer1 { __typename ...Layer1Fragment } layer2 { __typename ...Layer2Fragment } layer3 { __typename ...Layer3Fragment } layer4 { __typename ...Layer4Fragment } layer5 { __typename ...Layer5Fragment } group { __typename ...GroupFragment } likes comments itemImageUrl }"

    const val OPERATION_NAME: String = "DiscoverersList"
  }

  /**
   * Root of the parsed response; activityCombinations is non-null, so a null value there fails
   * parsing instead of yielding an empty result.
   */
  data class Data(
    val activityCombinations: ActivityCombinations,
  ) : Query.Data

  /**
   * edges is nullable, and so are its elements, so callers must handle a missing list and null
   * entries separately from an empty page.
   */
  data class ActivityCombinations(
    val pageInfo: PageInfo,
    val edges: List<Edge?>?,
  )

  /**
   * Both cursors are nullable; endCursor is the value to pass as cursor for the next page, and a
   * null value leaves no position to continue from.
   */
  data class PageInfo(
    val startCursor: String?,
    val endCursor: String?,
  )

  /**
   * Each edge carries its own non-null cursor, so paging can resume after any single row, not only
   * at the end of a page; node itself can still be null.
   */
  data class Edge(
    val cursor: String,
    val node: Node?,
  )

  /**
   * Holds the concrete __typename together with the fields selected through
   * ActivityCombinationFragment, parsed from the same JSON object.
   */
  data class Node(
    val __typename: String,
    val activityCombinationFragment: ActivityCombinationFragment,
  )
}
