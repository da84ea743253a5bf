/*
 * Describes one GraphQL mutation that creates a MyTokens_Layer5 record from twelve optional inputs
 * and reads the created record back through Layer5Fragment. A caller builds the class with
 * Optional wrappers. Apollo calls serializeVariables to write the variables next to
 * OPERATION_DOCUMENT or OPERATION_ID, then parses the reply with adapter() into Data,
 * CreateMyTokens_Layer5 and MyTokens_Layer5. Each variable is written only when its wrapper is
 * Present, so an Absent field is left out of the request while Present(null) sends an explicit
 * null. equals, hashCode and toString all cover the same twelve properties.
 */
package com.fensalix.app

import com.apollographql.apollo.api.UploadAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Upload
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.CreateLayer5ItemMutation_ResponseAdapter
import com.fensalix.app.fragment.Layer5Fragment
import com.fensalix.app.type.ACLInput
import com.fensalix.app.type.ColorsPointerInput
import com.fensalix.app.type.TypesPointerInput
import com.fensalix.app.type.UserPointerInput
import com.fensalix.app.type.adapter.ACLInput_InputAdapter
import com.fensalix.app.type.adapter.ColorsPointerInput_InputAdapter
import com.fensalix.app.type.adapter.TypesPointerInput_InputAdapter
import com.fensalix.app.type.adapter.UserPointerInput_InputAdapter

/**
 * Each property maps to one variable of the document; Optional.Absent means the variable is not
 * sent, and the inner nullable type allows Present(null), which reaches the server as a JSON null.
 */
