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
   * Any hash-based collection that hashes an instance gets this exception.
   */
  override fun hashCode(): Int {
    // Both pointer fields are null here, so hashing fails.
    throw NullPointerException()
  }

  override fun toString(): String =
      "ShopPointerInput(link=null, createAndLink=null)"
}
