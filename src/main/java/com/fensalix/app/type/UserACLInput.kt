/*
 * Grants access for one userId. read and write are not constructor parameters and are fixed at
 * true in every instance.
 */
package com.fensalix.app.type

public class UserACLInput(
  public val userId: String,
) {
  public val read: Boolean = true

  public val write: Boolean = true

  /**
   * Compares only userId. This still matches hashCode because read and write hold the same
   * constant in every instance.
   */
  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is UserACLInput) return false
    if (userId != other.userId) return false
    return true
  }

  /**
   * Mixes userId with the two constant true flags, so the hash varies only with userId.
   */
  public override fun hashCode(): Int {
    var result = userId.hashCode()
    result = 31 * result + read.hashCode()
    result = 31 * result + write.hashCode()
    return result
  }

  public override fun toString(): String = "UserACLInput(userId=$userId, read=$read, write=$write)"
}
