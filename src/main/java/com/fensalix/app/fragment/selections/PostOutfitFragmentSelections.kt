/*
 * Describes the fields fetched for an outfit post: its id, author, image, interaction counters, an
 * optional description, an optional flavor and optional external combinations. Most object fields
 * pair a __typename field with a single fragment that reuses another object's selections. The
 * flavor field is a union, so its selection carries one fragment per member type, and the
 * response's __typename decides which of them applies. The lists are chained upward, for example
 * challengeSelections into challengeFields into flavorSelections into postOutfitFields, so each
 * list has to be declared after the lists it uses.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Contest
import com.fensalix.app.type.Date
import com.fensalix.app.type.DiscoveredPost
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.ImageFileInfo
import com.fensalix.app.type.PostDescription
import com.fensalix.app.type.PostExternalActivityCombination
import com.fensalix.app.type.PostExternalPublicCombination
import com.fensalix.app.type.PostOutfitExternal
import com.fensalix.app.type.PostOutfitFlavorUnion
import com.fensalix.app.type.PostOutfitInteractions
import com.fensalix.app.type.User

object PostOutfitFragmentSelections {
  val userSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = PostUserFragmentSelections.postUserSelections
    ).build()
  )

  /**
   * The image fields come from ImageFileInfoFragmentSelections.imageFileInfoFields and apply when
   * __typename is "ImageFileInfo".
   */
  val imageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ImageFileInfo",
      possibleTypes = listOf("ImageFileInfo")
    ).selections(
      selections = ImageFileInfoFragmentSelections.imageFileInfoFields
    ).build()
  )

  /**
   * These are seven non-null scalars selected inline: four Int counts (likeCount, commentCount,
   * discoveryCount, superlikeCount) and three Boolean flags (isLiked, isDiscovered, isSuperliked).
   */
  val outfitInteractionsFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "likeCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "commentCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "discoveryCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isLiked",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isDiscovered",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSuperliked",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "superlikeCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * This wraps the shared content and mentions selection so that it applies when __typename is
   * "PostDescription".
   */
  val descriptionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PostDescription",
      possibleTypes = listOf("PostDescription")
    ).selections(
      selections = PostDescriptionFragmentSelections.descriptionFields
    ).build()
  )

  /**
   * This holds only __typename, so a flavor of type PostOutfitFlavorFensalixSuggestion yields just
   * its type name and no other data.
   */
  val fensalixSuggestionFlavorFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The challenge's fields are taken from ChallengeFragmentSelections.fields when its __typename
   * is "Contest".
   */
  val challengeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Contest",
      possibleTypes = listOf("Contest")
    ).selections(
      selections = ChallengeFragmentSelections.fields
    ).build()
  )

  /**
   * This places challengeSelections under the required challenge field. That field is the only
   * data of the PostOutfitFlavorChallenge branch.
   */
  val challengeFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "challenge",
      type = Contest.type.notNull()
    ).selections(
      selections = challengeSelections
    ).build()
  )

  /**
   * The discovered post's fields are taken from
   * DiscoveredPostFragmentSelections.discoveredPostFields when its __typename is "DiscoveredPost".
   */
  val discoveredPostSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DiscoveredPost",
      possibleTypes = listOf("DiscoveredPost")
    ).selections(
      selections = DiscoveredPostFragmentSelections.discoveredPostFields
    ).build()
  )

  /**
   * This places discoveredPostSelections under the required discoveredPost field. That field is
   * the only data of the PostOutfitFlavorDiscovered branch.
   */
  val discoveredPostFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "discoveredPost",
      type = DiscoveredPost.type.notNull()
    ).selections(
      selections = discoveredPostSelections
    ).build()
  )

  /**
   * Only the fragment whose type condition equals the flavor's __typename applies. With
   * "PostOutfitFlavorChallenge" the result holds __typename and challenge. With
   * "PostOutfitFlavorDiscovered" it holds discoveredPost instead. A type name matching none of the
   * three yields only __typename.
   */
  val flavorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PostOutfitFlavorFensalixSuggestion",
      possibleTypes = listOf("PostOutfitFlavorFensalixSuggestion")
    ).selections(
      selections = fensalixSuggestionFlavorFields
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PostOutfitFlavorChallenge",
      possibleTypes = listOf("PostOutfitFlavorChallenge")
    ).selections(
      selections = challengeFields
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PostOutfitFlavorDiscovered",
      possibleTypes = listOf("PostOutfitFlavorDiscovered")
    ).selections(
      selections = discoveredPostFields
    ).build()
  )

  /**
   * This selects the same two required subfields, objectId and type, as the group post's activity
   * combination.
   */
  val activityCombinationFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only the required objectId is selected for the public combination.
   */
  val publicCombinationFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Both combinations are nullable, so an external value may carry either one, both or neither.
   */
  val externalFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "activityCombination",
      type = PostExternalActivityCombination.type
    ).selections(
      selections = activityCombinationFields
    ).build(),
    CompiledField.Builder(
      name = "publicCombination",
      type = PostExternalPublicCombination.type
    ).selections(
      selections = publicCombinationFields
    ).build()
  )

  /**
   * description, flavor and external are nullable, and the other five fields are non-null. This
   * list is built last because it embeds five of the lists above it.
   */
  val postOutfitFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "postedBy",
      type = User.type.notNull()
    ).selections(
      selections = userSelections
    ).build(),
    CompiledField.Builder(
      name = "postedAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = ImageFileInfo.type.notNull()
    ).selections(
      selections = imageSelections
    ).build(),
    CompiledField.Builder(
      name = "interactions",
      type = PostOutfitInteractions.type.notNull()
    ).selections(
      selections = outfitInteractionsFields
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = PostDescription.type
    ).selections(
      selections = descriptionSelections
    ).build(),
    CompiledField.Builder(
      name = "flavor",
      type = PostOutfitFlavorUnion.type
    ).selections(
      selections = flavorSelections
    ).build(),
    CompiledField.Builder(
      name = "external",
      type = PostOutfitExternal.type
    ).selections(
      selections = externalFields
    ).build()
  )
}
