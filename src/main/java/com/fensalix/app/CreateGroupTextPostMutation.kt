/*
 * Builds the Apollo GraphQL mutation that creates an activity combination of the fixed type
 * "shareGroupTextPost" from the given content, poster, ACL, mentions and group. The client sends
 * the document text or its id together with the variables that serializeVariables writes. It then
 * decodes the reply through adapter() into Data, whose nullable CreateActivityCombination wraps an
 * ActivityCombination holding the typename and the ActivityCombinationFragment. rootField() gives
 * the same selection tree in compiled form for the normalized cache. The instance holds only its
 * five immutable variables, so calls can come in any order.
 */
package com.fensalix.app

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.CreateGroupTextPostMutation_ResponseAdapter
import com.fensalix.app.fragment.ActivityCombinationFragment
import com.fensalix.app.type.ACLInput
import com.fensalix.app.type.adapter.ACLInput_InputAdapter

/**
 * Each variable is an Optional so a caller can tell "leave it out" from "send null". For example,
 * Optional.Absent omits the key from the variables JSON, while Optional.Present(null) writes it
 * with a JSON null.
 */
@Suppress("NAME_SHADOWING", "PropertyName")
@StabilityInferred(parameters = 1)
data class CreateGroupTextPostMutation(
    val content: Optional<String?>,
    val posterId: Optional<String?>,
    val acl: Optional<ACLInput?>,
    val mentions: Optional<List<Any?>?>,
    val groupId: Optional<String?>,
) : Mutation<CreateGroupTextPostMutation.Data> {
  /**
   * The id stands for OPERATION_DOCUMENT when the operation is sent by id instead of by text, so
   * it has to be changed together with any edit to the document.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The text holds the mutation and every fragment it spreads. The value "shareGroupTextPost" is
   * written into it as a literal, so callers cannot choose the activity type.
   */
  override fun document(): String =
      OPERATION_DOCUMENT

  /**
   * Root field "data" of the schema Mutation type, holding the precompiled selections for
   * createActivityCombination. The cache walks these selections, so they must match the selection
   * set in OPERATION_DOCUMENT.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateGroupTextPostMutationSelections.createActivityCombinationSelections)
    .build()



  /**
   * Must equal the operation name written in OPERATION_DOCUMENT, which is the same as
   * OPERATION_NAME.
   */
  override fun name(): String = OPERATION_NAME

  // Only variables that are present are written; absent ones are left out entirely.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // present() unwraps Optional.Present before the inner adapter writes the value. For example,
    // Present("hi") writes "content": "hi" and Present(null) writes "content": null.
    if (content is Optional.Present) {
      writer.name("content")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, content)
    }
    // The document declares posterId as ID, and it is sent as a plain JSON string. The server side
    // uses it as the link in fromUser.
    if (posterId is Optional.Present) {
      writer.name("posterId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, posterId)
    }
    // Adapters are stacked from the inside out: obj() writes the ACLInput fields, nullable() lets
    // null through as JSON null, and present() unwraps the Optional. In the document this value
    // fills the ACL field.
    if (acl is Optional.Present) {
      writer.name("acl")
      ACLInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, acl)
    }
    // Every list element goes through NullableAnyAdapter, so null elements are allowed. For
    // example, Present(listOf("a", null)) writes "mentions": ["a", null], while Present(null)
    // writes "mentions": null.
    if (mentions is Optional.Present) {
      writer.name("mentions")
      NullableAnyAdapter.list().nullable().present().toJson(writer, customScalarAdapters, mentions)
    }
    // The value becomes the link inside group in the document. If it is absent, $groupId has no
    // value, and the server decides what the group link gets.
    if (groupId is Optional.Present) {
      writer.name("groupId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, groupId)
    }
  }

  /**
   * Passes false as the buffered flag of obj(). The generated response adapter parses the whole
   * Data object, including the nested fragment fields.
   */
  override fun adapter(): Adapter<Data> = CreateGroupTextPostMutation_ResponseAdapter.Data.obj(false)

  /**
   * Response data of the mutation createActivityCombination
   */
  data class Data(
    val createActivityCombination: CreateActivityCombination?,
  ) : Mutation.Data

  /**
   * Non-null inside a Data whose own field is nullable. If the server returns null for
   * createActivityCombination, this object is never built.
   */
  data class CreateActivityCombination(
    val activityCombination: ActivityCombination,
  )

  /**
   * __typename is read from the same JSON object as the fragment fields.
   * activityCombinationFragment is parsed from that object as well, not from a nested one.
   */
  data class ActivityCombination(
    val __typename: String,
    val activityCombinationFragment: ActivityCombinationFragment,
  )

  /**
   * Constants that the overridden id(), document() and name() return, so the three always report
   * the same values for every instance.
   */
  companion object {
    /**
     * An opaque identifier that goes with this exact document text. It should be treated as a unit
     * with OPERATION_DOCUMENT and never edited by hand.
     */
    const val OPERATION_ID: String =
        "e8b031abc3891a4388c22a4e8908e3455b6b848f3d279b68b1ccd512dbe05754"

    /**
     * The GraphQL document of this mutation, including all fragments it uses.
     */
    val OPERATION_DOCUMENT: String =
        "mutation CreateGroupTextPostMutation(\$content: String, \$posterId: ID, \$acl: ACLInput, \$mentions: [Any], \$groupId: ID) { createActivityCombination(input: { fields: { content: \$content type: \"shareGroupTextPost\" fromUser: { link: \$posterId }  ACL: \$acl mentions: \$mentions group: { link: \$groupId }  }  } ) { activityCombination { __typename ...ActivityCombinationFragment } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment PublicCombinationFragment on PublicCombinations { votes rank isStaffPicked rich_image_thumbnail { url } image_thumbnail { url } rich_image { url } image { url } objectId layer1 { objectId shop { shopNameKey isTrackable } } layer2 { objectId shop { shopNameKey isTrackable } } layer3 { objectId shop { shopNameKey isTrackable } } layer4 { objectId shop { shopNameKey isTrackable } } layer5 { objectId shop { shopNameKey isTrackable } } likeCount comments wallpaper { thumbnail_image { url } } wallpaperCustomThumbnailImage { url } contest { objectId name } }  fragment Layer1Fragment on MyTokens_Layer1 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer2Fragment on MyTokens_Layer2 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer3Fragment on MyTokens_Layer3 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer4Fragment on MyTokens_Layer4 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer5Fragment on MyTokens_Layer5 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }  fragment ActivityCombinationFragment on ActivityCombination { objectId fromUser { __typename ...UserFragment } type content mentions { __typename ... on Element { value } } reshares createdAt activityCombination { objectId } publicCombination { __typename ...PublicCombinationFragment } layer1 { __typename ...Layer1Fragment } layer2 { __typename ...Layer2Fragment } layer3 { __typename ...Layer3Fragment } layer4 { __typename ...Layer4Fragment } layer5 { __typename ...Layer5Fragment } group { __typename ...GroupFragment } likes comments itemImageUrl }"

    /**
     * Must stay the same as the name after "mutation" at the start of OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "CreateGroupTextPostMutation"
  }
}
