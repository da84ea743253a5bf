/*
 * Describes a GraphQL query that fetches one page of discovered posts, sorted by repost count
 * (highest first) and then by creation time (oldest first). The query object gives the Apollo
 * runtime its id, document text, name and root field. serializeVariables turns the optional page
 * size and cursor into request variables. adapter() parses the JSON reply into the nested Data,
 * DiscoveredPosts, PageInfo, Edge and Node classes. The document passes cursor as after, so the
 * endCursor of one page can be supplied as cursor to request the next.
 */
package com.fensalix.app

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.DiscoveredPostsQuery_ResponseAdapter
import com.fensalix.app.fragment.DiscoveredPostFragment

/**
 * Each variable is wrapped in Optional, which keeps "not sent" separate from "sent as null".
 * Optional.Absent leaves the variable out of the request, while Optional.Present(null) sends an
 * explicit null. Being a data class, two queries with the same count and cursor compare equal.
 */
@StabilityInferred(parameters = 0)
data class DiscoveredPostsQuery(
  val count: Optional<Int?>,
  val cursor: Optional<String?>
) : Query<DiscoveredPostsQuery.Data> {
  /**
   * Returns the companion constant unchanged, so every instance reports the same id whatever its
   * variables.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text, including every fragment that DiscoveredPostFragment pulls in
   * directly or indirectly.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Builds a new compiled field named "data" of the schema Query type on each call. Its selections
   * come from DiscoveredPostsQuerySelections.__root and describe the response shape to the
   * runtime.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.DiscoveredPostsQuerySelections.__root)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * Writes only the variables that have a value to send, and count is the only one with a
   * fallback. With both variables absent and withDefaultValues false, nothing is written and the
   * server applies its own default.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Present(10) writes "count": 10, and Present(null) writes "count": null, which overrides the
    // document default of 30 with null.
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      // Default value declared for $count in the query document
      writer.name("count")
      // This literal must stay equal to the default in the document, "$count: Int = 30". Otherwise
      // the serialized variables and the server-side default would disagree.
      IntAdapter.toJson(writer, customScalarAdapters, 30)
    }
    // Cursor has no default and no else branch, so an absent cursor is never written. That is what
    // a request for the first page looks like.
    if (cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
  }

  /**
   * obj() wraps the generated Data response adapter so it reads a JSON object. The adapter is what
   * turns the reply into a Data instance.
   */
  override fun adapter(): Adapter<Data> = DiscoveredPostsQuery_ResponseAdapter.Data.obj()

  companion object {
    // An opaque constant that id() returns as-is; nothing in this class derives it from the
    // document.
    const val OPERATION_ID: String =
        "5aecd2c6792921d949974f8d13494bbe276ffbebfdc8763dc424ce7c839efe8f"

    // The document hardcodes order [repostCount_DESC, createdAt_ASC] and maps $count to first and
    // $cursor to after. Each node spreads DiscoveredPostFragment, which in turn spreads the
    // activity, layer, user, group and mention fragments. Any field added or removed here has to
    // match the fragment classes and the response adapter that parse it.
    val OPERATION_DOCUMENT: String =
        "query DiscoveredPosts(\$count: Int = 30 , \$cursor: String) { discoveredPosts(order: [repostCount_DESC,createdAt_ASC], first: \$count, after: \$cursor) { pageInfo { startCursor endCursor } edges { cursor node { __typename ...DiscoveredPostFragment } } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment PublicCombinationFragment on PublicCombinations { votes rank isStaffPicked rich_image_thumbnail { url } image_thumbnail { url } rich_image { url } image { url } objectId layer1 { objectId shop { shopNameKey isTrackable } } layer2 { objectId shop { shopNameKey isTrackable } } layer3 { objectId shop { shopNameKey isTrackable } } layer4 { objectId shop { shopNameKey isTrackable } } layer5 { objectId shop { shopNameKey isTrackable } } likeCount comments wallpaper { thumbnail_image { url } } wallpaperCustomThumbnailImage { url } contest { objectId name } }  fragment Layer1Fragment on MyTokens_Layer1 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer2Fragment on MyTokens_Layer2 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer3Fragment on MyTokens_Layer3 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer4Fragment on MyTokens_Layer4 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer5Fragment on MyTokens_Layer5 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }  fragment ActivityCombinationFragment on ActivityCombination { objectId fromUser { __typename ...UserFragment } type content mentions { __typename ... on Element { value } } reshares createdAt activityCombination { objectId } publicCombination { __typename ...PublicCombinationFragment } layer1 { __typename ...Layer1Fragment } layer2 { __typename ...Layer2Fragment } layer3 { __typename ...Layer3Fragment } layer4 { __typename ...Layer4Fragment } layer5 { __typename ...Layer5Fragment } group { __typename ...GroupFragment } likes comments itemImageUrl }  fragment DiscoveredPostFragment on DiscoveredPost { objectId repostCount totalRepostCount post { __typename ...ActivityCombinationFragment } poster { __typename ...UserFragment } discoverer { __typename ...UserFragment } createdAt updatedAt discoveredAt }"

    // Must match the operation name written after "query" in OPERATION_DOCUMENT.
    val OPERATION_NAME: String = "DiscoveredPosts"
  }

  /**
   * Root of the parsed reply. discoveredPosts is non-null, so a reply missing it cannot become a
   * Data instance.
   */
  data class Data(
    val discoveredPosts: DiscoveredPosts
  ) : Query.Data

  /**
   * pageInfo is always present, but edges may be null and so may each of its entries. Code that
   * iterates edges must therefore handle both a null list and null items.
   */
  data class DiscoveredPosts(
    /**
     * Information to aid in pagination.
     */
    val pageInfo: PageInfo,
    /**
     * A list of edges.
     */
    val edges: List<Edge?>?
  )

  /**
   * Information to aid in pagination.
   */
  data class PageInfo(
    val startCursor: String?,
    val endCursor: String?
  )

  /**
   * An edge in a connection.
   */
  data class Edge(
    val cursor: String,
    /**
     * The item at the end of the edge.
     */
    val node: Node?
  )

  /**
   * Pairs the concrete __typename reported by the server with the fields read through
   * DiscoveredPostFragment. The fragment is non-null, so each node is parsed as a DiscoveredPost.
   */
  data class Node(
    val __typename: String,
    val discoveredPostFragment: DiscoveredPostFragment
  )
}
