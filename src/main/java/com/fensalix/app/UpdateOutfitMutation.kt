/*
 * Describes the GraphQL mutation that replaces an outfit's image, optional wallpaper and sticker
 * list, then reads back the outfit id and the image's file info. serializeVariables writes
 * outfitId, image, wallpaper when present, and stickers through their input adapters. The reply is
 * parsed into Data, UpdateOutfit and Image by the adapter from adapter(). rootField links that
 * nested result to the selection set the runtime uses.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.UpdateOutfitMutation_ResponseAdapter
import com.fensalix.app.fragment.FileInfoFragment
import com.fensalix.app.type.LinkFileInput
import com.fensalix.app.type.UpdateOutfitStickerInput
import com.fensalix.app.type.UpdateOutfitWallpaperInput
import com.fensalix.app.type.adapter.LinkFileInput_InputAdapter
import com.fensalix.app.type.adapter.UpdateOutfitStickerInput_InputAdapter
import com.fensalix.app.type.adapter.UpdateOutfitWallpaperInput_InputAdapter


/**
 * wallpaper is the only Optional field, matching the document where $wallpaper is the only
 * nullable variable. stickers cannot be null, but an empty list is still sent.
 */
data class UpdateOutfitMutation(
  val outfitId: String,
  val image: LinkFileInput,
  val wallpaper: Optional<UpdateOutfitWallpaperInput?>,
  val stickers: List<UpdateOutfitStickerInput>
) : Mutation<UpdateOutfitMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.UpdateOutfitMutationSelections.updateOutfitSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * Variables are written in a fixed order: outfitId, image, wallpaper when present, then
   * stickers; withDefaultValues is unused. Example: outfit "o1" with Optional.Absent and no
   * stickers writes outfitId, image and "stickers": [] but no wallpaper key.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("outfitId")
    StringAdapter.toJson(writer, customScalarAdapters, outfitId)
    writer.name("image")
    // obj() wraps the input adapter so the LinkFileInput is written as a nested JSON object.
    LinkFileInput_InputAdapter.obj().toJson(writer, customScalarAdapters, image)
    // An absent wallpaper is left out of the variables entirely
    if (wallpaper is Optional.Present) {
      writer.name("wallpaper")
      // The adapters compose inside-out: obj() writes the object, nullable() allows a JSON null,
      // and present() unwraps the Optional.Present. So Present(null) sends "wallpaper": null.
      UpdateOutfitWallpaperInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, wallpaper)
    }
    writer.name("stickers")
    // list() writes a JSON array with one object per sticker in list order; an empty list becomes
    // [].
    UpdateOutfitStickerInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, stickers)
  }

  override fun adapter(): ObjectAdapter<Data> =
      UpdateOutfitMutation_ResponseAdapter.Data.obj()

  /**
   * Unlike the group mutations, updateOutfit is non-null here, so Data has no way to hold a reply
   * without an outfit.
   */
  data class Data(
    val updateOutfit: UpdateOutfit
  ) : Mutation.Data

  data class UpdateOutfit(
    val objectId: String,
    val image: Image
  )

  /**
   * __typename is stored with the fragment because the document requests it next to
   * ...FileInfoFragment.
   */
  data class Image(
    val __typename: String,
    val fileInfoFragment: FileInfoFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "4c9204f996b8ca218c5df0d27fdcff5d66556f69add7f2fbb2c362446bf7d8ad"

    /**
     * FileInfoFragment is defined in the same text because the operation spreads it on the image
     * field.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UpdateOutfit(\$outfitId: ID!, \$image: LinkFileInput!, \$wallpaper: UpdateOutfitWallpaperInput, \$stickers: [UpdateOutfitStickerInput!]!) { updateOutfit(outfitId: \$outfitId, image: \$image, wallpaper: \$wallpaper, stickers: \$stickers) { objectId image { __typename ...FileInfoFragment } } } " +
        " fragment FileInfoFragment on FileInfo { name url }"

    const val OPERATION_NAME: String = "UpdateOutfit"
  }
}
