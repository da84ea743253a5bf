package com.fensalix.app.type

public class UpdateCollectionFieldsInput(
) {
  /**
   * With no fields, any two instances are equal; only the type check can fail.
   */
  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateCollectionFieldsInput) return false
    return true
  }

  public override fun hashCode(): Int = 0

  /**
   * The text lists its six fields as null because this class holds none of them.
   */
  public override fun toString(): String = "UpdateCollectionFieldsInput(ACL=null, name=null, color=null, type=null, owner=null, count=null)"
}
