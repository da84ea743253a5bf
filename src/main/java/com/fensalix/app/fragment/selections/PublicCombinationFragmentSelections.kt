/*
 * Describes, as Apollo selection trees, which fields a combination fragment reads.
 * combinationSelections is the root, and each other list is the sub-selection for one of its
 * object-typed fields: the four image variants, five layers, the wallpaper, a custom wallpaper
 * thumbnail and the contest. Every nested list is a separate instance, even where two have the
 * same content, so editing one leaves the others unchanged. Because object properties are
 * initialized in declaration order, each nested list must stay above combinationSelections.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Contest
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.KeyListofShop
import com.fensalix.app.type.MyTokens_Layer1
import com.fensalix.app.type.MyTokens_Layer2
import com.fensalix.app.type.MyTokens_Layer3
import com.fensalix.app.type.MyTokens_Layer4
import com.fensalix.app.type.MyTokens_Layer5
import com.fensalix.app.type.Wallpaper

/**
 * Callers need only combinationSelections. Every other property here is referenced from it,
 * directly or through wallpaperSelections.
 */
object PublicCombinationFragmentSelections {
  /**
   * Used only by rich_image_thumbnail. It has the same content as the next three lists but is not
   * shared with them.
   */
  val richImageThumbnailSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  /**
   * Used only by image_thumbnail.
   */
  val imageThumbnailSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  /**
   * Used only by rich_image.
   */
  val richImageSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  /**
   * Used only by image.
   */
  val imageSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  /**
   * Shop fields for layer1. Layers 2 to 5 each use their own layerNShopSelections copy of the same
   * two nullable fields.
   */
  val shopNameSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "shopNameKey",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "isTrackable",
          type = GraphQLBoolean.type
      )
      .build()
  )

  /**
   * Each layer object has a non-null objectId and a shop that may be null. When shop is null,
   * neither shopNameKey nor isTrackable is read.
   */
  val layer1Selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "shop",
          type = KeyListofShop.type
      )
      .selections(shopNameSelections)
      .build()
  )

  /**
   * Copy for layer2 only. Changing it does not change the shop fields read for layers 1, 3, 4 or
   * 5.
   */
  val layer2ShopSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "shopNameKey",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "isTrackable",
          type = GraphQLBoolean.type
      )
      .build()
  )

  /**
   * Same shape as layer1Selections, attached to the layer2 field.
   */
  val layer2Selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "shop",
          type = KeyListofShop.type
      )
      .selections(layer2ShopSelections)
      .build()
  )

  /**
   * Copy for layer3 only.
   */
  val layer3ShopSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "shopNameKey",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "isTrackable",
          type = GraphQLBoolean.type
      )
      .build()
  )

  /**
   * Attached to the layer3 field.
   */
  val layer3Selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "shop",
          type = KeyListofShop.type
      )
      .selections(layer3ShopSelections)
      .build()
  )

  /**
   * Copy for layer4 only.
   */
  val layer4ShopSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "shopNameKey",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "isTrackable",
          type = GraphQLBoolean.type
      )
      .build()
  )

  /**
   * Attached to the layer4 field.
   */
  val layer4Selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "shop",
          type = KeyListofShop.type
      )
      .selections(layer4ShopSelections)
      .build()
  )

  /**
   * Copy for layer5 only.
   */
  val layer5ShopSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "shopNameKey",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "isTrackable",
          type = GraphQLBoolean.type
      )
      .build()
  )

  /**
   * Attached to the layer5 field.
   */
  val layer5Selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "shop",
          type = KeyListofShop.type
      )
      .selections(layer5ShopSelections)
      .build()
  )

  /**
   * Nested one level deeper than the image lists: combination, then wallpaper, then
   * thumbnail_image, then url.
   */
  val thumbnailImageSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  /**
   * Only the wallpaper's thumbnail_image is requested, not its objectId. This object's fields are
   * therefore much narrower than WallpaperFragmentSelections.wallpaperSelections.
   */
  val wallpaperSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "thumbnail_image",
          type = FileInfo.type
      )
      .selections(thumbnailImageSelections)
      .build()
  )

  /**
   * Belongs to wallpaperCustomThumbnailImage on the combination itself, not to the wallpaper's
   * thumbnail_image, which uses thumbnailImageSelections.
   */
  val wallpaperThumbnailSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  /**
   * Contest reference. Its objectId is non-null and its name may be null.
   */
  val contestSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
      )
      .build()
  )

  /**
   * Root list. Only objectId is non-null here. votes, rank, likeCount and comments are GraphQL
   * Float, which Apollo maps to Double by default, so a count of 3 arrives as 3.0. Each FileInfo,
   * layer, wallpaper and contest field reads its nested list only when that object is not null.
   */
  val combinationSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "votes",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "rank",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "isStaffPicked",
          type = GraphQLBoolean.type
      )
      .build(),
      CompiledField.Builder(
          name = "rich_image_thumbnail",
          type = FileInfo.type
      )
      .selections(richImageThumbnailSelections)
      .build(),
      CompiledField.Builder(
          name = "image_thumbnail",
          type = FileInfo.type
      )
      .selections(imageThumbnailSelections)
      .build(),
      CompiledField.Builder(
          name = "rich_image",
          type = FileInfo.type
      )
      .selections(richImageSelections)
      .build(),
      CompiledField.Builder(
          name = "image",
          type = FileInfo.type
      )
      .selections(imageSelections)
      .build(),
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "layer1",
          type = MyTokens_Layer1.type
      )
      .selections(layer1Selections)
      .build(),
      CompiledField.Builder(
          name = "layer2",
          type = MyTokens_Layer2.type
      )
      .selections(layer2Selections)
      .build(),
      CompiledField.Builder(
          name = "layer3",
          type = MyTokens_Layer3.type
      )
      .selections(layer3Selections)
      .build(),
      CompiledField.Builder(
          name = "layer4",
          type = MyTokens_Layer4.type
      )
      .selections(layer4Selections)
      .build(),
      CompiledField.Builder(
          name = "layer5",
          type = MyTokens_Layer5.type
      )
      .selections(layer5Selections)
      .build(),
      CompiledField.Builder(
          name = "likeCount",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "comments",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "wallpaper",
          type = Wallpaper.type
      )
      .selections(wallpaperSelections)
      .build(),
      CompiledField.Builder(
          name = "wallpaperCustomThumbnailImage",
          type = FileInfo.type
      )
      .selections(wallpaperThumbnailSelections)
      .build(),
      CompiledField.Builder(
          name = "contest",
          type = Contest.type
      )
      .selections(contestSelections)
      .build()
  )
}
