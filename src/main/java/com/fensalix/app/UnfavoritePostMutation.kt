/*
 * Builds the unfavoritePost GraphQL mutation for one postId and reads back the post's objectId and
 * favoriteCount. document() supplies the request text and serializeVariables writes the lone
 * postId variable. adapter() maps the reply onto Data and UnfavoritePost.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.UnfavoritePostMutation_ResponseAdapter

/**
 * The selected fields, objectId and favoriteCount, are the same two that UnfavoritePost declares;
 * adding one here needs a matching property there.
 */
private val OPERATION_DOCUMENT: String =
        "mutation UnfavoritePost(\$postId: ID!) { unfavoritePost(postId: \$postId) { objectId favoriteCount } }"

data class UnfavoritePostMutation(
  val postId: String,
) : Mutation<UnfavoritePostMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.UnfavoritePostMutationSelections.unfavoritePostSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * Writes the postId key followed by its value as a JSON string; no other variable exists to
   * write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("postId")
    StringAdapter.toJson(writer, customScalarAdapters, postId)
  }

  override fun adapter(): ObjectAdapter<Data> = UnfavoritePostMutation_ResponseAdapter.Data.obj()

  data class Data(
    val unfavoritePost: UnfavoritePost,
  ) : Mutation.Data

  /**
   * Both values are nullable, so a reply carrying null for either still fits this class and
   * callers must check before use.
   */
  data class UnfavoritePost(
    val objectId: String?,
    val favoriteCount: Int?,
  )

  companion object {
    val OPERATION_ID: String =
        "b1345e452fc813e5c71a9001f5cd5a766f48ce557bff65e46fb2d4915b295d74"

    val OPERATION_NAME: String = "UnfavoritePost"
  }
}
