/*
 * Describes a GraphQL mutation that deletes one item, named by its objectId and className, in the
 * form the Apollo Kotlin runtime expects. The runtime takes the operation text or its fixed id,
 * writes the two variables through serializeVariables, and turns the reply into Data through the
 * response adapter. The deleted item can be one of five MyTokens_Layer types: __typename names the
 * type, and the inline-fragment fields carry the objectId.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.DeleteUploadedItemMutation_ResponseAdapter

/**
 * Deletes a uploaded item
 */
data class DeleteUploadedItemMutation(
  val objectId: String,
  val className: String,
) : Mutation<DeleteUploadedItemMutation.Data> {
  /**
   * A fixed identifier string for this exact operation text, so it has to change whenever
   * OPERATION_DOCUMENT changes.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.DeleteUploadedItemMutationSelections._root)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * Names must match the document's $objectId and $className exactly. Both are declared non-null
   * there, so both are always written. The ID-typed objectId goes over the wire as a JSON string.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("objectId")
    StringAdapter.toJson(writer, customScalarAdapters, objectId)
    writer.name("className")
    StringAdapter.toJson(writer, customScalarAdapters, className)
  }

  /**
   * The adapter is built from the same selections as rootField, so Data, DeleteUserItem and the
   * fragment classes must match the document's field list.
   */
  override fun adapter(): ObjectAdapter<Data> = DeleteUploadedItemMutation_ResponseAdapter.Data.obj()

  /**
   * @param deleteUserItem Delete Item that is specified by the objectId and the className
   */
  data class Data(
    val deleteUserItem: DeleteUserItem?,
  ) : Mutation.Data

  /**
   * The five On… fields are nullable because each maps to one inline fragment, which only applies
   * when __typename is that fragment's type.
   */
  data class DeleteUserItem(
    val __typename: String,
    val onMyTokens_Layer1: OnMyTokens_Layer1?,
    val onMyTokens_Layer2: OnMyTokens_Layer2?,
    val onMyTokens_Layer3: OnMyTokens_Layer3?,
    val onMyTokens_Layer4: OnMyTokens_Layer4?,
    val onMyTokens_Layer5: OnMyTokens_Layer5?,
  )

  data class OnMyTokens_Layer1(
    val objectId: String,
  )

  data class OnMyTokens_Layer2(
    val objectId: String,
  )

  data class OnMyTokens_Layer3(
    val objectId: String,
  )

  data class OnMyTokens_Layer4(
    val objectId: String,
  )

  data class OnMyTokens_Layer5(
    val objectId: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "e4521161827e0be55e78fcd896d03e3103b2084282ccb588b0ec5c45eb9cfef8"

    /**
     * ${'$'} puts a literal dollar sign in the string, so the server sees $objectId and $className
     * rather than a Kotlin template.
     */
    val OPERATION_DOCUMENT: String =
        "mutation DeleteUploadedItem(${'$'}objectId: ID!, ${'$'}className: String!) { deleteUserItem(objectId: ${'$'}objectId, className: ${'$'}className) { __typename ... on MyTokens_Layer1 { objectId } ... on MyTokens_Layer2 { objectId } ... on MyTokens_Layer3 { objectId } ... on MyTokens_Layer4 { objectId } ... on MyTokens_Layer5 { objectId } } }"

    @JvmField
    val OPERATION_NAME: String = "DeleteUploadedItem"
  }
}
