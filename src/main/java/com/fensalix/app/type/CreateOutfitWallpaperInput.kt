/*
 * Both fields default to Optional.Absent, which is not Optional.Present(null), so an omitted value
 * and an explicit null stay distinct.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.Optional

data class CreateOutfitWallpaperInput(
  val wallpaperId: Optional<String?> = Optional.Absent,
  val wallpaperFileName: Optional<String?> = Optional.Absent
)
