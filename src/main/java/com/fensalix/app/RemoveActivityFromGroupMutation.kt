/*
 * Describes a GraphQL mutation that takes an activity id and removes that activity from a group,
 * reading back only the result's objectId. Apollo writes the activityId variable through
 * serializeVariables, sends the document or its id, and turns the reply into Data with the adapter
 * from adapter(). The selections attached in rootField guide that parsing.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.RemoveActivityFromGroupMutation_ResponseAdapter

data class RemoveActivityFromGroupMutation(
  val activityId: String,
) : Mutation<RemoveActivityFromGroupMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.RemoveActivityFromGroupMutationSelections.__root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Written under the name activityId, which the document passes on as the activityCombinationId
    // argument, so the two names must stay in step.
    writer.name("activityId")
    StringAdapter.toJson(writer, customScalarAdapters, activityId)
  }

  override fun adapter(): ObjectAdapter<Data> =
      RemoveActivityFromGroupMutation_ResponseAdapter.Data.obj(false)

  data class Data(
    val removeActivityFromGroup: RemoveActivityFromGroup,
  ) : Mutation.Data

  /**
   * The payload object is non-nullable, but objectId is nullable, so a parsed result may carry no
   * id.
   */
  data class RemoveActivityFromGroup(
    val objectId: String?,
  )

  companion object {
    val OPERATION_ID: String = "2901b161b2431fb4c8f59d0a580c61967b436a5d4e1469b4fa18b0902bcb74a2"

    val OPERATION_DOCUMENT: String =
        "mutation removeActivityFromGroup(${'$'}activityId: ID!) { removeActivityFromGroup(activityCombinationId: ${'$'}activityId) { objectId } }"

    val OPERATION_NAME: String = "removeActivityFromGroup"
  }
}
