/*
 * Wraps a GraphQL mutation that submits a list of contest winners for one challenge and reads back
 * the contest id. serializeVariables writes both required variables on every call, encoding each
 * list element through SelectContestWinnersInput_InputAdapter, and adapter() parses the reply into
 * Data. equals still comes from the data class over both fields, while hashCode and toString are
 * written out explicitly with challengeId first.
 */
package com.fensalix.app

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.SelectWinnersMutation_ResponseAdapter
import com.fensalix.app.type.SelectContestWinnersInput
import com.fensalix.app.type.adapter.SelectContestWinnersInput_InputAdapter

@StabilityInferred(parameters = 0)
data class SelectWinnersMutation(
  val winners: ArrayList<SelectContestWinnersInput>,
  val challengeId: String
) : Mutation<SelectWinnersMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.SelectWinnersMutationSelections.selectWinnersSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): ObjectAdapter<Data> = SelectWinnersMutation_ResponseAdapter.Data.obj(
      false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Neither variable is optional, so both are written regardless of withDefaultValues. This
    // matches the document's non-null ID! and [SelectContestWinnersInput!]! declarations.
    writer.name("challengeId")
    StringAdapter.toJson(writer, customScalarAdapters, challengeId)
    writer.name("winners")
    // list() wraps the element adapter, so winners is written as a JSON array with one object per
    // entry; an empty list is written as [].
    SelectContestWinnersInput_InputAdapter.obj(false).list()
        .toJson(writer, customScalarAdapters, winners)
  }

  // challengeId comes first here, unlike in the constructor
  override fun hashCode(): Int = challengeId.hashCode() * 31 + winners.hashCode()

  override fun toString(): String =
      "SelectWinnersMutation(challengeId=$challengeId, winners=$winners)"

  /**
   * selectContestWinners is nullable, so callers must check it before reading contestId.
   */
  data class Data(
    val selectContestWinners: SelectContestWinners?
  ) : Mutation.Data

  data class SelectContestWinners(
    val contestId: String
  )

  companion object {
    const val OPERATION_ID: String = "d8244c16b0ca288556a9f149ada480a9ac341d7d42e2f6bafc002f2ef4223450"

    const val OPERATION_NAME: String = "SelectWinners"

    /**
     * The challengeId variable is sent as the contestId argument of selectContestWinners.
     */
    val OPERATION_DOCUMENT: String =
        "mutation SelectWinners(${'$'}challengeId: ID!, ${'$'}winners: [SelectContestWinnersInput!]!) { selectContestWinners(contestId: ${'$'}challengeId, winners: ${'$'}winners) { contestId } }"
  }
}
