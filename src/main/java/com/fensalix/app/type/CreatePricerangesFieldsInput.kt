/*
 * Represents a property-free input object whose instances all compare equal.
 */
package com.fensalix.app.type

class CreatePricerangesFieldsInput {
  /**
   * Any instance of this class equals any other; the constant zero hash below agrees with that.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreatePricerangesFieldsInput
  }

  override fun hashCode(): Int = 0

  override fun toString(): String =
      "CreatePricerangesFieldsInput(ACL=null, layer2=null, layer4=null, visible_Clothing=null, layer1=null, visible_Handbags=null, name=null, index=null, visible_Shoes=null, visible_Accessories=null, superCategory=null, layer3=null, visible_Special=null)"
}
