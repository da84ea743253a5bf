/*
 * Defines a stateless input object: every instance equals any other, and each hashes to zero.
 */
package com.fensalix.app.type

class CreateSuperCategoriesFieldsInput {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateSuperCategoriesFieldsInput
  }

  override fun hashCode(): Int = 0

  override fun toString(): String =
      "CreateSuperCategoriesFieldsInput(ACL=null, layer1=null, layer2=null, layer3=null, layer4=null, name=null, keyword=null)"
}
