/*
 * Builds the unlikePost GraphQL mutation for one postId and reads back the post's objectId and
 * likes count. The request text comes from document(), and serializeVariables writes its single
 * variable. adapter() converts the reply into Data and UnlikePost.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.UnlikePostMutation_ResponseAdapter

/**
 * Selects only objectId and likes, the two properties of UnlikePost, keyed by the unlikePost name
 * that Data uses.
 */
private val OPERATION_DOCUMENT: String =
        "mutation UnlikePost(\$postId: ID!) { unlikePost(postId: \$postId) { objectId likes } }"

data class UnlikePostMutation(
  val postId: String,
) : Mutation<UnlikePostMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.UnlikePostMutationSelections.unlikePostSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * Only the postId name and its string value are written, matching the one required $postId
   * variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("postId")
    StringAdapter.toJson(writer, customScalarAdapters, postId)
  }

  override fun adapter(): ObjectAdapter<Data> = UnlikePostMutation_ResponseAdapter.Data.obj()

  data class Data(
    val unlikePost: UnlikePost,
  ) : Mutation.Data

  /**
   * objectId and likes are both nullable, so code reading the result must allow for either being
   * null.
   */
  data class UnlikePost(
    val objectId: String?,
    val likes: Int?,
  )

  companion object {
    val OPERATION_ID: String =
        "4f515410f76e93d64fcea2e9ac16c81ac88364d4e59258974ef7d91b606dc67a"

    val OPERATION_NAME: String = "UnlikePost"
  }
}
