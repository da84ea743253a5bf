/*
 * Describes the createOutfit mutation as compiled selections. It passes caption, position and
 * image arguments and reads back the new outfit's objectId and image. The image is read through a
 * __typename-guarded FileInfo fragment, and the lists are declared bottom-up because each property
 * reads the one before it.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.FileInfoFragmentSelections
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.Outfit

@StabilityInferred(parameters = 0)
object CreateOutfitMutationSelections {
  val fileInfoFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FileInfo",
      possibleTypes = listOf("FileInfo")
    ).apply {
      selections(FileInfoFragmentSelections.fileInfoFields)
    }.build()
  )

  /**
   * Both objectId and image are non-null. Each created outfit is therefore expected to return an
   * id and file information.
   */
  val imageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "objectId",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = FileInfo.type.notNull()
    ).apply {
      selections(fileInfoFragmentSelections)
    }.build(),
  )

  val createOutfitSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createOutfit",
      type = Outfit.type.notNull()
    ).apply {
      // Unlike the layer mutations, these three arguments are built from their definitions in
      // Mutation with no value attached here.
      arguments(listOf(
        CompiledArgument.Builder(Mutation.createOutfitCaptionArgument).build(),
        CompiledArgument.Builder(Mutation.createOutfitPositionArgument).build(),
        CompiledArgument.Builder(Mutation.createOutfitImageArgument).build()
      ))
      selections(imageSelections)
    }.build()
  )
}
