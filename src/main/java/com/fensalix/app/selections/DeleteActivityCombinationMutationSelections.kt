/*
 * Describes the deleteActivityCombination mutation: it sends the id variable inside the input
 * argument and reads back only the deleted combination's objectId. __activityCombination nests in
 * __selections, which nests in _root, so they are declared in that order.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.ActivityCombination
import com.fensalix.app.type.DeleteActivityCombinationPayload
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.Mutation

@StabilityInferred(parameters = 0)
public object DeleteActivityCombinationMutationSelections {
  private val __activityCombination: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __selections: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "activityCombination", type =
      ActivityCombination.type.notNull())
      .selections(__activityCombination).build())

  /**
   * The payload itself may be null, but when it is present, its activityCombination and that
   * object's objectId are non-null. The input object holds a single key, id.
   */
  public val _root: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "deleteActivityCombination", type =
      DeleteActivityCombinationPayload.type)
      .arguments(listOf(
      CompiledArgument.Builder(Mutation.__deleteActivityCombination_input).value(mapOf(
      "id" to CompiledVariable("id")
      )).build())
      )
      .selections(__selections).build())
}
