/*
 * Describes one GraphQL mutation that creates a Layer3 item and returns it as fragment data. The
 * constructor's twelve optional arguments are written into the request's variables by
 * serializeVariables. Those variables bind to the fixed document text that document() returns. The
 * server's answer is parsed through the response adapter into the nested Data,
 * CreateMyTokens_Layer3 and MyTokens_Layer3 classes, ending in a Layer3Fragment. Equality, hashing
 * and toString cover every argument, so two instances built from the same values behave as the
 * same operation.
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
import com.fensalix.app.adapter.CreateLayer3ItemMutation_ResponseAdapter
import com.fensalix.app.fragment.Layer3Fragment
import com.fensalix.app.type.ACLInput
import com.fensalix.app.type.ColorsPointerInput
import com.fensalix.app.type.TypesPointerInput
import com.fensalix.app.type.UserPointerInput
import com.fensalix.app.type.adapter.ACLInput_InputAdapter
import com.fensalix.app.type.adapter.ColorsPointerInput_InputAdapter
import com.fensalix.app.type.adapter.TypesPointerInput_InputAdapter
import com.fensalix.app.type.adapter.UserPointerInput_InputAdapter

/**
 * Every argument is wrapped in Optional, so a caller can tell "leave this variable out" (Absent)
 * apart from "send it as null" (Present holding null). The property names match the variable names
 * that serializeVariables writes and the $-placeholders in document().
 */
