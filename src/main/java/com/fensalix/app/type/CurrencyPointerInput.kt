/*
 * Represents a stateless input object: all instances are equal, the hash is always zero, and its
 * text is fixed.
 */
package com.fensalix.app.type

class CurrencyPointerInput {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CurrencyPointerInput
  }

  override fun hashCode(): Int = 0

  override fun toString(): String =
      "CurrencyPointerInput(link=null, createAndLink=null)"
}
