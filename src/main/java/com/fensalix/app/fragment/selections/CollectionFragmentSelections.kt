/*
 * Lists the flat fields a collection record selects: a required objectId plus nullable name,
 * color, count and type, with no nested objects or fragments.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString

object CollectionFragmentSelections {
  /**
   * count is typed as GraphQLFloat, so it is read as the Float scalar rather than an integer type.
   */
  val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "objectId", type = GraphQLID.type.notNull()).build(),
      CompiledField.Builder(name = "name",
          type = GraphQLString.type).build(),
      CompiledField.Builder(name = "color",
          type = GraphQLString.type).build(),
      CompiledField.Builder(name = "count",
          type = GraphQLFloat.type).build(),
      CompiledField.Builder(name = "type",
          type = GraphQLString.type).build()
  )
}
