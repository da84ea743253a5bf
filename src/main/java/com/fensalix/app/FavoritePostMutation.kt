/*
 * Sends a GraphQL mutation with a single post id and reads back that post's objectId and
 * favoriteCount. The client calls serializeVariables to write the variables JSON, sends the text
 * from document(), and decodes the reply through adapter() into Data. The id(), name() and
 * document() methods return the companion constants.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.FavoritePostMutation_ResponseAdapter

data class FavoritePostMutation(
  val postId: String,
) : Mutation<FavoritePostMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.FavoritePostMutationSelections.__root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // postId is written on every call because the document declares $postId as a non-null ID!; no
    // variable here has a default, so withDefaultValues changes nothing.
    writer.name("postId")
    StringAdapter.toJson(writer, customScalarAdapters, postId)
  }

  override fun adapter(): ObjectAdapter<FavoritePostMutation.Data> = FavoritePostMutation_ResponseAdapter.Data.obj(false)

  data class Data(
    val favoritePost: FavoritePost,
  ) : Mutation.Data

  /**
   * favoritePost is non-null in Data, but both of its fields are nullable, so callers must handle
   * a missing objectId or favoriteCount.
   */
  data class FavoritePost(
    val objectId: String?,
    val favoriteCount: Int?,
  )

  companion object {
    val OPERATION_ID: String =
        "277223651d3df2b43d43612f2add67e83600f4afc9f691cfb8da9a107b0bff1e"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation FavoritePost($postId: ID!) {
     *   favoritePost(postId: $postId) {
     *     objectId
     *     favoriteCount
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String =
        "mutation FavoritePost(${'$'}postId: ID!) { favoritePost(postId: ${'$'}postId) { objectId favoriteCount } }"

    val OPERATION_NAME: String = "FavoritePost"
  }
}
