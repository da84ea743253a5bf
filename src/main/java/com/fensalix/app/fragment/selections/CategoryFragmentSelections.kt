/*
 * Lists the fields a category record selects: scalar name and ordering fields, two FileInfo icons
 * and a list of tag items. The nested lists are declared above fields so they are already
 * initialised when fields is built. Only objectId is required at the top level, while inside each
 * icon both name and url are required.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Any
import com.fensalix.app.type.ArrayResult
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString

object CategoryFragmentSelections {
  val iconSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "url", type = GraphQLString.type.notNull()).build()
  )

  /**
   * Same content as iconSelections, but kept as a separate list for the iconSelected field, so
   * either one can change without affecting the other.
   */
  val iconSelectedSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "url", type = GraphQLString.type.notNull()).build()
  )

  val elementValueSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "value", type = Any.type.notNull()).build()
  )

  /**
   * Applied to each tags item: __typename plus an Element fragment that reads the required value.
   * Items of any other type contribute only __typename.
   */
  val elementSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "Element",
          possibleTypes = listOf("Element")
      ).selections(
          selections = CategoryFragmentSelections.elementValueSelections
      ).build()
  )

  /**
   * tags uses ArrayResult.type.list() without notNull, so the list itself may be null, and each of
   * its items is selected with elementSelections.
   */
  val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "objectId", type = GraphQLID.type.notNull()).build(),
      CompiledField.Builder(name = "name",
          type = GraphQLString.type).build(),
      CompiledField.Builder(name = "nameDE",
          type = GraphQLString.type).build(),
      CompiledField.Builder(name = "nameES",
          type = GraphQLString.type).build(),
      CompiledField.Builder(name = "order",
          type = GraphQLFloat.type).build(),
      CompiledField.Builder(name = "bundle",
          type = GraphQLBoolean.type).build(),
      CompiledField.Builder(name = "icon",
          type = FileInfo.type).selections(
          selections = CategoryFragmentSelections.iconSelections
      ).build(),
      CompiledField.Builder(name = "iconSelected",
          type = FileInfo.type).selections(
          selections = CategoryFragmentSelections.iconSelectedSelections
      ).build(),
      CompiledField.Builder(name = "tags",
          type = ArrayResult.type.list()).selections(
          selections = CategoryFragmentSelections.elementSelections
      ).build()
  )
}
