package com.fensalix.app.type

public class UpdateCollectionInput(
) {
  /**
   * With no fields, any two instances are equal; only the type check can fail.
   */
  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateCollectionInput) return false
    return true
  }

  public override fun hashCode(): Int = 0

  /**
   * The text shows id, fields and clientMutationId as null because none is held.
   */
  public override fun toString(): String = "UpdateCollectionInput(id=null, fields=null, clientMutationId=null)"
}
