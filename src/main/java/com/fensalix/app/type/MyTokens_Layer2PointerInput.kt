/*
 * Equality checks only the runtime type, and hashCode is always 0, so every instance matches every
 * other in hashed collections.
 */
package com.fensalix.app.type

public class MyTokens_Layer2PointerInput()  {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is MyTokens_Layer2PointerInput) return false
    return true
  }

  override fun hashCode(): Int {
    return 0
  }

  override fun toString(): String {
    return "MyTokens_Layer2PointerInput(link=null, createAndLink=null)"
  }
}
