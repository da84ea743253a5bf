package com.fensalix.app

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.DeleteCollectionMutation_ResponseAdapter
import com.fensalix.app.type.adapter.DeleteCollectionInput_InputAdapter

/**
 * Takes no input, so every instance writes the same variables and differs from another only by
 * identity.
 */
class DeleteCollectionMutation : Mutation<DeleteCollectionMutation.Data> {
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
    // The input variable is always written as null
    writer.name("input")
    // The null value still goes through the DeleteCollectionInput adapter, so its own handling of
    // null decides what is written.
    DeleteCollectionInput_InputAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, null)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteCollectionMutation) return false
    // Any two instances count as equal, since the class carries no state to compare.
    return true
  }

  override fun hashCode(): Int {
    return DeleteCollectionMutation::class.hashCode()
  }

  override fun toString(): String {
    // Reports input as null to agree with what serializeVariables writes.
    return "DeleteCollectionMutation(input=null)"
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
   * Both deleteCollection and its clientMutationId may be null, so a response can succeed without
   * carrying a value.
   */
  data class Data(
    val deleteCollection: DeleteCollection?
  ) : Mutation.Data

  data class DeleteCollection(
    val clientMutationId: String?
  )
}
