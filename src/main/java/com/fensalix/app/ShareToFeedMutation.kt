/*
 * Defines a GraphQL mutation that shares an outfit to the feed, with optional text and mentions,
 * and maps the server's reply into nested data classes. The client gets the operation text from
 * document() and writes variables through serializeVariables(). The reply is parsed by adapter()
 * into Data, then ShareOutfit, then Image and External. The destination is fixed as Feed inside
 * the operation text, so only the outfit, text and mentions vary per call.
 */
package com.fensalix.app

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
import com.fensalix.app.adapter.ShareToFeedMutation_ResponseAdapter
import com.fensalix.app.fragment.ImageFileInfoFragment
import com.fensalix.app.type.ShareOutfitMentionInput
import com.fensalix.app.type.adapter.ShareOutfitMentionInput_InputAdapter
import java.util.Date

/**
 * A data class, so two instances are equal when outfitId, content and mentions all match.
 */
data class ShareToFeedMutation(
  val outfitId: String,
  val content: Optional.Present<String?>,
  val mentions: Optional<List<ShareOutfitMentionInput>?>
) : Mutation<ShareToFeedMutation.Data> {
  override fun adapter(): ObjectAdapter<Data> = ShareToFeedMutation_ResponseAdapter.Data.obj(false)

  override fun id(): String =
      "8794b386dad0e2595f71cf595cc62fc3cd1fe48b1a999343efeac80a0954429b"

  /**
   * The image selection spreads ImageFileInfoFragment, so the fragment definition at the end of
   * this string must stay with it. The selected fields must also match the data classes below and
   * the selections in rootField().
   */
  override fun document(): String =
      "mutation ShareToFeed(${'$'}outfitId: ID!, ${'$'}content: String, ${'$'}mentions: [ShareOutfitMentionInput!]) { shareOutfit(outfitId: ${'$'}outfitId, destination: Feed, content: ${'$'}content, mentions: ${'$'}mentions) { objectId postedAt image { __typename ...ImageFileInfoFragment } external { activityCombination { objectId type } publicCombination { objectId } } } }  fragment ImageFileInfoFragment on ImageFileInfo { aspectRatio name url }"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("outfitId")
    StringAdapter.toJson(writer, customScalarAdapters, outfitId)
    writer.name("content")
    // content is typed Optional.Present, so the key is always written. A null inner value goes out
    // as JSON null rather than being left out.
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, content)
    // Mentions are only written when a value was supplied
    if (mentions is Optional.Present) {
      writer.name("mentions")
      // Read right to left: present() unwraps the Optional, nullable() lets the list itself be
      // null, list() writes each element, and obj(false) writes one ShareOutfitMentionInput. For
      // example, Optional.present(null) writes "mentions": null, while Optional.Absent writes no
      // key at all.
      ShareOutfitMentionInput_InputAdapter.obj(false).list().nullable().present()
          .toJson(writer, customScalarAdapters, mentions)
    }
  }

  /**
   * Builds the root "data" field typed as the schema Mutation type, with the shareOutfit
   * selections; it has to describe the same shape as document().
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.ShareToFeedMutationSelections.shareOutfitSelections)
    .build()



  override fun name(): String = "ShareToFeed"

  data class ActivityCombination(
    val objectId: String,
    val type: String
  )

  companion object {}

  data class Data(
    val shareOutfit: ShareOutfit
  ) : Mutation.Data

  /**
   * Both the External object and each of its members may be null, so callers check at two levels
   * before reading an objectId.
   */
  data class External(
    val activityCombination: ActivityCombination?,
    val publicCombination: PublicCombination?
  )

  /**
   * Keeps the concrete __typename next to the fragment's fields (aspectRatio, name, url).
   */
  data class Image(
    val __typename: String,
    val imageFileInfoFragment: ImageFileInfoFragment
  )

  data class PublicCombination(
    val objectId: String
  )

  /**
   * The reply has no nulls here except external.
   */
  data class ShareOutfit(
    val objectId: String,
    val postedAt: Date,
    val image: Image,
    val external: External?
  )
}
