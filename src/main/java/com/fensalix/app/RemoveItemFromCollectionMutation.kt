/*
 * Describes a GraphQL mutation that deletes an item from a collection, passing a structured
 * DeleteCollectionItemInput rather than a bare id. serializeVariables writes that object under the
 * input variable through its generated input adapter. The runtime then sends the document or its
 * id, and adapter() parses the reply into Data. Only clientMutationId is selected, so the response
 * carries no details of the deleted item.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.RemoveItemFromCollectionMutation_ResponseAdapter
import com.fensalix.app.type.DeleteCollectionItemInput
import com.fensalix.app.type.adapter.DeleteCollectionItemInput_InputAdapter

data class RemoveItemFromCollectionMutation(
  val input: DeleteCollectionItemInput,
) : Mutation<RemoveItemFromCollectionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.RemoveItemFromCollectionMutationSelections.__root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    writer.name("input")
    // The nested object's fields are written by the generated input adapter rather than here, so
    // this method stays unchanged when DeleteCollectionItemInput gains or loses fields.
    DeleteCollectionItemInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> =
      RemoveItemFromCollectionMutation_ResponseAdapter.Data.obj(false)

  /**
   * Unlike the other remove mutations shown, the root payload is nullable here, so callers must
   * handle a null deleteCollectionItem.
   */
  data class Data(
    val deleteCollectionItem: DeleteCollectionItem?,
  ) : Mutation.Data

  data class DeleteCollectionItem(
    val clientMutationId: String?,
  )

  companion object {
    val OPERATION_ID: String = "4315d6755e3ee88ca2bc23f719787d4b23f67a6737b6c34432b18066cc580c1a"

    val OPERATION_DOCUMENT: String =
        "mutation RemoveItemFromCollection(${'$'}input: DeleteCollectionItemInput!) { deleteCollectionItem(input: ${'$'}input) { clientMutationId } }"

    val OPERATION_NAME: String = "RemoveItemFromCollection"
  }
}
