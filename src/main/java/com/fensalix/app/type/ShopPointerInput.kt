package com.fensalix.app.type

class ShopPointerInput {
  /**
   * The class holds no state, so every instance equals every other.
   */
  override fun equals(other: kotlin.Any?): Boolean = when {
          this === other -> {
            true
          }
          other !is ShopPointerInput -> {
            false
          }
          else -> true
        }

  /**
   * All instances are equal, so all share one hash.
   */
  override fun hashCode(): Int {
    // Both pointer fields are always null, so every instance shares one hash.
    return 0
  }

  override fun toString(): String =
      "ShopPointerInput(link=null, createAndLink=null)"
}
