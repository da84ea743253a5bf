/*
 * Describes one page of a GraphQL feed request for Apollo Kotlin and how its answer is read. The
 * cursor property is the only variable, and serializeVariables writes it out as JSON. The
 * operation text, name and id come from constants in the companion object. adapter() gives the
 * parser that fills the nested result classes, from Data through GetFeedMain down to each Edge
 * with its Node, plus the PageInfo. rootField() describes the same selection tree as a
 * CompiledField, which the Apollo normalized cache walks.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.GetFeedQuery_ResponseAdapter
import com.fensalix.app.adapter.GetFeedQuery_VariablesAdapter
import com.fensalix.app.fragment.PageInfoFragment
import com.fensalix.app.fragment.PostChallengeFragment
import com.fensalix.app.fragment.PostGroupFragment
import com.fensalix.app.fragment.PostItemFragment
import com.fensalix.app.fragment.PostOutfitFragment
import com.fensalix.app.fragment.PostRepostFragment

/**
 * Because this is a data class, two queries with the same cursor are equal and share a hash code.
 * The cursor maps to the non-null String! variable declared in the document, so a value must
 * always be supplied, even for the first page.
 */
data class GetFeedQuery(
  val cursor: String
) : Query<GetFeedQuery.Data> {
  /**
   * Returns an opaque identifier for the operation and does no work of its own.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Sends back the full query text, including every fragment definition it spreads, so a server
   * can run it without any stored copy.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Builds the root field named "data" of the schema's Query type. It attaches the getFeedFields
   * selections, whose tree has to match the fields in the operation text for cache reads and
   * writes to line up.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GetFeedQuerySelections.getFeedFields)
    .build()



  /**
   * "GetFeed" is the same name that appears after the query keyword in the operation text.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * The withDefaultValues flag is not read here. The single variable has no default, so the output
   * is always the same one key.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Only the cursor is written inside this block, by the two calls that follow.
    GetFeedQuery_VariablesAdapter.run {
      // The key must match the $cursor name in the operation text, and the value call has to come
      // straight after it so the pair stays together. For example, a cursor of "abc" is written as
      // "cursor": "abc".
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, cursor)
    }
  }

  /**
   * Wraps the Data response adapter as an object adapter. The false argument asks for the form
   * that does not buffer the JSON stream first.
   */
  override fun adapter(): ObjectAdapter<Data> = GetFeedQuery_ResponseAdapter.Data.obj(false)

  /**
   * Top-level result type, holding only the getFeedMain field that the query selects.
   */
  data class Data(
    val getFeedMain: GetFeedMain
  ) : Query.Data

  /**
   * The connection object for the feed. Nothing here ties count to edges.size, so consumers should
   * not assume they are equal. Entries in edges can be null, so a response like [edge, null, edge]
   * yields a list of three with only two usable edges.
   */
  data class GetFeedMain(
    val count: Int,
    val edges: List<Edge?>,
    val pageInfo: PageInfo
  )

  /**
   * Each edge holds its own non-null cursor string, while the node itself may be null.
   */
  data class Edge(
    val node: Node?,
    val cursor: String
  )

  /**
   * There is one nullable field for each fragment spread on node. Under GraphQL rules a spread
   * only applies when its type condition matches the concrete type, so __typename, for example
   * PostGroup, shows which field can carry data. PostRepostFragment in turn spreads the challenge
   * and item fragments on its reposted post.
   */
  data class Node(
    val __typename: String,
    val postOutfitFragment: PostOutfitFragment?,
    val postGroupFragment: PostGroupFragment?,
    val postChallengeFragment: PostChallengeFragment?,
    val postItemFragment: PostItemFragment?,
    val postRepostFragment: PostRepostFragment?
  )

  /**
   * The PageInfoFragment spread is on the same PageInfo type with no condition, so its field is
   * non-null. Its hasNextPage and endCursor are the values a Relay-style caller feeds back as the
   * next cursor.
   */
  data class PageInfo(
    val __typename: String,
    val pageInfoFragment: PageInfoFragment
  )

  /**
   * Holds the constants returned by id(), name() and document(), so every instance shares one
   * copy.
   */
  companion object {
    /**
     * Compile-time constant that is passed through unchanged by id().
     */
    const val OPERATION_ID: String =
        "ac8a641bf2ee6e3e14b736165f00adc3c95623d1f46a3139b1cfed1cbfc88f5d"

    /**
     * Must stay in step with the operation name written inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "GetFeed"

    /**
     * Kotlin would treat a bare dollar sign as the start of a string template, so ${'$'} is used
     * to produce a literal one. For example, ${'$'}cursor becomes $cursor in the sent text. Every
     * fragment reached from the five post spreads and the PageInfo spread is defined inline here.
     * That includes chains such as PostRepostFragment to PostItemFragment to ItemFragment, because
     * GraphQL requires each spread fragment to be defined in the same document.
     */
    const val OPERATION_DOCUMENT: String =
        "query GetFeed(${'$'}cursor: String!) { getFeedMain(cursor: ${'$'}cursor) { count edges { node { __typename ...PostOutfitFragment ...PostGroupFragment ...PostChallengeFragment ...PostItemFragment ...PostRepostFragment } cursor } pageInfo { __typename ...PageInfoFragment } } }  fragment SubscriberFragment on Subscriber { type }  fragment PostUserFragment on User { objectId hasUsername username profilePicture { url } displayName userRoles { __typename ... on Element { value } } subscriber { __typename ...SubscriberFragment } }  fragment ImageFileInfoFragment on ImageFileInfo { aspectRatio name url }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment PostDescriptionFragment on PostDescription { content mentions { __typename ...UserFragment ...DescriptionMentionsFragment } }  fragment ChallengeFragment on Contest { objectId name status type userCount content image { url } owner { __typename ...UserFragment } }  fragment PublicCombinationFragment on PublicCombinations { votes rank isStaffPicked rich_image_thumbnail { url } image_thumbnail { url } rich_image { url } image { url } objectId layer1 { objectId shop { shopNameKey isTrackable } } layer2 { objectId shop { shopNameKey isTrackable } } layer3 { objectId shop { shopNameKey isTrackable } } layer4 { objectId shop { shopNameKey isTrackable } } layer5 { objectId shop { shopNameKey isTrackable } } likeCount comments wallpaper { thumbnail_image { url } } wallpaperCustomThumbnailImage { url } contest { objectId name } }  fragment Layer1Fragment on MyTokens_Layer1 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer2Fragment on MyTokens_Layer2 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer3Fragment on MyTokens_Layer3 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer4Fragment on MyTokens_Layer4 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer5Fragment on MyTokens_Layer5 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }  fragment ActivityCombinationFragment on ActivityCombination { objectId fromUser { __typename ...UserFragment } type content mentions { __typename ... on Element { value } } reshares createdAt activityCombination { objectId } publicCombination { __typename ...PublicCombinationFragment } layer1 { __typename ...Layer1Fragment } layer2 { __typename ...Layer2Fragment } layer3 { __typename ...Layer3Fragment } layer4 { __typename ...Layer4Fragment } layer5 { __typename ...Layer5Fragment } group { __typename ...GroupFragment } likes comments itemImageUrl }  fragment DiscoveredPostFragment on DiscoveredPost { objectId repostCount totalRepostCount post { __typename ...ActivityCombinationFragment } poster { __typename ...UserFragment } discoverer { __typename ...UserFragment } createdAt updatedAt discoveredAt }  fragment PostOutfitFragment on PostOutfit { objectId postedBy { __typename ...PostUserFragment } postedAt image { __typename ...ImageFileInfoFragment } interactions { likeCount commentCount discoveryCount isLiked isDiscovered isSuperliked superlikeCount } description { __typename ...PostDescriptionFragment } flavor { __typename ... on PostOutfitFlavorFensalixSuggestion { __typename } ... on PostOutfitFlavorChallenge { challenge { __typename ...ChallengeFragment } } ... on PostOutfitFlavorDiscovered { discoveredPost { __typename ...DiscoveredPostFragment } } } external { activityCombination { objectId type } publicCombination { objectId } } }  fragment PostGroupFragment on PostGroup { objectId postedBy { __typename ...PostUserFragment } postedAt description { __typename ...PostDescriptionFragment } group { __typename ...GroupFragment } external { activityCombination { objectId type } } }  fragment PostChallengeFragment on PostChallenge { objectId postedBy { __typename ...PostUserFragment } postedAt challenge { __typename ...ChallengeFragment } }  fragment ItemFragment on Item { objectId name layer width height createdAt imgCutL { url } imgCutXL { url } imgCutM { url } imgCutS { url } color { objectId hex } marginX marginY layer1 { objectId } layer2 { objectId } layer3 { objectId } layer4 { objectId } layer5 { objectId } price productUrl imgOriginalGallery1 { url } imgOriginalGallery2 { url } imgOriginalGallery3 { url } imgOriginalGallery4 { url } imgOriginalGallery5 { url } owner { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } keywords { __typename ... on Element { value } } hideLayer3 addCount commentCount available shop { name } brand { name } }  fragment PostItemFragment on PostItem { objectId postedBy { __typename ...PostUserFragment } postedAt item { __typename ...ItemFragment } interactions { favoriteCount isFavorite isInCollection } description { __typename ...PostDescriptionFragment } }  fragment PostRepostFragment on PostRepost { objectId postedBy { __typename ...PostUserFragment } postedAt repostedPost { __typename ...PostChallengeFragment ...PostItemFragment } }  fragment PageInfoFragment on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }"
  }
}
