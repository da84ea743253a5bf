/*
 * Has no fields, so equality only checks the runtime type, the hash comes from the class, and
 * toString prints a constant string.
 */
package com.fensalix.app.type

public class Layer1_extraPointerInput()  {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is Layer1_extraPointerInput) return false
    return true
  }

  override fun hashCode(): Int {
    return Layer1_extraPointerInput::class.hashCode()
  }

  override fun toString(): String {
    return "Layer1_extraPointerInput(link=null, createAndLink=null)"
  }
}
