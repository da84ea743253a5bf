/*
 * Describes a GraphQL mutation, for the Apollo Kotlin client, that creates one MyTokens_Layer5
 * item and returns it through Layer5Fragment. The class takes no constructor values, so
 * serializeVariables can only write the six String variables that have empty-string defaults in
 * the document, and only when the runtime asks for defaults. Every other declared variable stays
 * unset. adapter() parses the reply into Data, whose item carries __typename and the fragment, and
 * rootField() gives the matching selection tree. Because instances hold no state, equals and
 * hashCode treat all instances as equal.
 */
package com.fensalix.app

import com.apollographql.apollo.api.NullableStringAdapter
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.CreateUploadedItemMutation_ResponseAdapter
import com.fensalix.app.fragment.Layer5Fragment

/**
 * With no fields, every instance produces the same variables and the same request.
 */
@StabilityInferred(parameters = 0)
class CreateUploadedItemMutation : Mutation<CreateUploadedItemMutation.Data> {
  /**
   * Returns the companion constant, which is the same for all instances.
   */
  public override fun id(): String = OPERATION_ID

  /**
   * Builds the selection tree under the root "data" field from the generated selections object,
   * typed as the schema's Mutation root type.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
  ).selections(selections = com.fensalix.app.selections.CreateUploadedItemMutationSelections._root)
  .build()

  public override fun name(): String = "CreateUploadedItem"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only the document's default values are written
    if (withDefaultValues) {
      // Each of the six writes an empty string, matching the = "" default declared for that
      // variable. When withDefaultValues is false none of them is written, and by GraphQL rules
      // the server applies the same defaults.
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, "")
    }
    if (withDefaultValues) {
      writer.name("displayNameDesigner")
      NullableStringAdapter.toJson(writer, customScalarAdapters, "")
    }
    if (withDefaultValues) {
      writer.name("displayNameType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, "")
    }
    if (withDefaultValues) {
      writer.name("displayNameColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, "")
    }
    if (withDefaultValues) {
      writer.name("displayNameShop")
      NullableStringAdapter.toJson(writer, customScalarAdapters, "")
    }
    if (withDefaultValues) {
      writer.name("displayNameSubtype")
      NullableStringAdapter.toJson(writer, customScalarAdapters, "")
    }
  }

  /**
   * Turns the response JSON into Data through the generated response adapter.
   */
  public override fun adapter(): ObjectAdapter<Data> =
      CreateUploadedItemMutation_ResponseAdapter.Data.obj(false)

  /**
   * Any other instance of this class is equal, since there are no inputs to tell instances apart.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is CreateUploadedItemMutation
  }

  /**
   * Uses the class's hash, so the result agrees with equals for every instance.
   */
  public override fun hashCode(): Int = CreateUploadedItemMutation::class.hashCode()

  public override fun toString(): String =
      "CreateUploadedItemMutation(acl=null, color=null, type=null, owner=null, likes=null, currency=null, price=null, priceOld=null, imageWidth=null, imageMarginX=null, imageHeight=null, imageMarginY=null, image=null, name=null, displayNameDesigner=null, displayNameType=null, displayNameColor=null, displayNameShop=null, displayNameSubtype=null)"

  @StabilityInferred(parameters = 0)
  public data class Data(
    public val createMyTokens_Layer5: CreateMyTokens_Layer5?,
  ) : Mutation.Data

  @StabilityInferred(parameters = 0)
  public data class CreateMyTokens_Layer5(
    public val myTokens_Layer5: MyTokens_Layer5,
  )

  /**
   * __typename and layer5Fragment are both filled from the same myTokens_Layer5 JSON object, and
   * the fragment holds the selected item fields.
   */
  @StabilityInferred(parameters = 0)
  public data class MyTokens_Layer5(
    public val __typename: String,
    public val layer5Fragment: Layer5Fragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "5a50e93617c32dcc0363bda01ae22d416ceea72da0c18f0fd4aac80e2f6b0065"

    /**
     * The single $image upload feeds four image fields (image, image_noborder,
     * image_singleItemView, image_original), and approved and available are fixed to true in the
     * document instead of being passed as variables. The fragment definitions at the end must
     * stay, because Layer5Fragment spreads UserFragment, which in turn spreads SubscriberFragment.
     */
    public val OPERATION_DOCUMENT: String = "mutation CreateUploadedItem(\$acl: ACLInput, \$color: ColorsPointerInput, \$type: TypesPointerInput, \$owner: UserPointerInput, \$likes: Float, \$currency: String, \$price: Float, \$priceOld: Float, \$imageWidth: Float, \$imageMarginX: Float, \$imageHeight: Float, \$imageMarginY: Float, \$image: Upload, \$name: String = \"\" , \$displayNameDesigner: String = \"\" , \$displayNameType: String = \"\" , \$displayNameColor: String = \"\" , \$displayNameShop: String = \"\" , \$displayNameSubtype: String = \"\" ) { createMyTokens_Layer5(input: { fields: { ACL: \$acl likes: \$likes name: \$name currency: \$currency color: \$color type: \$type price: \$price priceOld: \$priceOld owner: \$owner displayName_designer: \$displayNameDesigner displayName_type: \$displayNameType displayName_color: \$displayNameColor displayName_shop: \$displayNameShop displayName_subtype: \$displayNameSubtype imageWidth: \$imageWidth image_margin_x: \$imageMarginX imageHeight: \$imageHeight image_margin_y: \$imageMarginY image: { upload: \$image }  image_noborder: { upload: \$image }  image_singleItemView: { upload: \$image }  image_original: { upload: \$image }  approved: true available: true }  } ) { myTokens_Layer5 { __typename ...Layer5Fragment } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer5Fragment on MyTokens_Layer5 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }"
  }
}
