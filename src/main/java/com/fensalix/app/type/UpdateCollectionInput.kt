/*
 * Pairs a required String id with two optional parts, fields and clientMutationId, which both
 * default to Optional.Absent.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.Optional

public class UpdateCollectionInput(
  public val id: String,
  public val fields: Optional<UpdateCollectionFieldsInput?> = Optional.Absent,
  public val clientMutationId: Optional<String?> = Optional.Absent,
) {
  /**
   * id is checked first as a plain String. fields then compares through the Optional, which in
   * turn relies on UpdateCollectionFieldsInput.equals for present values.
   */
  public override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateCollectionInput) return false
    if (id != other.id) return false
    if (fields != other.fields) return false
    if (clientMutationId != other.clientMutationId) return false
    return true
  }

  /**
   * Hashes id, fields and clientMutationId in the same order as equals, using multiplier 31.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + fields.hashCode()
    result = 31 * result + clientMutationId.hashCode()
    return result
  }

  public override fun toString(): String = "UpdateCollectionInput(id=$id, fields=$fields, clientMutationId=$clientMutationId)"
}
