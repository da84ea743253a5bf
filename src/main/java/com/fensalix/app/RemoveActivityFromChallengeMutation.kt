/*
 * Describes one GraphQL mutation that removes an activity from a challenge by its id and reads
 * back the id of the removed combination. The Apollo runtime calls serializeVariables to write the
 * single activityId variable, sends the document or its id, and parses the reply into Data with
 * the adapter from adapter(). rootField links that response shape to the compiled selections for
 * the Mutation type.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.RemoveActivityFromChallengeMutation_ResponseAdapter

data class RemoveActivityFromChallengeMutation(
  val activityId: String,
) : Mutation<RemoveActivityFromChallengeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.RemoveActivityFromChallengeMutationSelections.__root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // This name must match the $activityId variable declared in OPERATION_DOCUMENT, which forwards
    // it to the server's activityCombinationId argument, so renaming either side breaks the
    // binding.
    writer.name("activityId")
    StringAdapter.toJson(writer, customScalarAdapters, activityId)
  }

  override fun adapter(): ObjectAdapter<Data> =
      RemoveActivityFromChallengeMutation_ResponseAdapter.Data.obj(false)

  data class Data(
    val removeActivityFromChallenge: RemoveActivityFromChallenge,
  ) : Mutation.Data

  /**
   * Both this payload and its field are non-nullable, so a parsed result must carry
   * removedActivityCombinationId.
   */
  data class RemoveActivityFromChallenge(
    val removedActivityCombinationId: String,
  )

  companion object {
    val OPERATION_ID: String = "fce8b785e71b7c241f9b917b1d9176655364759d507774c3a5aebbddfddd0604"

    val OPERATION_DOCUMENT: String =
        "mutation removeActivityFromChallenge(${'$'}activityId: ID!) { removeActivityFromChallenge(activityCombinationId: ${'$'}activityId) { removedActivityCombinationId } }"

    val OPERATION_NAME: String = "removeActivityFromChallenge"
  }
}
