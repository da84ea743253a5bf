/*
 * Wraps a GraphQL mutation that shares an outfit to a contest, with optional text and mentions,
 * and reads back the returned PostOutfit's objectId through SharePostFragment. serializeVariables
 * always writes the two ids and content, and writes mentions only when present. adapter() parses
 * the reply into Data with a non-null shareOutfit. The destination is fixed to Contest inside the
 * document rather than passed as a variable.
 */
package com.fensalix.app

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.ShareToContestMutation_ResponseAdapter
import com.fensalix.app.fragment.SharePostFragment
import com.fensalix.app.type.ShareOutfitMentionInput
import com.fensalix.app.type.adapter.ShareOutfitMentionInput_InputAdapter

@StabilityInferred(parameters = 0)
data class ShareToContestMutation(
  val outfitId: String,
  val contestId: String,
  val content: Optional.Present<String?>,
  val mentions: Optional<List<ShareOutfitMentionInput>?>
) : Mutation<ShareToContestMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.ShareToContestMutationSelections.shareOutfitSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): ObjectAdapter<Data> = ShareToContestMutation_ResponseAdapter.Data.obj(
      false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    writer.name("outfitId")
    StringAdapter.toJson(writer, customScalarAdapters, outfitId)
    writer.name("contestId")
    StringAdapter.toJson(writer, customScalarAdapters, contestId)
    // Because content is typed as Optional.Present, callers cannot pass Absent and this key is
    // written on every call. A Present(null) value sends an explicit null.
    writer.name("content")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, content)
    // Example: if mentions is Absent, no mentions key is written; Present(null) writes null;
    // Present(emptyList()) writes []. Otherwise, each ShareOutfitMentionInput becomes one object
    // in the array.
    if (mentions is Optional.Present) {
      writer.name("mentions")
      ShareOutfitMentionInput_InputAdapter.obj(false).list().nullable().present()
          .toJson(writer, customScalarAdapters, mentions)
    }
  }

  data class Data(
    val shareOutfit: ShareOutfit
  ) : Mutation.Data

  /**
   * sharePostFragment holds the fields of SharePostFragment, which selects only objectId on
   * PostOutfit.
   */
  data class ShareOutfit(
    val __typename: String,
    val sharePostFragment: SharePostFragment
  )

  companion object {
    const val OPERATION_ID: String = "fe1631f2354fc63d277ff8e5da57c78136b574665e98f99b5df24b6b1168910a"

    const val OPERATION_NAME: String = "ShareToContest"

    /**
     * outfitId and contestId are both declared ID!, which is why serializeVariables writes them
     * without any presence check.
     */
    val OPERATION_DOCUMENT: String =
        "mutation ShareToContest(${'$'}outfitId: ID!, ${'$'}contestId: ID!, ${'$'}content: String, ${'$'}mentions: [ShareOutfitMentionInput!]) { shareOutfit(outfitId: ${'$'}outfitId, destination: Contest, contestId: ${'$'}contestId, content: ${'$'}content, mentions: ${'$'}mentions) { __typename ...SharePostFragment } }  fragment SharePostFragment on PostOutfit { objectId }"
  }
}
