/*
 * Describes one GraphQL mutation for the Apollo Kotlin client, which creates a MyTokens_Layer4
 * record and reads back the created record. Apollo calls serializeVariables to turn the twelve
 * Optional properties into the request's variables, and sends them with the text from document()
 * or the identifier from id(). The response is decoded by adapter() into Data, which holds
 * CreateMyTokens_Layer4 and then MyTokens_Layer4. The fields of that record are read through
 * Layer4Fragment. The companion object holds the constants that the Mutation methods return.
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
import com.fensalix.app.adapter.CreateLayer4ItemMutation_ResponseAdapter
import com.fensalix.app.fragment.Layer4Fragment
import com.fensalix.app.type.ACLInput
import com.fensalix.app.type.ColorsPointerInput
import com.fensalix.app.type.TypesPointerInput
import com.fensalix.app.type.UserPointerInput
import com.fensalix.app.type.adapter.ACLInput_InputAdapter
import com.fensalix.app.type.adapter.ColorsPointerInput_InputAdapter
import com.fensalix.app.type.adapter.TypesPointerInput_InputAdapter
import com.fensalix.app.type.adapter.UserPointerInput_InputAdapter

/**
 * Each variable is an Optional, so Absent and Present(null) differ. For example, available =
 * Optional.Present(false) sends "available": false, Present(null) sends "available": null, and
 * Optional.Absent leaves the key out, so the variable is unset on the server.
 */
data class CreateLayer4ItemMutation(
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
) : Mutation<CreateLayer4ItemMutation.Data> {
  /**
   * Returns the fixed identifier in the companion object rather than computing one from the
   * document at run time.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = DOCUMENT_DEFINITION

  /**
   * Apollo uses this root field to normalize the response into its cache. Its name "data" and the
   * schema's Mutation type mark it as the operation root, and the selections come from the
   * generated CreateLayer4ItemMutationSelections object.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateLayer4ItemMutationSelections.createMyTokensLayer4Selections)
    .build()



  override fun name(): String = OPERATION_NAME

  // Only variables that are present are written; absent ones are omitted from the request.
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // JsonWriter expects each name() to be followed directly by its value, so each branch writes
    // both together. The keys are written in the fixed order of the properties.
    if (acl is Optional.Present) {
      writer.name("acl")
      // present() unwraps Optional.Present, and nullable() writes JSON null for Present(null)
      // instead of calling the object adapter. obj() serializes the input object's fields as a
      // nested JSON object.
      ACLInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, acl)
    }
    if (color is Optional.Present) {
      writer.name("color")
      ColorsPointerInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, color)
    }
    if (type is Optional.Present) {
      writer.name("type")
      TypesPointerInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, type)
    }
    if (owner is Optional.Present) {
      writer.name("owner")
      UserPointerInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, owner)
    }
    if (imageWidth is Optional.Present) {
      writer.name("imageWidth")
      // Kotlin Double values fill variables that the document declares as GraphQL Float.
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
    // The File scalar is typed Any? here. NullableAnyAdapter writes whatever value it is given, so
    // the caller must pass something the JSON writer can encode; upload goes through UploadAdapter.
    if (fileName is Optional.Present) {
      writer.name("fileName")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, fileName)
    }
    if (originalFileName is Optional.Present) {
      writer.name("originalFileName")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, originalFileName)
    }
    if (upload is Optional.Present) {
      writer.name("upload")
      // The upload goes through UploadAdapter rather than a plain JSON adapter, because an Upload
      // carries file content and not a JSON value.
      UploadAdapter.nullable().present().toJson(writer, customScalarAdapters, upload)
    }
    if (available is Optional.Present) {
      writer.name("available")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, available)
    }
  }

  /**
   * The generated response adapter builds Data from the response JSON, and obj() reads it as a
   * nested object.
   */
  override fun adapter(): ObjectAdapter<Data> = CreateLayer4ItemMutation_ResponseAdapter.Data.obj()

  /**
   * createMyTokens_Layer4 is nullable, so callers must handle a null result for the mutation
   * field.
   */
  data class Data(
    val createMyTokens_Layer4: CreateMyTokens_Layer4?
  ) : Mutation.Data

  data class CreateMyTokens_Layer4(
    val myTokens_Layer4: MyTokens_Layer4
  )

  /**
   * __typename is read alongside the fragment, and all other record fields are reached through
   * layer4Fragment.
   */
  data class MyTokens_Layer4(
    val __typename: String,
    val layer4Fragment: Layer4Fragment
  )

  companion object {
    /**
     * The identifier is an opaque constant returned by id(). It is sent in place of or together
     * with the document text, depending on how the client is configured.
     */
    val OPERATION_ID: String =
        "2845230f833573c2ae1775664a1cb3d4895dc19cec26ae2a7ea201b2e00c0f16"

    /**
     * Inside this raw string, ${'$'} produces a literal dollar sign, since a bare dollar sign
     * would start a Kotlin template. fileName is reused as the file for image, image_noborder and
     * image_singleItemView, while originalFileName fills image_original. The one upload variable
     * feeds all four image inputs. approved is always sent as true and several other fields are
     * fixed literals, so callers cannot set them. The document defines UserFragment and
     * SubscriberFragment after the operation because Layer4Fragment spreads UserFragment, which in
     * turn spreads SubscriberFragment.
     */
    val DOCUMENT_DEFINITION: String = """mutation CreateLayer4Item(${'$'}acl: ACLInput, ${'$'}color: ColorsPointerInput, ${'$'}type: TypesPointerInput, ${'$'}owner: UserPointerInput, ${'$'}imageWidth: Float, ${'$'}imageMarginX: Float, ${'$'}imageHeight: Float, ${'$'}imageMarginY: Float, ${'$'}fileName: File, ${'$'}originalFileName: File, ${'$'}upload: Upload, ${'$'}available: Boolean) { createMyTokens_Layer4(input: { fields: { ACL: ${'$'}acl type: ${'$'}type owner: ${'$'}owner color: ${'$'}color imageWidth: ${'$'}imageWidth image_margin_x: ${'$'}imageMarginX imageHeight: ${'$'}imageHeight image_margin_y: ${'$'}imageMarginY image: { file: ${'$'}fileName upload: ${'$'}upload }  image_noborder: { file: ${'$'}fileName upload: ${'$'}upload }  image_singleItemView: { file: ${'$'}fileName upload: ${'$'}upload }  image_original: { file: ${'$'}originalFileName upload: ${'$'}upload }  approved: true available: ${'$'}available displayName_designer: "" displayName_type: "" displayName_color: "" displayName_shop: "" displayName_subtype: "" name: "" }  } ) { myTokens_Layer4 { __typename ...Layer4Fragment } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer4Fragment on MyTokens_Layer4 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }"""

    /**
     * Matches the name after the mutation keyword in DOCUMENT_DEFINITION.
     */
    val OPERATION_NAME: String = "CreateLayer4Item"
  }
}
