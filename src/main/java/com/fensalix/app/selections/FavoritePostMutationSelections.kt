/*
 * Describes the favoritePost mutation's field tree. __root sends the whole data variable as the
 * mutation's single argument and reads back the post's objectId and favoriteCount from the
 * payload.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.FavoritePostPayload
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation

object FavoritePostMutationSelections {
  /**
   * Both payload fields are nullable, so a response may leave either one null.
   */
  val __payload: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "favoriteCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The payload field itself is required, while every detail it carries comes from __payload
   * declared above.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoritePost",
      type = FavoritePostPayload.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.favoritePostData
      ).value(CompiledVariable("data"))
      .build()
    ))
    .selections(__payload)
    .build()
  )
}
