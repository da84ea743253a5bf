package com.fensalix.app.type

class CollectionPointerInput {
  override fun toString(): String = "CollectionPointerInput(link=null, createAndLink=null)"

  /**
   * Any two instances are equal, because equality checks only the type.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is CollectionPointerInput) return false
    return true
  }

  // Both fields are always null, so every instance hashes the same.
  override fun hashCode(): Int {
    return 0
  }
}
