/*
 * Selects a file's name and url as one flat list, with no nested selections.
 */
package com.fensalix.app.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLString

@StabilityInferred(parameters = 0)
public object FileInfoFragmentSelections {
  /**
   * Both fields are non-null strings, so a file entry that lacks either one does not fit these
   * declared types.
   */
  public val fileInfoFields: List<CompiledField> = listOf(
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
