/*
 * Builds the superlikePost GraphQL mutation for one postId and reads back the post's objectId,
 * superlikeCount and superlikesRemaining. Apollo sends the text from document() with the variable
 * written by serializeVariables. It then turns the reply into Data and SuperlikePost through
 * adapter().
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.SuperlikePostMutation_ResponseAdapter

/**
 * Each field selected here must match a SuperlikePost property, and $postId is the only variable,
 * so serializeVariables writes just that one name.
 */
private val OPERATION_DOCUMENT: String =
        "mutation SuperlikePost(\$postId: ID!) { superlikePost(postId: \$postId) { objectId superlikeCount superlikesRemaining } }"

data class SuperlikePostMutation(
  val postId: String,
) : Mutation<SuperlikePostMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.SuperlikePostMutationSelections.superlikePostSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * Writes only the postId name and value, not an enclosing object. StringAdapter emits the value
   * as a JSON string, the form a GraphQL ID! takes on the wire.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("postId")
    StringAdapter.toJson(writer, customScalarAdapters, postId)
  }

  override fun adapter(): ObjectAdapter<Data> = SuperlikePostMutation_ResponseAdapter.Data.obj()

  data class Data(
    val superlikePost: SuperlikePost,
  ) : Mutation.Data

  /**
   * All three properties are non-null types, so this class has no way to hold a null count or id.
   */
  data class SuperlikePost(
    val objectId: String,
    val superlikeCount: Int,
    val superlikesRemaining: Int,
  )

  companion object {
    val OPERATION_ID: String =
        "402697fe472eab919f312add1028e75f7e863e17fe9412b7cfe710c9b431ef1f"

    val OPERATION_NAME: String = "SuperlikePost"
  }
}
