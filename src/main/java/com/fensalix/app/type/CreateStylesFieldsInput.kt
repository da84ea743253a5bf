/*
 * Defines an input object with no state, so every instance is equal to every other instance.
 */
package com.fensalix.app.type

class CreateStylesFieldsInput {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateStylesFieldsInput
  }

  override fun hashCode(): Int = 0

  /**
   * Returns constant text in which every field reads null, the same for every instance.
   */
  override fun toString(): String =
      "CreateStylesFieldsInput(ACL=null, layer1=null, name=null, visible_Clothing=null, layer4=null, layer3=null, layer2=null, visible_Accessories=null, superCategory=null, visible_Special=null, keyword=null, visible_Shoes=null, visible_Handbags=null)"
}
