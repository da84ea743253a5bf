/*
 * Represents a property-free input object whose instances all compare equal and share hash zero.
 */
package com.fensalix.app.type

class CreateSubtypeFieldsInput {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateSubtypeFieldsInput
  }

  override fun hashCode(): Int = 0

  /**
   * Returns fixed text listing each field as null.
   */
  override fun toString(): String =
      "CreateSubtypeFieldsInput(ACL=null, name=null, type=null, displayName=null, name_de=null, name_de_substitution=null, showInBrowse=null, name_es=null)"
}
