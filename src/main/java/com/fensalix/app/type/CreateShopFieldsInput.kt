/*
 * Models a property-free input object in which equality depends only on class and the hash is
 * always zero.
 */
package com.fensalix.app.type

class CreateShopFieldsInput {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateShopFieldsInput
  }

  override fun hashCode(): Int = 0

  override fun toString(): String =
      "CreateShopFieldsInput(ACL=null, name=null, profile=null)"
}
