/*
 * Selects a single field for the SharePost fragment: the post's non-null objectId.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLID

object SharePostFragmentSelections {
  val objectIdSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build()
  )
}
