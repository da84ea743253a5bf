/*
 * Defines one GraphQL mutation for the Apollo Kotlin runtime. It creates an activity combination
 * whose type is fixed to "shareGroupUserItem", linking a poster, a group and up to five layer
 * items, plus content, an ACL, mentions and an image URL. The runtime reads id(), name() and
 * document() to build the request and calls serializeVariables to write the variable values. It
 * then uses adapter() to parse the reply into the nested Data, CreateActivityCombination and
 * ActivityCombination classes, with the shared fields held in an ActivityCombinationFragment.
 * Equality and hashing cover all eleven variables.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.CreateGroupItemPostMutation_ResponseAdapter
import com.fensalix.app.fragment.ActivityCombinationFragment
import com.fensalix.app.type.ACLInput
import com.fensalix.app.type.adapter.ACLInput_InputAdapter

/**
 * Each variable is an Apollo Optional, which has three states. Optional.Absent leaves the variable
 * out of the request. Optional.Present(null) sends an explicit JSON null. Optional.Present(value)
 * sends the value. So a caller that wants a link left unset should pass Absent, or Present(null)
 * if the explicit null is wanted.
 */
class CreateGroupItemPostMutation(
  val content: Optional<String?>,
  val posterId: Optional<String?>,
  val acl: Optional<ACLInput?>,
  val mentions: Optional<List<Any?>?>,
  val groupId: Optional<String?>,
  val layer1Item: Optional<String?>,
  val layer2Item: Optional<String?>,
  val layer3Item: Optional<String?>,
  val layer4Item: Optional<String?>,
  val layer5Item: Optional<String?>,
  val itemImageUrl: Optional<String?>
) : Mutation<CreateGroupItemPostMutation.Data> {
  /**
   * Returns a fixed identifier string for this operation. It is not computed from the variables,
   * so it is the same for every instance.
   */
  override fun id(): String = "1253b65dacebb50e534d835fbbcf75d543c7516d6cb734c5481fefd64666011c"

  /**
   * Hands back the full query text in the companion constant, including every fragment it depends
   * on.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Describes the reply as a field tree. It is rooted at a field named "data" of the schema's
   * Mutation type, and its child selections come from the generated
   * createActivityCombinationSelections list.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateGroupItemPostMutationSelections.createActivityCombinationSelections)
    .build()



  /**
   * This must match the operation name declared inside OPERATION_DOCUMENT.
   */
  override fun name(): String = "CreateGroupItemPostMutation"

  /**
   * Writes variables one by one, as a JSON name followed by its value, in declaration order. For
   * example, with posterId = Present("u1"), groupId = Present(null) and every other variable
   * Absent, the writer gets "posterId":"u1","groupId":null and nothing else.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Only variables that are present are written
    if (content is Optional.Present) {
      // The name is written before the value, so an adapter that fails after this point leaves a
      // dangling key in the writer.
      writer.name("content")
      // present() unwraps the Optional.Present, and NullableStringAdapter then writes either the
      // string or JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, content)
    }
    if (posterId is Optional.Present) {
      writer.name("posterId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, posterId)
    }
    if (acl is Optional.Present) {
      writer.name("acl")
      // The adapter chain runs from the outside in. present() unwraps the Optional, nullable()
      // writes null for a null ACLInput, and obj() hands a non-null ACLInput to
      // ACLInput_InputAdapter, which writes it as a nested object.
      ACLInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, acl)
    }
    if (mentions is Optional.Present) {
      writer.name("mentions")
      // mentions is written as a JSON array, or as null if the list itself is null. Each element
      // goes through NullableAnyAdapter, so an element may itself be null.
      NullableAnyAdapter.list().nullable().present().toJson(writer, customScalarAdapters, mentions)
    }
    if (groupId is Optional.Present) {
      writer.name("groupId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, groupId)
    }
    if (layer1Item is Optional.Present) {
      writer.name("layer1Item")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, layer1Item)
    }
    if (layer2Item is Optional.Present) {
      writer.name("layer2Item")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, layer2Item)
    }
    if (layer3Item is Optional.Present) {
      writer.name("layer3Item")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, layer3Item)
    }
    if (layer4Item is Optional.Present) {
      writer.name("layer4Item")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, layer4Item)
    }
    if (layer5Item is Optional.Present) {
      writer.name("layer5Item")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, layer5Item)
    }
    if (itemImageUrl is Optional.Present) {
      writer.name("itemImageUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, itemImageUrl)
    }
  }

  /**
   * Parses the server's data object into Data using the generated response adapter for this
   * mutation.
   */
  override fun adapter(): ObjectAdapter<Data> = CreateGroupItemPostMutation_ResponseAdapter.Data.obj(false)

  /**
   * Two instances are equal only when all eleven Optional fields are equal. Absent equals only
   * Absent, and Present(null) is not equal to Absent, so those two requests compare as different.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateGroupItemPostMutation) return false
    if (content != other.content) return false
    if (posterId != other.posterId) return false
    if (acl != other.acl) return false
    if (mentions != other.mentions) return false
    if (groupId != other.groupId) return false
    if (layer1Item != other.layer1Item) return false
    if (layer2Item != other.layer2Item) return false
    if (layer3Item != other.layer3Item) return false
    if (layer4Item != other.layer4Item) return false
    if (layer5Item != other.layer5Item) return false
    if (itemImageUrl != other.itemImageUrl) return false
    return true
  }

  /**
   * Uses the usual multiply-by-31 fold over the same eleven fields that equals checks, which keeps
   * equal objects at equal hashes. Int overflow wraps silently, which is harmless for hashing.
   */
  override fun hashCode(): Int {
    var result = content.hashCode()
    result = 31 * result + posterId.hashCode()
    result = 31 * result + acl.hashCode()
    result = 31 * result + mentions.hashCode()
    result = 31 * result + groupId.hashCode()
    result = 31 * result + layer1Item.hashCode()
    result = 31 * result + layer2Item.hashCode()
    result = 31 * result + layer3Item.hashCode()
    result = 31 * result + layer4Item.hashCode()
    result = 31 * result + layer5Item.hashCode()
    result = 31 * result + itemImageUrl.hashCode()
    return result
  }

  /**
   * Prints each field's Optional wrapper as it is, so an absent variable shows as Absent rather
   * than as null.
   */
  override fun toString(): String = "CreateGroupItemPostMutation(content=$content, posterId=$posterId, acl=$acl, mentions=$mentions, groupId=$groupId, layer1Item=$layer1Item, layer2Item=$layer2Item, layer3Item=$layer3Item, layer4Item=$layer4Item, layer5Item=$layer5Item, itemImageUrl=$itemImageUrl)"

  /**
   * Holds the mutation's result payload. The nested activityCombination is non-null here, but the
   * whole payload may be null on Data.
   */
  class CreateActivityCombination(
    val activityCombination: ActivityCombination
  ) {
    /**
     * Equality depends only on the wrapped activityCombination.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateActivityCombination) return false
      if (activityCombination != other.activityCombination) return false
      return true
    }

    override fun hashCode(): Int {
      return activityCombination.hashCode()
    }

    override fun toString(): String = "CreateActivityCombination(activityCombination=$activityCombination)"
  }

  /**
   * The root of the parsed reply. createActivityCombination is null when the server returns null
   * for that field.
   */
  class Data(
    val createActivityCombination: CreateActivityCombination?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (createActivityCombination != other.createActivityCombination) return false
      return true
    }

    /**
     * A null payload hashes to 0, so every Data with no payload shares that hash.
     */
    override fun hashCode(): Int {
      return createActivityCombination?.hashCode() ?: 0
    }

    override fun toString(): String = "Data(createActivityCombination=$createActivityCombination)"
  }

  /**
   * The created object. __typename is the concrete GraphQL type the server reported, and
   * activityCombinationFragment carries every field selected by ActivityCombinationFragment.
   */
  class ActivityCombination(
    val __typename: String,
    val activityCombinationFragment: ActivityCombinationFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActivityCombination) return false
      if (__typename != other.__typename) return false
      if (activityCombinationFragment != other.activityCombinationFragment) return false
      return true
    }

    /**
     * Combines __typename and the fragment the same way the outer hashCode does, so it stays in
     * step with equals.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + activityCombinationFragment.hashCode()
      return result
    }

    /**
     * Delegates to the fragment's own toString for the field details.
     */
    override fun toString(): String = "ActivityCombination(__typename=$__typename, activityCombinationFragment=$activityCombinationFragment)"
  }

  companion object {
    /**
     * The \$ escapes keep Kotlin from treating the text as string templates, so the server
     * receives literal $ variables. All eleven variables are declared nullable, which is what
     * allows serializeVariables to omit any of them. Each ID is wrapped as { link: $x }, meaning
     * the server stores a reference rather than a copy, and the type "shareGroupUserItem" is
     * hard-coded, so callers cannot change it. Every fragment that ActivityCombinationFragment
     * uses, directly or through UserFragment, GroupFragment and the others, is appended here. A
     * fragment that is referenced but missing from this text would make the document invalid.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation CreateGroupItemPostMutation(\$content: String, \$posterId: ID, \$acl: ACLInput, \$mentions: [Any], \$groupId: ID, \$layer1Item: ID, \$layer2Item: ID, \$layer3Item: ID, \$layer4Item: ID, \$layer5Item: ID, \$itemImageUrl: String) { createActivityCombination(input: { fields: { content: \$content type: \"shareGroupUserItem\" fromUser: { link: \$posterId }  ACL: \$acl mentions: \$mentions group: { link: \$groupId }  layer1: { link: \$layer1Item }  layer2: { link: \$layer2Item }  layer3: { link: \$layer3Item }  layer4: { link: \$layer4Item }  layer5: { link: \$layer5Item }  itemImageUrl: \$itemImageUrl }  } ) { activityCombination { __typename ...ActivityCombinationFragment } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment PublicCombinationFragment on PublicCombinations { votes rank isStaffPicked rich_image_thumbnail { url } image_thumbnail { url } rich_image { url } image { url } objectId layer1 { objectId shop { shopNameKey isTrackable } } layer2 { objectId shop { shopNameKey isTrackable } } layer3 { objectId shop { shopNameKey isTrackable } } layer4 { objectId shop { shopNameKey isTrackable } } layer5 { objectId shop { shopNameKey isTrackable } } likeCount comments wallpaper { thumbnail_image { url } } wallpaperCustomThumbnailImage { url } contest { objectId name } }  fragment Layer1Fragment on MyTokens_Layer1 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer2Fragment on MyTokens_Layer2 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer3Fragment on MyTokens_Layer3 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer4Fragment on MyTokens_Layer4 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment Layer5Fragment on MyTokens_Layer5 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }  fragment ActivityCombinationFragment on ActivityCombination { objectId fromUser { __typename ...UserFragment } type content mentions { __typename ... on Element { value } } reshares createdAt activityCombination { objectId } publicCombination { __typename ...PublicCombinationFragment } layer1 { __typename ...Layer1Fragment } layer2 { __typename ...Layer2Fragment } layer3 { __typename ...Layer3Fragment } layer4 { __typename ...Layer4Fragment } layer5 { __typename ...Layer5Fragment } group { __typename ...GroupFragment } likes comments itemImageUrl }"
  }
}
