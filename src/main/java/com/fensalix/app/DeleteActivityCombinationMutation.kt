/*
 * Describes one GraphQL mutation that deletes an activity combination by its ID, in the form the
 * Apollo Kotlin runtime expects. The runtime sends the document or its ID. It calls
 * serializeVariables to write the single objectId variable and uses the response adapter to parse
 * the reply into Data and its nested classes. rootField describes the same selection set field by
 * field. An instance holds no state beyond objectId.
 */
package com.fensalix.app

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.DeleteActivityCombinationMutation_ResponseAdapter

/**
 * Deletes the activity combination whose objectId it holds.
 */
class DeleteActivityCombinationMutation(val objectId: String) : Mutation<DeleteActivityCombinationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  /**
   * The selections come from a separate object and must match QUERY_DOCUMENT field for field, or
   * the described fields and the sent document disagree.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.DeleteActivityCombinationMutationSelections._root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun adapter(): ObjectAdapter<Data> = DeleteActivityCombinationMutation_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean
  ) {
    // The name must equal the $objectId variable declared in QUERY_DOCUMENT; the value goes out as
    // a plain JSON string although its GraphQL type is ID!.
    writer.name("objectId")
    StringAdapter.toJson(writer, customScalarAdapters, objectId)
  }

  /**
   * Equality and hashCode rest on objectId alone, so two instances built with the same ID count as
   * the same operation.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteActivityCombinationMutation) return false
    return objectId == other.objectId
  }

  override fun hashCode(): Int {
    return objectId.hashCode()
  }

  override fun toString(): String {
    return "DeleteActivityCombinationMutation(objectId=$objectId)"
  }

  companion object {
    /**
     * Hash that identifies the operation.
     */
    const val OPERATION_ID: String =
        "3c6ce80ea23eb71319d6e053ee301aa8aa7f992dbf1df35fb73e0d5aef503e3d"

    /**
     * The GraphQL document of the operation.
     */
    const val QUERY_DOCUMENT: String =
        "mutation DeleteActivityCombination(\$objectId: ID!) { deleteActivityCombination(input: { id: \$objectId } ) { activityCombination { objectId } } }"

    /**
     * The operation name.
     */
    const val OPERATION_NAME: String = "DeleteActivityCombination"
  }

  /**
   * deleteActivityCombination is nullable, so a reply with null for that field still parses, while
   * the inner activityCombination and its objectId cannot be null.
   */
  data class Data(
    val deleteActivityCombination: DeleteActivityCombination?
  ) : Mutation.Data

  data class DeleteActivityCombination(
    val activityCombination: ActivityCombination
  )

  data class ActivityCombination(
    val objectId: String
  )
}
