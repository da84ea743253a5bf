/*
 * Declares no properties, so equality depends only on type, and this::class gives every instance
 * the same hash.
 */
package com.fensalix.app.type

public class Layer4_extraPointerInput()  {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is Layer4_extraPointerInput) return false
    return true
  }

  override fun hashCode(): Int {
    return this::class.hashCode()
  }

  override fun toString(): String {
    return "Layer4_extraPointerInput(link=null, createAndLink=null)"
  }
}
