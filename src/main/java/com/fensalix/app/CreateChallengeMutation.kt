/*
 * Describes the CreateChallenge GraphQL mutation for the Apollo client, which sends one
 * CreateChallengeInput object and reads back only the new challenge's objectId. serializeVariables
 * writes that object under the key input through the generated input adapter, and adapter() turns
 * the reply into Data. Data.createChallenge is non-null, so a parsed Data always holds an objectId
 * string.
 */
package com.fensalix.app

import com.apollographql.apollo.api.obj
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.CreateChallengeMutation_ResponseAdapter
import com.fensalix.app.type.CreateChallengeInput
import com.fensalix.app.type.adapter.CreateChallengeInput_InputAdapter

@StabilityInferred(parameters = 0)
class CreateChallengeMutation(
  val input: CreateChallengeInput,
) : Mutation<CreateChallengeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root field is named data and typed as the schema Mutation, with its children taken from
   * the generated createChallenge selection set.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateChallengeMutationSelections.createChallengeSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The whole input goes out as one nested JSON object. Its field layout is decided by
    // CreateChallengeInput_InputAdapter, not here.
    writer.name("input")
    CreateChallengeInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = CreateChallengeMutation_ResponseAdapter.Data.obj(false)

  /**
   * Equality and hashCode both delegate to input's own equals and hashCode, so two mutations built
   * from equal inputs are interchangeable.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateChallengeMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "CreateChallengeMutation(input=$input)"

  @StabilityInferred(parameters = 0)
  class Data(
    val createChallenge: CreateChallenge,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (createChallenge != other.createChallenge) return false
      return true
    }

    override fun hashCode(): Int = createChallenge.hashCode()

    override fun toString(): String = "Data(createChallenge=$createChallenge)"
  }

  @StabilityInferred(parameters = 0)
  class CreateChallenge(
    val objectId: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateChallenge) return false
      if (objectId != other.objectId) return false
      return true
    }

    override fun hashCode(): Int = objectId.hashCode()

    override fun toString(): String = "CreateChallenge(objectId=$objectId)"
  }

  companion object {
    const val OPERATION_ID: String =
        "121ce9cc5fc1e5d4432b3e11c15f9d8eb4d176ddda14e767971a03e9a97c4c84"

    const val OPERATION_DOCUMENT: String =
        "mutation CreateChallenge(${'$'}input: CreateChallengeInput!) { createChallenge(input: ${'$'}input) { objectId } }"

    const val OPERATION_NAME: String = "CreateChallenge"
  }
}
