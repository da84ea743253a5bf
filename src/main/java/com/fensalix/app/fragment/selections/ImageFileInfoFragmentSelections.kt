/*
 * Selects an image file's aspectRatio, as a non-null float, together with the same required name
 * and url that FileInfoFragmentSelections reads. It is a single flat list with no nested
 * selections.
 */
package com.fensalix.app.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLString

@StabilityInferred(parameters = 0)
public object ImageFileInfoFragmentSelections {
  public val imageFileInfoFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "aspectRatio",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
