/*
 * Fetches one page of a group's activity feed through Apollo. The query filters activity
 * combinations by the group's objectId and by type, pages them with a cursor and a count, and
 * sorts them newest first. serializeVariables turns the four constructor inputs into the JSON
 * variables object and writes document defaults only when the caller asks for them. adapter()
 * parses the reply into the nested Data, ActivityCombinations, Edge and Node classes, where each
 * Node carries its activity as an ActivityCombinationFragment. equals and hashCode cover every
 * input, so two instances with the same variables count as the same query.
 */
package com.fensalix.app

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.GroupFeedQuery_ResponseAdapter
import com.fensalix.app.fragment.ActivityCombinationFragment

/**
 * groupId is required, while cursor, count and types are Optional: Absent leaves the variable out
 * and Present(null) sends an explicit null. The document maps cursor to after, so passing the
 * cursor of the last Edge of one page asks for the page that follows it.
 */
class GroupFeedQuery(
  val groupId: kotlin.String,
  val cursor: Optional<kotlin.String?>,
  val count: Optional<kotlin.Int?>,
  val types: Optional<kotlin.collections.List<kotlin.String?>?>
) : Query<GroupFeedQuery.Data> {
  override fun id(): String = "41cae232cd7fa43cc55c6bf6ae07706e2df9cb6998830538dbe6148aa5c8da16"

  /**
   * The default of 20 for count and the three-entry types list here must match what
   * serializeVariables writes when withDefaultValues is set, or the two paths would request
   * different feeds. Every fragment reachable from ActivityCombinationFragment is written out in
   * the text, because the server needs the definition of each fragment the selection uses.
   */
  override fun document(): String = "query GroupFeed(\$groupId: ID!, \$cursor: String, \$count: Int = 20 , \$types: [String] = [\"shareGroupOutfit\",\"shareGroupUserItem\",\"shareGroupTextPost\"] ) { activityCombinations(where: { group: { have: { objectId: { equalTo: \$groupId }  }  }  type: { in: \$types }  } , after: \$cursor, first: \$count, order: [createdAt_DESC]) { edges { node { __typename ...ActivityCombinationFragment } cursor } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment PublicCombinationFragment on PublicCombinations { votes rank isStaffPicked rich_image_thumbnail { url } image_thumbnail { url } rich_image { url } image { url } objectId layer1 { objectId shop { shopNameKey isTrackable } } layer2 { objectId shop { shopNameKey isTrackable } } layer3 { objectId shop { shopNameKey isTrackable } } layer4 { objectId shop { shopNameKey isTrackable } } layer5 { objectId shop { shopNameKey isTrackable } } likeCount comments wallpaper { thumbnail_image { url } } wallpaperCustomThumbnailImage { url } contest { objectId name } }  fragment Layer1Fragment on MyTokens_Layer1 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer2Fragment on MyTokens_Layer2 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer3Fragment on MyTokens_Layer3 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer4Fragment on MyTokens_Layer4 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer5Fragment on MyTokens_Layer5 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }  fragment ActivityCombinationFragment on ActivityCombination { objectId fromUser { __typename ...UserFragment } type content mentions { __typename ... on Element { value } } reshares createdAt activityCombination { objectId } publicCombination { __typename ...PublicCombinationFragment } layer1 { __typename ...Layer1Fragment } layer2 { __typename ...Layer2Fragment } layer3 { __typename ...Layer3Fragment } layer4 { __typename ...Layer4Fragment } layer5 { __typename ...Layer5Fragment } group { __typename ...GroupFragment } likes comments itemImageUrl }"

  /**
   * Builds the root of the selection tree for reading the response field by field rather than as
   * text. It is named data, typed as the schema's Query, and takes its fields from
   * GroupFeedQuerySelections.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GroupFeedQuerySelections.activityCombinationsRootFields)
    .build()



  /**
   * Matches the operation name that follows query in document().
   */
  override fun name(): String = "GroupFeed"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // groupId is non-null in the document, so it is written unconditionally, with no Optional
    // check.
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, groupId)
    // The document gives cursor no default, so an Absent cursor writes nothing even when
    // withDefaultValues is true. A Present(null) writes null through the present() wrapper.
    if (cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
    // Absent variables get the document's default values only when asked for
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, 20)
    }
    if (types is Optional.Present) {
      writer.name("types")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, types)
      // Returning here skips the default branch below, so a Present types value never gets a
      // second types key written after it.
      return
    }
    // Reached only when types is Absent, and writes the same three types as the document default.
    if (withDefaultValues) {
      writer.name("types")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters,
          listOf("shareGroupOutfit", "shareGroupUserItem", "shareGroupTextPost"))
    }
  }

  /**
   * Reads the response JSON into Data through GroupFeedQuery_ResponseAdapter.Data, wrapped as an
   * ObjectAdapter.
   */
  override fun adapter(): ObjectAdapter<Data> = GroupFeedQuery_ResponseAdapter.Data.obj(false)

  /**
   * Optional.Absent and Optional.Present(null) are different values, so a query that omits a
   * variable is not equal to one that sends it as null. This matches how serializeVariables writes
   * them differently.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is GroupFeedQuery) return false
    if (groupId != other.groupId) return false
    if (cursor != other.cursor) return false
    if (count != other.count) return false
    if (types != other.types) return false
    return true
  }

  /**
   * Combines the same four fields that equals compares, multiplying by 31 before adding each next
   * hash, so equal queries hash alike.
   */
  override fun hashCode(): kotlin.Int {
    var result = groupId.hashCode()
    result = 31 * result + (cursor.hashCode())
    result = 31 * result + (count.hashCode())
    result = 31 * result + (types.hashCode())
    return result
  }

  override fun toString(): kotlin.String = "GroupFeedQuery(groupId=$groupId, cursor=$cursor, count=$count, types=$types)"

  /**
   * Root of the parsed reply. activityCombinations is never null in Data, while its edges list may
   * be.
   */
  class Data(
    val activityCombinations: ActivityCombinations
  ) : Query.Data {
    override fun toString(): kotlin.String = "Data(activityCombinations=$activityCombinations)"

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (activityCombinations != other.activityCombinations) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = activityCombinations.hashCode()
      return result
    }
  }

  /**
   * Both the edges list and each entry in it may be null, so callers must check both before
   * reaching a node.
   */
  class ActivityCombinations(
    val edges: kotlin.collections.List<Edge?>?
  ) {
    override fun toString(): kotlin.String = "ActivityCombinations(edges=$edges)"

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ActivityCombinations) return false
      if (edges != other.edges) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = edges.hashCode()
      return result
    }
  }

  /**
   * node may be null while cursor never is, so an Edge still gives a paging position even when its
   * node is missing. The last Edge's cursor is the value to pass as the next query's cursor.
   */
  class Edge(
    val node: Node?,
    val cursor: kotlin.String
  ) {
    override fun toString(): kotlin.String = "Edge(node=$node, cursor=$cursor)"

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (node != other.node) return false
      if (cursor != other.cursor) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = node.hashCode()
      result = 31 * result + (cursor.hashCode())
      return result
    }
  }

  /**
   * __typename names the concrete type returned for the node. The activity's own fields sit in
   * activityCombinationFragment rather than on Node.
   */
  class Node(
    val __typename: kotlin.String,
    val activityCombinationFragment: ActivityCombinationFragment
  ) {
    override fun toString(): kotlin.String = "Node(__typename=$__typename, activityCombinationFragment=$activityCombinationFragment)"

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (activityCombinationFragment != other.activityCombinationFragment) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + (activityCombinationFragment.hashCode())
      return result
    }
  }

  companion object
}
