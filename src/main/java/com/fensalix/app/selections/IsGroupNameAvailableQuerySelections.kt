/*
 * Requests the non-null Boolean isGroupNameAvailable with one argument. Since it is a scalar it
 * has no sub-selections, so only its arguments are set before build().
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.Query

object IsGroupNameAvailableQuerySelections {
  val isGroupNameAvailableSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "isGroupNameAvailable",
          type = GraphQLBoolean.type.notNull()
      ).apply {
        arguments(arguments = listOf(
            CompiledArgument.Builder(Query.queryArg57).build())
        )
      }.build()
  )
}
