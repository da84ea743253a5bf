/*
 * Describes the GraphQL mutation that deletes a collection, in the form the Apollo Kotlin runtime
 * expects, with its whole argument passed as one DeleteCollectionInput object. The runtime sends
 * the document or its ID with the variables written by serializeVariables, then parses the reply
 * through the response adapter into Data. Only clientMutationId is selected, so the reply confirms
 * the call without returning any collection fields.
 */
package com.fensalix.app

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.DeleteCollectionMutation_ResponseAdapter
import com.fensalix.app.type.DeleteCollectionInput
import com.fensalix.app.type.adapter.DeleteCollectionInput_InputAdapter

/**
 * Deletes the collection named by the input it holds.
 */
class DeleteCollectionMutation(val input: DeleteCollectionInput) : Mutation<DeleteCollectionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.DeleteCollectionMutationSelections._root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun adapter(): ObjectAdapter<Data> = DeleteCollectionMutation_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean
  ) {
    // The input object goes under the name "input", matching $input in QUERY_DOCUMENT, and its own
    // adapter decides how each of its fields appears in the JSON.
    writer.name("input")
    DeleteCollectionInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  /**
   * Comparison hands off to DeleteCollectionInput's equals, so two mutations are equal exactly
   * when their inputs are.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteCollectionMutation) return false
    return input == other.input
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun toString(): String {
    return "DeleteCollectionMutation(input=$input)"
  }

  companion object {
    /**
     * Hash that identifies the operation.
     */
    const val OPERATION_ID: String =
        "d7f32723ced613d2197cb4c227c952041b7d674b771b695d1ad387eef8f6aba9"

    /**
     * The GraphQL document of the operation.
     */
    const val QUERY_DOCUMENT: String =
        "mutation DeleteCollection(\$input: DeleteCollectionInput!) { deleteCollection(input: \$input) { clientMutationId } }"

    /**
     * The operation name.
     */
    const val OPERATION_NAME: String = "DeleteCollection"
  }

  /**
   * Both deleteCollection and its clientMutationId are nullable, so a parsed Data can hold null at
   * either level.
   */
  data class Data(
    val deleteCollection: DeleteCollection?
  ) : Mutation.Data

  data class DeleteCollection(
    val clientMutationId: String?
  )
}
