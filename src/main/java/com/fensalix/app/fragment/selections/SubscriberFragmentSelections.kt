/*
 * Selects one non-null type string for a Subscriber. The PostUser and User selections reuse this
 * list inside their Subscriber inline fragments.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLString

object SubscriberFragmentSelections {
  val typeSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "type",
          type = GraphQLString.type.notNull()
      )
      .build()
  )
}
