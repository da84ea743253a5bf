/*
 * Input class with no properties: every instance equals every other, hashCode is the fixed value
 * 39398, and toString returns fixed text.
 */
package com.fensalix.app.type

/**
 * Public access control list
 */
class PublicACLInput {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is PublicACLInput) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = 39398

  override fun toString(): String = "PublicACLInput(read=true, write=false)"
}
