/*
 * Wraps a single name string: equality, hash and text form all depend only on that name, so equal
 * names mean equal inputs.
 */
package com.fensalix.app.type

public class LinkFileInput(
  public val name: String,
)  {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is LinkFileInput) return false
    if (name != other.name) return false
    return true
  }

  override fun hashCode(): Int {
    return name.hashCode()
  }

  override fun toString(): String {
    return "LinkFileInput(name=$name)"
  }
}
