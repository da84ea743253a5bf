/*
 * Describes, as Apollo selection trees, which fields the Wallpaper fragment reads.
 * wallpaperSelections is the root, and the two url lists are the sub-selections for its image and
 * thumbnail_image fields. Both url lists must stay declared above the root, since object
 * properties are initialized in order.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Date
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString

object WallpaperFragmentSelections {
  val imageSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  val thumbnailImageSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  /**
   * Root list. objectId, createdAt and updatedAt are non-null, while type and both images may be
   * null. When an image is null, its url is not read.
   */
  val wallpaperSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "type",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "createdAt",
          type = Date.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "updatedAt",
          type = Date.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "image",
          type = FileInfo.type
      )
      .selections(imageSelections)
      .build(),
      CompiledField.Builder(
          name = "thumbnail_image",
          type = FileInfo.type
      )
      .selections(thumbnailImageSelections)
      .build()
  )
}
