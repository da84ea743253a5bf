/*
 * Input class with no properties: any two instances are equal, hashCode is always 0, and toString
 * returns fixed text regardless of state.
 */
package com.fensalix.app.type

class MyTokens_Layer5PointerInput {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is MyTokens_Layer5PointerInput) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = 0

  override fun toString(): String =
      "MyTokens_Layer5PointerInput(link=null, createAndLink=null)"
}
