/*
 * Has no stored state: equals accepts any instance of this class, and hashCode is the same value
 * for all of them.
 */
package com.fensalix.app.type

public class Layer3_extraPointerInput()  {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is Layer3_extraPointerInput) return false
    return true
  }

  override fun hashCode(): Int {
    return javaClass.hashCode()
  }

  override fun toString(): String {
    return "Layer3_extraPointerInput(link=null, createAndLink=null)"
  }
}
