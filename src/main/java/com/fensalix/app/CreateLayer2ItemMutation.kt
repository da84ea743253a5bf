/*
 * Defines a GraphQL mutation for the Apollo Kotlin client that creates one MyTokens_Layer2 object
 * from twelve optional variables. The client obtains the query text from document() and id(),
 * writes the variables with serializeVariables, and later parses the reply through adapter() into
 * the nested Data, CreateMyTokens_Layer2 and MyTokens_Layer2 classes. The last of these carries
 * the Layer2Fragment fields. Variables map onto input fields inside the document text, so renaming
 * a property means editing both the serializer and OPERATION_DOCUMENT.
 */
package com.fensalix.app

import com.apollographql.apollo.api.UploadAdapter
import com.apollographql.apollo.api.Upload
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.CreateLayer2ItemMutation_ResponseAdapter
import com.fensalix.app.fragment.Layer2Fragment
import com.fensalix.app.type.ACLInput
import com.fensalix.app.type.ColorsPointerInput
import com.fensalix.app.type.TypesPointerInput
import com.fensalix.app.type.UserPointerInput
import com.fensalix.app.type.adapter.ACLInput_InputAdapter
import com.fensalix.app.type.adapter.ColorsPointerInput_InputAdapter
import com.fensalix.app.type.adapter.TypesPointerInput_InputAdapter
import com.fensalix.app.type.adapter.UserPointerInput_InputAdapter

/**
 * Each property is an Optional of a nullable type, which gives three states: Absent leaves the key
 * out of the JSON, Present(null) sends an explicit null, and Present(value) sends the value.
 */
