/*
 * Models an input with no fields: any two instances compare equal and share one class-based hash,
 * and toString returns fixed text.
 */
package com.fensalix.app.type

public class KeyListofShopPointerInput()  {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is KeyListofShopPointerInput) return false
    return true
  }

  override fun hashCode(): Int {
    return KeyListofShopPointerInput::class.hashCode()
  }

  override fun toString(): String {
    return "KeyListofShopPointerInput(link=null, createAndLink=null)"
  }
}
