/*
 * Selects the four paging fields: hasNextPage and hasPreviousPage as required booleans, and
 * startCursor and endCursor as nullable strings.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLString

object PageInfoFragmentSelections {
  /**
   * Readers must handle null cursors, since only the two booleans are marked non-null.
   */
  val pageInfoSelections: List<CompiledField> = listOf(
        CompiledField.Builder("hasNextPage", GraphQLBoolean.type.notNull())
        .build(),
        CompiledField.Builder("hasPreviousPage", GraphQLBoolean.type.notNull())
        .build(),
        CompiledField.Builder("startCursor", GraphQLString.type)
        .build(),
        CompiledField.Builder("endCursor", GraphQLString.type)
        .build()
    )
}
