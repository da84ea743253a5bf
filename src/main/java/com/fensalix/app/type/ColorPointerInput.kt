package com.fensalix.app.type

class ColorPointerInput {
  override fun toString(): String = "ColorPointerInput(link=null, createAndLink=null)"

  /**
   * Every instance equals every other instance, because no fields are compared.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is ColorPointerInput) return false
    return true
  }

  // Both fields are always null, so every instance hashes alike.
  override fun hashCode(): Int {
    return 0
  }
}
