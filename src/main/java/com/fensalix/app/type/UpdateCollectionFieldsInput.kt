/*
 * Carries the changeable fields of a collection update. Every property defaults to
 * Optional.Absent, so a caller sets only the fields it means to send and leaves the rest out.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.Optional

public class UpdateCollectionFieldsInput(
  public val ACL: Optional<ACLInput?> = Optional.Absent,
  public val name: Optional<String?> = Optional.Absent,
  public val color: Optional<String?> = Optional.Absent,
  public val type: Optional<String?> = Optional.Absent,
  public val owner: Optional<UserPointerInput?> = Optional.Absent,
  public val count: Optional<Double?> = Optional.Absent,
) {
  /**
   * Each Optional is compared in declaration order. Absent and Present(null) are different
   * Optional values, so leaving a field out is not equal to setting it to null.
   */
  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateCollectionFieldsInput) return false
    if (ACL != other.ACL) return false
    if (name != other.name) return false
    if (color != other.color) return false
    if (type != other.type) return false
    if (owner != other.owner) return false
    if (count != other.count) return false
    return true
  }

  /**
   * Folds the six Optional hashes with multiplier 31 in the same order equals checks them, so
   * equal inputs always give equal hashes.
   */
  public override fun hashCode(): Int {
    var result = ACL.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + color.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + owner.hashCode()
    result = 31 * result + count.hashCode()
    return result
  }

  public override fun toString(): String = "UpdateCollectionFieldsInput(ACL=$ACL, name=$name, color=$color, type=$type, owner=$owner, count=$count)"
}
