/*
 * Represents an input object with no stored properties, so all instances are interchangeable.
 */
package com.fensalix.app.type

class CreateTypesFieldsInput {
  /**
   * Only the runtime class is compared, so every instance is equal, matching the zero hash below.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateTypesFieldsInput
  }

  override fun hashCode(): Int = 0

  /**
   * Prints a fixed list of fields, all shown as null, whatever the instance.
   */
  override fun toString(): String =
      "CreateTypesFieldsInput(ACL=null, layer3=null, layer2=null, keyword=null, visible_Special=null, layer4=null, layer1=null, superCategory=null, name=null, visible_Shoes=null, visible_Clothing=null, visible_Handbags=null, visible_Accessories=null, image=null, order=null, keyword_filter=null, has_subtype=null, showInBrowse=null, name_de=null, name_de_substitution=null, layers=null, image_men=null, gender=null, name_label=null, name_label_de=null, name_es=null)"
}