class CreateLayer3ItemMutation(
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
    val available: Optional<Boolean?>,
) : Mutation<CreateLayer3ItemMutation.Data> {
  /**
   * Parses the response JSON into Data through the generated response adapter; the nullable
   * createMyTokens_Layer3 field in Data reflects that the mutation field itself may come back
   * null.
   */
  override fun adapter(): ObjectAdapter<Data> = CreateLayer3ItemMutation_ResponseAdapter.Data.obj(false)

  /**
   * Fixed identifier string for this operation, returned unchanged for every instance regardless
   * of the argument values.
   */
  override fun id(): String = "636d6d496832dec538b6bf5316ccf7c6deb33f364a66812e0a25979f66167562"

  /**
   * The text sends $fileName into image, image_noborder and image_singleItemView, and sends
   * $originalFileName into image_original, while $upload feeds all four. The approved flag and the
   * displayName and name fields are written as literals in the text, so no constructor argument
   * can change them. Layer3Fragment spreads UserFragment, which spreads SubscriberFragment, so all
   * three fragment definitions must stay in this string for the selection to be valid.
   */
  override fun document(): String = "mutation CreateLayer3Item(${'$'}acl: ACLInput, ${'$'}color: ColorsPointerInput, ${'$'}type: TypesPointerInput, ${'$'}owner: UserPointerInput, ${'$'}imageWidth: Float, ${'$'}imageMarginX: Float, ${'$'}imageHeight: Float, ${'$'}imageMarginY: Float, ${'$'}fileName: File, ${'$'}originalFileName: File, ${'$'}upload: Upload, ${'$'}available: Boolean) { createMyTokens_Layer3(input: { fields: { ACL: ${'$'}acl type: ${'$'}type owner: ${'$'}owner color: ${'$'}color imageWidth: ${'$'}imageWidth image_margin_x: ${'$'}imageMarginX imageHeight: ${'$'}imageHeight image_margin_y: ${'$'}imageMarginY image: { file: ${'$'}fileName upload: ${'$'}upload }  image_noborder: { file: ${'$'}fileName upload: ${'$'}upload }  image_singleItemView: { file: ${'$'}fileName upload: ${'$'}upload }  image_original: { file: ${'$'}originalFileName upload: ${'$'}upload }  approved: true available: ${'$'}available displayName_designer: \"\" displayName_type: \"\" displayName_color: \"\" displayName_shop: \"\" displayName_subtype: \"\" name: \"\" }  } ) { myTokens_Layer3 { __typename ...Layer3Fragment } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment Layer3Fragment on MyTokens_Layer3 { objectId name width: imageWidth height: imageHeight createdAt marginX: image_margin_x marginY: image_margin_y price currency productUrl keyword { __typename ... on Element { value } } displayName_shop displayName_designer priceOld imageNoBorderUrl: image_noborder { url } imageSingleItemViewUrl: image_singleItemView { url } image { url } hidelayer3 type { name_de } shop { shopNameKey isTrackable profile { objectId profilePicture { url } displayName userRoles { __typename ... on Element { value } } } } owner { __typename ...UserFragment } imgOriginalGallery1: img_extra1 { url } imgOriginalGallery2: img_extra2 { url } imgOriginalGallery3: img_extra3 { url } imgOriginalGallery4: img_extra4 { url } imgOriginalGallery5: img_extra5 { url } imageIphone: image_iphone { url } addCount item { objectId } }"

  /**
   * Builds the root field named "data" against the schema's Mutation type, with the generated
   * selections for createMyTokens_Layer3 attached beneath it.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateLayer3ItemMutationSelections.createMyTokensLayer3Selections)
    .build()



  /**
   * Operation name; it must equal the name after "mutation" in document().
   */
  override fun name(): String = "CreateLayer3Item"

  /**
   * Writes variables in constructor order, one key per argument whose Optional is Present. For
   * example, imageWidth = Optional.Present(null) produces "imageWidth": null, while
   * Optional.Absent produces no key at all.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    when (val __acl = acl) {
      is Optional.Present -> {
        writer.name("acl")
        // The obj adapter is wrapped in nullable() so that a Present(null) argument writes JSON
        // null instead of being handed to the object adapter. present() then unwraps the Optional
        // before delegating.
        ACLInput_InputAdapter.obj(false).nullable().present()
            .toJson(writer, customScalarAdapters, __acl)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
    when (val __color = color) {
      is Optional.Present -> {
        writer.name("color")
        ColorsPointerInput_InputAdapter.obj(false).nullable().present()
            .toJson(writer, customScalarAdapters, __color)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
    when (val __type = type) {
      is Optional.Present -> {
        writer.name("type")
        TypesPointerInput_InputAdapter.obj(false).nullable().present()
            .toJson(writer, customScalarAdapters, __type)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
    when (val __owner = owner) {
      is Optional.Present -> {
        writer.name("owner")
        UserPointerInput_InputAdapter.obj(false).nullable().present()
            .toJson(writer, customScalarAdapters, __owner)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
    when (val __imageWidth = imageWidth) {
      is Optional.Present -> {
        writer.name("imageWidth")
        // The four image number arguments are Kotlin Double values, matching the Float variables
        // declared in the document text.
        NullableDoubleAdapter.present()
            .toJson(writer, customScalarAdapters, __imageWidth)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
    when (val __imageMarginX = imageMarginX) {
      is Optional.Present -> {
        writer.name("imageMarginX")
        NullableDoubleAdapter.present()
            .toJson(writer, customScalarAdapters, __imageMarginX)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
    when (val __imageHeight = imageHeight) {
      is Optional.Present -> {
        writer.name("imageHeight")
        NullableDoubleAdapter.present()
            .toJson(writer, customScalarAdapters, __imageHeight)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
    when (val __imageMarginY = imageMarginY) {
      is Optional.Present -> {
        writer.name("imageMarginY")
        NullableDoubleAdapter.present()
            .toJson(writer, customScalarAdapters, __imageMarginY)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
    when (val __fileName = fileName) {
      is Optional.Present -> {
        writer.name("fileName")
        // fileName and originalFileName are typed Any?, so their values go through
        // NullableAnyAdapter rather than a typed scalar adapter.
        NullableAnyAdapter.present()
            .toJson(writer, customScalarAdapters, __fileName)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
    when (val __originalFileName = originalFileName) {
      is Optional.Present -> {
        writer.name("originalFileName")
        NullableAnyAdapter.present()
            .toJson(writer, customScalarAdapters, __originalFileName)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
    when (val __upload = upload) {
      is Optional.Present -> {
        writer.name("upload")
        // UploadAdapter is made nullable here in the same way the input objects are above.
        UploadAdapter.nullable().present()
            .toJson(writer, customScalarAdapters, __upload)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
    when (val __available = available) {
      is Optional.Present -> {
        writer.name("available")
        NullableBooleanAdapter.present()
            .toJson(writer, customScalarAdapters, __available)
      }
      is Optional.Absent -> {
        // Optional field was absent
      }
    }
  }

  /**
   * Compares the Optional wrappers rather than their contents. Presence therefore takes part in
   * the result: an Absent argument and a Present one differ even when the Present one holds null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateLayer3ItemMutation) return false
    return acl == other.acl &&
        color == other.color &&
        type == other.type &&
        owner == other.owner &&
        imageWidth == other.imageWidth &&
        imageMarginX == other.imageMarginX &&
        imageHeight == other.imageHeight &&
        imageMarginY == other.imageMarginY &&
        fileName == other.fileName &&
        originalFileName == other.originalFileName &&
        upload == other.upload &&
        available == other.available
  }

  /**
   * Combines the same twelve fields, in the same order as equals, with the usual multiply-by-31
   * step. Instances that are equal therefore hash alike.
   */
  override fun hashCode(): Int {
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
   * Prints each argument still wrapped in its Optional, so absent and present-null values remain
   * distinguishable in logs.
   */
  override fun toString(): String {
    return "CreateLayer3ItemMutation(acl=$acl, color=$color, type=$type, owner=$owner, " +
        "imageWidth=$imageWidth, imageMarginX=$imageMarginX, imageHeight=$imageHeight, " +
        "imageMarginY=$imageMarginY, fileName=$fileName, originalFileName=$originalFileName, " +
        "upload=$upload, available=$available)"
  }

  /**
   * Innermost response object. __typename is kept next to the parsed Layer3Fragment because the
   * selection asks for __typename before spreading the fragment.
   */
  class MyTokens_Layer3(
    val __typename: String,
    val layer3Fragment: Layer3Fragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MyTokens_Layer3) return false
      return __typename == other.__typename &&
          layer3Fragment == other.layer3Fragment
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + layer3Fragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "MyTokens_Layer3(__typename=$__typename, layer3Fragment=$layer3Fragment)"
    }
  }

  /**
   * Mirrors the createMyTokens_Layer3 payload, whose only selected child is myTokens_Layer3. The
   * chain from the response root therefore runs Data, then this class, then MyTokens_Layer3.
   */
  class CreateMyTokens_Layer3(
    val myTokens_Layer3: MyTokens_Layer3,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateMyTokens_Layer3) return false
      return myTokens_Layer3 == other.myTokens_Layer3
    }

    override fun hashCode(): Int {
      var result = myTokens_Layer3.hashCode()
      return result
    }

    override fun toString(): String {
      return "CreateMyTokens_Layer3(myTokens_Layer3=$myTokens_Layer3)"
    }
  }

  /**
   * Root of the parsed response; createMyTokens_Layer3 is null when the server returns null for
   * the mutation field.
   */
  class Data(
    val createMyTokens_Layer3: CreateMyTokens_Layer3?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return createMyTokens_Layer3 == other.createMyTokens_Layer3
    }

    /**
     * Relies on Kotlin's hashCode extension for nullable receivers, so a Data whose
     * createMyTokens_Layer3 is null hashes to 0 instead of throwing.
     */
    override fun hashCode(): Int = createMyTokens_Layer3.hashCode()

    override fun toString(): String =
        "Data(createMyTokens_Layer3=$createMyTokens_Layer3)"
  }

  companion object
}
