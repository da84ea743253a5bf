/*
 * Describes one GraphQL mutation that creates a MyTokens_Layer1 record from image, placement and
 * pointer inputs, and returns the new record through Layer1Fragment. A client reads id(), name()
 * and document() to send the operation, calls serializeVariables to write the twelve variables,
 * and decodes the reply with adapter() into Data. Each variable is an Optional, so a caller
 * decides for each field whether to leave it out, send a value or send an explicit null. The
 * operation text in the companion object and the JSON keys written in serializeVariables must
 * agree name for name.
 */
package com.fensalix.app

import com.apollographql.apollo.api.UploadAdapter
import com.apollographql.apollo.api.Upload
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.CreateLayer1ItemMutation_ResponseAdapter
import com.fensalix.app.fragment.Layer1Fragment
import com.fensalix.app.type.ACLInput
import com.fensalix.app.type.ColorsPointerInput
import com.fensalix.app.type.TypesPointerInput
import com.fensalix.app.type.UserPointerInput
import com.fensalix.app.type.adapter.ACLInput_InputAdapter
import com.fensalix.app.type.adapter.ColorsPointerInput_InputAdapter
import com.fensalix.app.type.adapter.TypesPointerInput_InputAdapter
import com.fensalix.app.type.adapter.UserPointerInput_InputAdapter

/**
 * Each property maps to one $-variable of OPERATION_DOCUMENT: Double maps to the GraphQL Float
 * type, and the two Any-typed file names map to the File scalar.
 */
data class CreateLayer1ItemMutation(
  val acl: Optional<ACLInput?>,
  val color: Optional<ColorsPointerInput?>,
  val type: Optional<TypesPointerInput?>,
  val owner: Optional<UserPointerInput?>,
  val imageWidth: Optional<Double?>,
  val imageMarginX: Optional<Double?>,
  val imageHeight: Optional<Double?>,
  val imageMarginY: Optional<Double?>,
  val fileName: Optional<Any?>,
  val originalFileName: Optional<Any?>,
  val upload: Optional<Upload?>,
  val available: Optional<Boolean?>
) : Mutation<CreateLayer1ItemMutation.Data> {
  /**
   * Returns the OPERATION_ID constant as it stands; nothing recomputes it when OPERATION_DOCUMENT
   * is edited.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Describes the response tree as a root field named data of the schema's Mutation type, with its
   * child selections taken from CreateLayer1ItemMutationSelections rather than read from the
   * document string.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateLayer1ItemMutationSelections.createMyTokensLayer1Selections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * Writes one key and value per set variable. For example, imageWidth = Optional.Absent writes
   * nothing, Optional.Present(null) writes "imageWidth": null, and Optional.Present(2.5) writes
   * "imageWidth": 2.5.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Only variables that were explicitly set are written
    if (acl is Optional.Present) {
      // This key must equal the $acl variable name in the document, not the ACL field that the
      // variable feeds.
      writer.name("acl")
      // obj() writes the input object, nullable() lets a null ACLInput through as JSON null, and
      // present() unwraps the Optional before writing.
      ACLInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, acl)
    }
    if (color is Optional.Present) {
      writer.name("color")
      ColorsPointerInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          color)
    }
    if (type is Optional.Present) {
      writer.name("type")
      TypesPointerInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          type)
    }
    if (owner is Optional.Present) {
      writer.name("owner")
      UserPointerInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          owner)
    }
    if (imageWidth is Optional.Present) {
      writer.name("imageWidth")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, imageWidth)
    }
    if (imageMarginX is Optional.Present) {
      // The key stays imageMarginX even though the document passes the value on as image_margin_x.
      // Renaming it here alone would break the match with the declared variable.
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
    // This one value fills the image, image_noborder and image_singleItemView slots in the
    // document, while originalFileName fills only image_original.
    if (fileName is Optional.Present) {
      writer.name("fileName")
      // fileName and originalFileName are typed Any, so NullableAnyAdapter writes whatever value
      // they hold with no type check.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, fileName)
    }
    if (originalFileName is Optional.Present) {
      writer.name("originalFileName")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, originalFileName)
    }
    if (upload is Optional.Present) {
      writer.name("upload")
      // The same upload value is paired with a file name in all four image slots of the document,
      // so one upload serves every image variant.
      UploadAdapter.nullable().present().toJson(writer, customScalarAdapters, upload)
    }
    if (available is Optional.Present) {
      writer.name("available")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, available)
    }
  }

  /**
   * Decodes the server reply into Data. createMyTokens_Layer1 may be null, but when it is present
   * its myTokens_Layer1 is required.
   */
  override fun adapter(): ObjectAdapter<Data> = CreateLayer1ItemMutation_ResponseAdapter.Data.obj()

  data class Data(
    val createMyTokens_Layer1: CreateMyTokens_Layer1?
  ) : Mutation.Data

  data class CreateMyTokens_Layer1(
    val myTokens_Layer1: MyTokens_Layer1
  )

  /**
   * __typename is kept alongside the fragment because the selection requests it before spreading
   * Layer1Fragment.
   */
  data class MyTokens_Layer1(
    val __typename: String,
    val layer1Fragment: Layer1Fragment
  )

  companion object {
    const val OPERATION_ID: String =
        "c88607d392200e4e8f1e85a05629290aa31cabf78a1a8825232fa9cb5cb6f91c"

    /**
     * Besides the variables, the document fixes approved: true and several display-name and name
     * fields as literal strings, so callers cannot set them. The Layer1Fragment, UserFragment and
     * SubscriberFragment definitions are appended so the text carries every fragment it uses.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation CreateLayer1Item(${'$'}acl: ACLInput, ${'$'}color: ColorsPointerInput, ${'$'}type: TypesPointerInput, ${'$'}owner: UserPointerInput, ${'$'}imageWidth: Float, ${'$'}imageMarginX: Float, ${'$'}imageHeight: Float, ${'$'}imageMarginY: Float, ${'$'}fileName: File, ${'$'}originalFileName: File, ${'$'}upload: Upload, ${'$'}available: Boolean) { createMyTokens_Layer1(input: { fields: { ACL: ${'$'}acl type: ${'$'}type owner: ${'$'}owner color: ${'$'}color imageWidth: ${'$'}imageWidth image_margin_x: ${'$'}imageMarginX imageHeight: ${'$'}imageHeight image_margin_y: ${'$'}imageMarginY image: { file: ${'$'}fileName upload: ${'$'}upload }  image_noborder: { file: ${'$'}fileName upload: ${'$'}upload }  image_singleItemView: { file: ${'$'}fileName upload: ${'$'}upload }  image_original: { file: ${'$'}originalFileName upload: ${'$'}upload }  approved: true available: ${'$'}available displayName_designer: \"\" displayName_type: \"\" displayName_color: \"\" displayName_shop: \"\" displayName_subtype: \"\" name: \"\" }  } ) { myTokens_Layer1 { __typename ...Layer1Fragment } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer1Fragment on MyTokens_Layer1 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }"

    /**
     * name() returns this value; it matches the operation name declared at the start of
     * OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "CreateLayer1Item"
  }
}
