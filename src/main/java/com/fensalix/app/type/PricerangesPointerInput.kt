/*
 * Input class with no properties: any two instances are equal, hashCode is always 0, and toString
 * returns fixed text regardless of state.
 */
package com.fensalix.app.type

class PricerangesPointerInput {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is PricerangesPointerInput) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = 0

  override fun toString(): String = "PricerangesPointerInput(link=null, createAndLink=null)"
}
