/*
 * Describes the mutation field getImageUploadUrl, which takes one argument and returns non-null
 * metadata from which only filename and url are read.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.ImageUploadMetadata
import com.fensalix.app.type.Mutation

object ImageUploadMutationSelections {
  /**
   * Both fields are non-null, so a response lacking either cannot be parsed into the metadata
   * object.
   */
  val imageUploadMetadataSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "filename",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      ).build()
  )

  // getImageUploadUrl
  val getImageUploadUrlSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "getImageUploadUrl",
          type = ImageUploadMetadata.type.notNull()
      ).apply {
        // The single argument is built from its definition alone, with no value attached here.
        arguments(arguments = listOf(
            CompiledArgument.Builder(Mutation.mutationArgument48).build()
        )
        )
        selections(selections = imageUploadMetadataSelections)
      }.build()
  )
}
