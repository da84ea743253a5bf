/*
 * Describes the LikePost GraphQL mutation for the Apollo runtime. postId is written as the $postId
 * variable by serializeVariables, and document() supplies the mutation text. The adapter from
 * adapter() reads the server reply into Data. Being a data class, it gets equals, hashCode and
 * toString generated from postId alone.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.LikePostMutation_ResponseAdapter

data class LikePostMutation(
  val postId: String
) : Mutation<LikePostMutation.Data> {
  override fun adapter(): ObjectAdapter<Data> = LikePostMutation_ResponseAdapter.Data.obj(false)

  override fun id(): String = "86210896c72d2adc509d821e333ccd619b8a5a3a2b5fba7da04d4bb0344c59af"

  override fun document(): String { return "mutation LikePost(\$postId: ID!) { likePost(postId: \$postId) { objectId likes } }"
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("postId")
    StringAdapter.toJson(writer, customScalarAdapters, postId)
  }

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.LikePostMutationSelections.likePostSelections)
    .build()



  override fun name(): String = "LikePost"

  companion object {}

  /**
   * likePost is non-null, but both of its fields may be null. Callers reading objectId or likes
   * after a like must handle missing values.
   */
  data class Data(
    val likePost: LikePost
  ) : Mutation.Data

  data class LikePost(
    val objectId: String?,
    val likes: Int?
  )
}
