/*
 * Represents a property-free input object, and its text form is a fixed listing of null fields.
 */
package com.fensalix.app.type

class CreateSeasonsFieldsInput {
  /**
   * Equality is decided by class alone, so it agrees with the constant zero hash code below.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateSeasonsFieldsInput
  }

  override fun hashCode(): Int = 0

  override fun toString(): String =
      "CreateSeasonsFieldsInput(ACL=null, layer3=null, layer1=null, layer2=null, keyword=null, visible_Shoes=null, visible_Accessories=null, name=null, visible_Handbags=null, superCategory=null, layer4=null, visible_Clothing=null, visible_Special=null)"
}