data class CreateLayer2ItemMutation(
  public val acl: Optional<ACLInput?>,
  public val color: Optional<ColorsPointerInput?>,
  public val type: Optional<TypesPointerInput?>,
  public val owner: Optional<UserPointerInput?>,
  public val imageWidth: Optional<Double?>,
  public val imageMarginX: Optional<Double?>,
  public val imageHeight: Optional<Double?>,
  public val imageMarginY: Optional<Double?>,
  public val fileName: Optional<Any?>,
  public val originalFileName: Optional<Any?>,
  public val upload: Optional<Upload?>,
  public val available: Optional<Boolean?>
) : Mutation<CreateLayer2ItemMutation.Data> {
  /**
   * Returns the constant OPERATION_ID from the companion object.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The returned text also contains the Layer2Fragment, UserFragment and SubscriberFragment
   * definitions that the selection set refers to.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Builds the root field named "data" with the Mutation type, and attaches the selection tree
   * from CreateLayer2ItemMutationSelections.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateLayer2ItemMutationSelections.createMyTokensLayer2Selections)
    .build()



  override fun name(): String = OPERATION_NAME

  // Only variables that were explicitly set are written.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    // The adapter chain uses nullable() so that a null inside the Optional is written as JSON
    // null, and present() so that the Optional.Present wrapper is unwrapped. For example, acl =
    // Optional.Present(null) produces "acl": null.
    if (acl is Optional.Present) {
      writer.name("acl")
      ACLInput_InputAdapter.obj(false).nullable().present()
          .toJson(writer, customScalarAdapters, acl)
    }
    if (color is Optional.Present) {
      writer.name("color")
      ColorsPointerInput_InputAdapter.obj(false).nullable().present()
          .toJson(writer, customScalarAdapters, color)
    }
    if (type is Optional.Present) {
      writer.name("type")
      TypesPointerInput_InputAdapter.obj(false).nullable().present()
          .toJson(writer, customScalarAdapters, type)
    }
    if (owner is Optional.Present) {
      writer.name("owner")
      UserPointerInput_InputAdapter.obj(false).nullable().present()
          .toJson(writer, customScalarAdapters, owner)
    }
    // The four image dimensions are declared as Float in the document and are written as doubles.
    if (imageWidth is Optional.Present) {
      writer.name("imageWidth")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, imageWidth)
    }
    if (imageMarginX is Optional.Present) {
      writer.name("imageMarginX")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, imageMarginX)
    }
    if (imageHeight is Optional.Present) {
      writer.name("imageHeight")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, imageHeight)
    }
    if (imageMarginY is Optional.Present) {
      writer.name("imageMarginY")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, imageMarginY)
    }
    // Declared as the File scalar in the document but typed Any? here, so whatever object is
    // passed goes through NullableAnyAdapter. The document feeds it to the file field of the
    // image, image_noborder and image_singleItemView inputs.
    if (fileName is Optional.Present) {
      writer.name("fileName")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, fileName)
    }
    // This value reaches only image_original.file in the document.
    if (originalFileName is Optional.Present) {
      writer.name("originalFileName")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, originalFileName)
    }
    // The same upload value is bound to all four image inputs in the document.
    if (upload is Optional.Present) {
      writer.name("upload")
      UploadAdapter.nullable().present().toJson(writer, customScalarAdapters, upload)
    }
    // approved is fixed to true in the document, so only availability can be chosen by the caller.
    if (available is Optional.Present) {
      writer.name("available")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, available)
    }
  }

  /**
   * Reads the response JSON into Data via the generated response adapter.
   */
  override fun adapter(): ObjectAdapter<Data> = CreateLayer2ItemMutation_ResponseAdapter.Data.obj(false)

  /**
   * createMyTokens_Layer2 is nullable, so callers must handle a null result for the mutation
   * field.
   */
  public data class Data(
    public val createMyTokens_Layer2: CreateMyTokens_Layer2?
  ) : Mutation.Data

  /**
   * Unlike its parent, this object is non-null whenever the parent is present.
   */
  public data class CreateMyTokens_Layer2(
    public val myTokens_Layer2: MyTokens_Layer2
  )

  /**
   * __typename is read from the response, and the remaining selected fields are grouped into
   * layer2Fragment.
   */
  public data class MyTokens_Layer2(
    public val __typename: String,
    public val layer2Fragment: Layer2Fragment
  )

  public companion object {
    /**
     * The value returned by id().
     */
    public const val OPERATION_ID: String =
        "9e0b65537189e151545183fca670a44efa3d342ad7801cce21410681102c6d6a"

    /**
     * Several variable names differ from the input field names they feed. For example,
     * $imageMarginX is bound to image_margin_x, and in the response Layer2Fragment exposes
     * imageWidth as width and image_margin_x as marginX.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation CreateLayer2Item(\$acl: ACLInput, \$color: ColorsPointerInput, \$type: TypesPointerInput, \$owner: UserPointerInput, \$imageWidth: Float, \$imageMarginX: Float, \$imageHeight: Float, \$imageMarginY: Float, \$fileName: File, \$originalFileName: File, \$upload: Upload, \$available: Boolean) { createMyTokens_Layer2(input: { fields: { ACL: \$acl type: \$type owner: \$owner color: \$color imageWidth: \$imageWidth image_margin_x: \$imageMarginX imageHeight: \$imageHeight image_margin_y: \$imageMarginY image: { file: \$fileName upload: \$upload }  image_noborder: { file: \$fileName upload: \$upload }  image_singleItemView: { file: \$fileName upload: \$upload }  image_original: { file: \$originalFileName upload: \$upload }  approved: true available: \$available displayName_designer: \"\" displayName_type: \"\" displayName_color: \"\" displayName_shop: \"\" displayName_subtype: \"\" name: \"\" }  } ) { myTokens_Layer2 { __typename ...Layer2Fragment } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer2Fragment on MyTokens_Layer2 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }"

    /**
     * Matches the operation name CreateLayer2Item declared in OPERATION_DOCUMENT, and is returned
     * by name().
     */
    public const val OPERATION_NAME: String = "CreateLayer2Item"
  }
}
