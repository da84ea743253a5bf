/*
 * Models an input object without properties: equality checks only the class, and the hash is
 * always zero.
 */
package com.fensalix.app.type

class CreateSubscriberFieldsInput {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    return other is CreateSubscriberFieldsInput
  }

  override fun hashCode(): Int = 0

  override fun toString(): String =
      "CreateSubscriberFieldsInput(ACL=null, user=null, type=null)"
}
