/*
 * Builds a GraphQL query with no variables that returns the IDs of groups that have pending
 * members. Any two instances are equal because the query carries no state.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.GroupsWithPendingMembersQuery_ResponseAdapter

/**
 * A plain class rather than a data class, because it has no properties. equals and hashCode are
 * written by hand below.
 */
class GroupsWithPendingMembersQuery : Query<GroupsWithPendingMembersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GroupsWithPendingMembersQuerySelections.listGroupIdsWithPendingMembersSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing, since the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // This operation doesn't have variables
  }

  override fun adapter(): ObjectAdapter<Data> = GroupsWithPendingMembersQuery_ResponseAdapter.Data.obj(false)

  /**
   * Equality checks only the exact runtime class, which matches the single constant returned by
   * hashCode.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == GroupsWithPendingMembersQuery::class.java

  override fun hashCode(): Int = GroupsWithPendingMembersQuery::class.hashCode()

  /**
   * The list itself is non-null, but individual IDs may be null.
   */
  data class Data(
    val listGroupIdsWithPendingMembers: List<String?>
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "54d2cd703aa92f458547d01c2df4e55be05e8c944e381aa5d94c3d88086e166e"

    /**
     * Selects a single scalar list field, with no arguments or fragments.
     */
    const val OPERATION_DOCUMENT: String =
        "query GroupsWithPendingMembers { listGroupIdsWithPendingMembers }"

    const val OPERATION_NAME: String = "GroupsWithPendingMembers"
  }
}
