/*
 * Describes the CreateOutfit mutation, which sends a required image link, an optional wallpaper
 * and a list of stickers, and reads back the new outfit's objectId and its image name and URL.
 * serializeVariables writes image and stickers on every call and wallpaper only when Present,
 * matching the document, where image and stickers are non-null. The response passes through
 * adapter() into Data, CreateOutfit and Image, whose FileInfoFragment holds name and url.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.CreateOutfitMutation_ResponseAdapter
import com.fensalix.app.fragment.FileInfoFragment
import com.fensalix.app.type.CreateOutfitStickerInput
import com.fensalix.app.type.CreateOutfitWallpaperInput
import com.fensalix.app.type.LinkFileInput
import com.fensalix.app.type.adapter.CreateOutfitStickerInput_InputAdapter
import com.fensalix.app.type.adapter.CreateOutfitWallpaperInput_InputAdapter
import com.fensalix.app.type.adapter.LinkFileInput_InputAdapter

class CreateOutfitMutation(
  val image: LinkFileInput,
  val wallpaper: Optional<CreateOutfitWallpaperInput?>,
  val stickers: List<CreateOutfitStickerInput>
) : Mutation<CreateOutfitMutation.Data> {
  override fun adapter(): ObjectAdapter<Data> = CreateOutfitMutation_ResponseAdapter.Data.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    writer.name("image")
    // image is not wrapped in Optional because the document declares it as LinkFileInput!, so it
    // is written unconditionally.
    LinkFileInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, image)
    // The wallpaper is optional and only written when present
    if (wallpaper is Optional.Present) {
      writer.name("wallpaper")
      CreateOutfitWallpaperInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, wallpaper)
    }
    // An empty list is still written as [], which satisfies the non-null list type
    // [CreateOutfitStickerInput!]!; list() writes each element with the sticker adapter in list
    // order.
    writer.name("stickers")
    CreateOutfitStickerInput_InputAdapter.obj(false).list().toJson(writer, customScalarAdapters, stickers)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateOutfitMutation) return false
    if (image != other.image) return false
    if (wallpaper != other.wallpaper) return false
    // List equality is element by element and in order, so the same stickers in a different
    // order are not equal.
    if (stickers != other.stickers) return false
    return true
  }

  /**
   * Combines three hashes with multiplier 31; since stickers is hashed as a list, reordering the
   * stickers usually changes the result.
   */
  override fun hashCode() : Int {
    var result = image.hashCode()
    result = 31 * result + wallpaper.hashCode()
    result = 31 * result + stickers.hashCode()
    return result
  }

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateOutfitMutationSelections.createOutfitSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "CreateOutfitMutation(image=$image, wallpaper=$wallpaper, stickers=$stickers)"

  /**
   * createOutfit is non-null here, matching the document, so Data always carries one CreateOutfit.
   */
  data class Data(
    val createOutfit: CreateOutfit
  ) : Mutation.Data

  data class CreateOutfit(
    val objectId: String,
    val image: Image
  )

  /**
   * Pairs __typename with the FileInfoFragment fields name and url, both read from the same image
   * object.
   */
  data class Image(
    val __typename: String,
    val fileInfoFragment: FileInfoFragment
  )

  companion object {
    /**
     * Returned by id(); Apollo can send this identifier instead of the document when persisted
     * queries are used.
     */
    const val OPERATION_ID: String = "09643a09c6ffe79ea39eb51d9ea38a12e898582e7a87565461f986ef2641a5dc"

    /**
     * The minimized GraphQL operation document
     */
    const val OPERATION_DOCUMENT: String =
        ("mutation CreateOutfit(\$image: LinkFileInput!, \$wallpaper: " +
        "CreateOutfitWallpaperInput, \$stickers: [CreateOutfitStickerInput!]!) { " +
        "createOutfit(image: \$image, wallpaper: \$wallpaper, stickers: \$stickers) { " +
        "objectId image { __typename ...FileInfoFragment } } }  fragment FileInfoFragment on " +
        "FileInfo { name url }")

    /**
     * operation name
     */
    val OPERATION_NAME: String = "CreateOutfit"
  }
}
