package com.fensalix.app.type

class AvatarsPointerInput {
  override fun toString(): String = "AvatarsPointerInput(link=null, createAndLink=null)"

  /**
   * Any two instances are equal, because no state is compared.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is AvatarsPointerInput) return false
    return true
  }

  // Both fields are always null, so every instance shares one hash.
  override fun hashCode(): Int {
    return 0
  }
}
