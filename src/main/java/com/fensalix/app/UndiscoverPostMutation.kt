/*
 * Builds the undiscoverPost GraphQL mutation for one postId and reads back the post's objectId and
 * reshares count. The request text comes from document() and its single variable from
 * serializeVariables. adapter() then turns the reply into Data and UndiscoverPost.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.UndiscoverPostMutation_ResponseAdapter

private val OPERATION_DOCUMENT: String =
        "mutation UndiscoverPost(\$postId: ID!) { undiscoverPost(postId: \$postId) { objectId reshares } }"

/**
 * As a data class whose only property is postId, two instances with the same postId compare equal
 * and share a hashCode.
 */
data class UndiscoverPostMutation(
  val postId: String,
) : Mutation<UndiscoverPostMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.UndiscoverPostMutationSelections.undiscoverPostSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * The key written here must be spelled exactly as the $postId variable in the document, or the
   * server will not bind it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("postId")
    StringAdapter.toJson(writer, customScalarAdapters, postId)
  }

  override fun adapter(): ObjectAdapter<Data> = UndiscoverPostMutation_ResponseAdapter.Data.obj()

  data class Data(
    val undiscoverPost: UndiscoverPost,
  ) : Mutation.Data

  /**
   * Both fields are nullable, so callers must handle a null objectId or reshares even though
   * undiscoverPost itself is non-null in Data.
   */
  data class UndiscoverPost(
    val objectId: String?,
    val reshares: Int?,
  )

  companion object {
    val OPERATION_ID: String =
        "c05e326237ceb0f3b48f5d1bab119eff9e81ff3372f71b3d02864e4ad7af7158"

    val OPERATION_NAME: String = "UndiscoverPost"
  }
}
