/*
 * Requests one root field with no arguments, listGroupIdsWithPendingMembers: a non-null list of
 * nullable IDs, which are scalars and need no sub-selection.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLID

object GroupsWithPendingMembersQuerySelections {
  val listGroupIdsWithPendingMembersSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "listGroupIdsWithPendingMembers",
          type = GraphQLID.type.list().notNull()
      ).build()
  )
}
