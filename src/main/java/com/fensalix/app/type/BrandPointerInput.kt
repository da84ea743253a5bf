package com.fensalix.app.type

class BrandPointerInput {
  override fun toString(): String = "BrandPointerInput(link=null, createAndLink=null)"

  /**
   * Every instance equals every other instance, because no fields are compared.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is BrandPointerInput) return false
    return true
  }

  // Both fields are always null, so every instance shares one hash code.
  override fun hashCode(): Int {
    return 0
  }
}
