/*
 * Carries two optional wallpaper settings, both Absent by default, so an instance can send an id,
 * a file name, both or neither.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.Optional

public class UpdateOutfitWallpaperInput(
  public val wallpaperId: Optional<String?> = Optional.Absent,
  public val wallpaperFileName: Optional<String?> = Optional.Absent,
) {
  /**
   * Absent and Present(null) differ, so omitting wallpaperId does not equal sending it as an
   * explicit null.
   */
  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateOutfitWallpaperInput) return false
    if (wallpaperId != other.wallpaperId) return false
    if (wallpaperFileName != other.wallpaperFileName) return false
    return true
  }

  /**
   * Combines the two Optional hashes with multiplier 31 in the same order equals uses.
   */
  public override fun hashCode(): Int {
    var result = wallpaperId.hashCode()
    result = 31 * result + wallpaperFileName.hashCode()
    return result
  }

  public override fun toString(): String = "UpdateOutfitWallpaperInput(wallpaperId=$wallpaperId, wallpaperFileName=$wallpaperFileName)"
}