class CreateLayer5ItemMutation(
  val acl: Optional<ACLInput?>,
  val color: Optional<ColorsPointerInput?>,
  val type: Optional<TypesPointerInput?>,
  val owner: Optional<UserPointerInput?>,
  val imageWidth: Optional<Double?>,
  val imageMarginX: Optional<Double?>,
  val imageHeight: Optional<Double?>,
  val imageMarginY: Optional<Double?>,
  val fileName: Optional<String?>,
  val originalFileName: Optional<String?>,
  val upload: Optional<Upload?>,
  val available: Optional<Boolean?>
) : Mutation<CreateLayer5ItemMutation.Data> {
  /**
   * Parses the response JSON into Data; the reading logic sits in
   * CreateLayer5ItemMutation_ResponseAdapter.
   */
  override fun adapter(): ObjectAdapter<Data> = CreateLayer5ItemMutation_ResponseAdapter.Data.obj(false)

  /**
   * Returns the fixed identifier from the companion object, which Apollo can send in place of the
   * full document when persisted queries are used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Writes the fields of the variables object in declaration order, and withDefaults is not read
   * here. For example, a call with only acl = Present(x) and every other property Absent writes
   * just the "acl" key.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    // Optional variables are only written when they are present
    if (acl is Optional.Present) {
      writer.name("acl")
      // nullable().present() unwraps the Present wrapper and writes null when its value is null,
      // otherwise the ACLInput object.
      ACLInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, acl)
    }
    if (color is Optional.Present) {
      writer.name("color")
      ColorsPointerInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, color)
    }
    if (type is Optional.Present) {
      writer.name("type")
      TypesPointerInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, type)
    }
    if (owner is Optional.Present) {
      writer.name("owner")
      UserPointerInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, owner)
    }
    if (imageWidth is Optional.Present) {
      writer.name("imageWidth")
      // Double values become JSON numbers and fill the document's Float variables.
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
    if (fileName is Optional.Present) {
      writer.name("fileName")
      // fileName is declared as a File variable in the document but carried here as a String; it
      // feeds the file field of image, image_noborder and image_singleItemView.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, fileName)
    }
    if (originalFileName is Optional.Present) {
      writer.name("originalFileName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, originalFileName)
    }
    if (upload is Optional.Present) {
      writer.name("upload")
      // The one upload value feeds the upload field of all four image inputs in the document.
      UploadAdapter.nullable().present().toJson(writer, customScalarAdapters, upload)
    }
    if (available is Optional.Present) {
      writer.name("available")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, available)
    }
  }

  /**
   * Compares the twelve Optional wrappers one by one, so Absent and Present(null) for the same
   * field make two instances unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateLayer5ItemMutation) return false
    if (acl != other.acl) return false
    if (color != other.color) return false
    if (type != other.type) return false
    if (owner != other.owner) return false
    if (imageWidth != other.imageWidth) return false
    if (imageMarginX != other.imageMarginX) return false
    if (imageHeight != other.imageHeight) return false
    if (imageMarginY != other.imageMarginY) return false
    if (fileName != other.fileName) return false
    if (originalFileName != other.originalFileName) return false
    if (upload != other.upload) return false
    if (available != other.available) return false
    return true
  }

  override fun hashCode() : Int {
    // Folds the twelve hashes with multiplier 31 over the same fields that equals compares; for
    // example, hashes 1 and 2 for acl and color give 31 * 1 + 2 = 33 after the second step, and
    // overflow wraps around silently in Int arithmetic.
    var result = acl.hashCode()
    result = 31 * result + color.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + owner.hashCode()
    result = 31 * result + imageWidth.hashCode()
    result = 31 * result + imageMarginX.hashCode()
    result = 31 * result + imageHeight.hashCode()
    result = 31 * result + imageMarginY.hashCode()
    result = 31 * result + fileName.hashCode()
    result = 31 * result + originalFileName.hashCode()
    result = 31 * result + upload.hashCode()
    result = 31 * result + available.hashCode()
    return result
  }

  /**
   * Builds the root selection tree for the response, named "data" and typed as the schema's
   * Mutation, from CreateLayer5ItemMutationSelections; Apollo can use it to read and write the
   * result in its normalized cache.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateLayer5ItemMutationSelections.createMyTokensLayer5Selections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * Prints the wrappers themselves, so the output shows which fields are Absent and which are
   * Present.
   */
  override fun toString(): String = "CreateLayer5ItemMutation(acl=$acl, color=$color, type=$type, owner=$owner, imageWidth=$imageWidth, imageMarginX=$imageMarginX, imageHeight=$imageHeight, imageMarginY=$imageMarginY, fileName=$fileName, originalFileName=$originalFileName, upload=$upload, available=$available)"

  /**
   * The top-level field is nullable, so a reply whose createMyTokens_Layer5 is null parses into
   * Data(null) instead of failing.
   */
  data class Data(
    val createMyTokens_Layer5: CreateMyTokens_Layer5?
  ) : Mutation.Data

  data class CreateMyTokens_Layer5(
    val myTokens_Layer5: MyTokens_Layer5
  )

  /**
   * __typename and the Layer5Fragment fields are read from the same JSON object; the fragment
   * holds the selected fields such as objectId, sizes, margins and image URLs.
   */
  data class MyTokens_Layer5(
    val __typename: String,
    val layer5Fragment: Layer5Fragment
  )

  /**
   * The document maps the camelCase variables onto input fields with other names (imageMarginX to
   * image_margin_x, acl to ACL), sends approved as true on every call, and pulls in Layer5Fragment
   * together with UserFragment and SubscriberFragment, which it nests.
   */
  companion object {
    const val OPERATION_ID: String = "8d597d818dc481282f97b10b53cc4a48d064d3c6f03ff9e9632bd5e98b4e416a"

    /**
     * The minimized GraphQL operation document
     */
    const val OPERATION_DOCUMENT: String =
        ("mutation CreateLayer5Item(\$acl: ACLInput, \$color: ColorsPointerInput, \$type: " +
        "TypesPointerInput, \$owner: UserPointerInput, \$imageWidth: Float, \$imageMarginX: " +
        "Float, \$imageHeight: Float, \$imageMarginY: Float, \$fileName: File, " +
        "\$originalFileName: File, \$upload: Upload, \$available: Boolean) { " +
        "createMyTokens_Layer5(input: { fields: { ACL: \$acl type: \$type owner: \$owner " +
        "color: \$color imageWidth: \$imageWidth image_margin_x: \$imageMarginX imageHeight: " +
        "\$imageHeight image_margin_y: \$imageMarginY image: { file: \$fileName upload: " +
        "\$upload }  image_noborder: { file: \$fileName upload: \$upload }  " +
        "image_singleItemView: { file: \$fileName upload: \$upload }  image_original: { file: " +
        "\$originalFileName upload: \$upload }  approved: true available: \$available " +
        "displayName_designer: \"\" displayName_type: \"\" displayName_color: \"\" " +
        "displayName_shop: \"\" displayName_subtype: \"\" name: \"\" }  } ) { " +
        "myTokens_Layer5 { __typename ...Layer5Fragment } } }  fragment SubscriberFragment on " +
        "Subscriber { type }  fragment UserFragment on User { id objectId createdAt " +
        "hasUsername username shareToFeedCount totalLikeCount about followerCount " +
        "followingCount isBrand shop { objectId } coverImage { url } facebookId shopName " +
        "commentCount voteCount inviteFriendCount reactionCount profilePicture { url } " +
        "displayName userRoles { __typename ... on Element { value } } banner { url } " +
        "subscriber { __typename ...SubscriberFragment } }  fragment Layer5Fragment on " +
        "MyTokens_Layer5 { objectId name width: imageWidth height: imageHeight createdAt " +
        "marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { " +
        "__typename ... on Element { value } } displayName_shop displayName_designer " +
        "priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: " +
        "image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { " +
        "shopNameKey isTrackable profile { objectId profilePicture { url } displayName " +
        "userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } " +
        "imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } " +
        "imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } " +
        "imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount " +
        "item { objectId } }")

    /**
     * operation name
     */
    val OPERATION_NAME: String = "CreateLayer5Item"
  }
}
