/*
 * Declares no properties: equals accepts any instance of this class, and javaClass.hashCode gives
 * all instances the same hash.
 */
package com.fensalix.app.type

public class MyTokens_Layer3PointerInput()  {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is MyTokens_Layer3PointerInput) return false
    return true
  }

  override fun hashCode(): Int {
    return javaClass.hashCode()
  }

  override fun toString(): String {
    return "MyTokens_Layer3PointerInput(link=null, createAndLink=null)"
  }
}
