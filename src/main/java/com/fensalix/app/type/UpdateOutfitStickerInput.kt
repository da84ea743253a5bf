/*
 * Pairs a required itemId with a nullable StickerTransformInput. Equality and hashing defer to
 * that transform's own field-wise equals and hashCode.
 */
package com.fensalix.app.type

public class UpdateOutfitStickerInput(
  public val itemId: String,
  public val transforms: StickerTransformInput?,
) {
  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateOutfitStickerInput) return false
    if (itemId != other.itemId) return false
    if (transforms != other.transforms) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = itemId.hashCode()
    // Calling hashCode on a null transforms uses Kotlin's nullable extension, which gives 0 rather
    // than throwing.
    result = 31 * result + transforms.hashCode()
    return result
  }

  public override fun toString(): String = "UpdateOutfitStickerInput(itemId=$itemId, transforms=$transforms)"
}
