/*
 * Holds a sticker's placement as one value: two Double coordinates, an Int z, a Double width and
 * height, a Double rotation and a flip flag. Equality and hashing are written by hand over all
 * seven fields, so two instances built from the same numbers match and can serve as map keys.
 */
package com.fensalix.app.type

public class StickerTransformInput(
    public val x: Double,
    public val y: Double,
    public val z: Int,
    public val width: Double,
    public val height: Double,
    public val rotation: Double,
    public val flip: Boolean,
) {
  /**
   * Fields are checked in declaration order. The doubles are compared with compareTo, so 0.0 and
   * -0.0 count as different values.
   */
  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is StickerTransformInput) return false
    // compareTo uses the total order of Double.compare, so NaN matches NaN
    if (x.compareTo(other.x) != 0) return false
    if (y.compareTo(other.y) != 0) return false
    if (z != other.z) return false
    if (width.compareTo(other.width) != 0) return false
    if (height.compareTo(other.height) != 0) return false
    if (rotation.compareTo(other.rotation) != 0) return false
    if (flip != other.flip) return false
    return true
  }

  /**
   * Folds the fields with multiplier 31 in the same order as equals. Double.hashCode agrees with
   * compareTo, so instances that are equal also hash alike.
   */
  public override fun hashCode(): Int {
    var result = x.hashCode()
    result = 31 * result + y.hashCode()
    result = 31 * result + z
    result = 31 * result + width.hashCode()
    result = 31 * result + height.hashCode()
    result = 31 * result + rotation.hashCode()
    result = 31 * result + flip.hashCode()
    return result
  }

  public override fun toString(): String = "StickerTransformInput(x=$x, y=$y, z=$z, width=$width, height=$height, rotation=$rotation, flip=$flip)"
}
