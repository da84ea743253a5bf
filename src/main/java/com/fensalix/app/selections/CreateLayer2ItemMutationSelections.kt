/*
 * Describes the Layer2 create mutation as Apollo compiled selections. The createMyTokens_Layer2
 * field takes one argument built from operation variables and fixed literals, and the response is
 * read back as the payload's myTokens_Layer2 object. The three lists nest from the bottom up. Each
 * must be declared after the list it embeds, because object properties are initialized in source
 * order and an earlier one would capture null.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.Layer2FragmentSelections
import com.fensalix.app.type.CreateMyTokens_Layer2Payload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.MyTokens_Layer2

@StabilityInferred(parameters = 0)
object CreateLayer2ItemMutationSelections {
  /**
   * Holds __typename plus a fragment that applies only to MyTokens_Layer2. The typename in the
   * response is what gets checked against that type condition before the shared Layer2 fields are
   * read.
   */
  val myTokensLayer2FragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer2",
      possibleTypes = listOf("MyTokens_Layer2")
    ).apply {
      selections(Layer2FragmentSelections.fragmentSelections)
    }.build()
  )

  val myTokensLayer2Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "myTokens_Layer2",
      type = MyTokens_Layer2.type.notNull()
    ).apply {
      selections(myTokensLayer2FragmentSelections)
    }.build()
  )

  /**
   * This field's type has no notNull, so the whole payload may come back null. When it is present,
   * its myTokens_Layer2 is declared non-null.
   */
  val createMyTokensLayer2Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createMyTokens_Layer2",
      type = CreateMyTokens_Layer2Payload.type
    ).apply {
      // Each CompiledVariable name must match a variable the operation declares. approved, name
      // and the displayName_ entries are literals, so callers cannot set them. Each image entry is
      // an object that pairs a file variable with a separate upload variable.
      arguments(listOf(
          CompiledArgument.Builder(Mutation.createMyTokensLayer2Argument).value(mapOf("fields" to mapOf(
          "ACL" to CompiledVariable("ACL"),
            "approved" to true,
          "available" to CompiledVariable("available"),
          "color" to CompiledVariable("color"),
          "image" to mapOf(
              "file" to CompiledVariable("gqlImage"),
              "upload" to CompiledVariable("gqlImageUpload")
          ),
          "imageHeight" to CompiledVariable("imageHeight"),
          "imageWidth" to CompiledVariable("imageWidth"),
          "image_margin_x" to CompiledVariable("imageMarginX"),
          "image_margin_y" to CompiledVariable("imageMarginY"),
          "name" to "",
          "type" to CompiledVariable("type"),
          "image_noborder" to mapOf(
              "file" to CompiledVariable("gqlImageNoBorder"),
              "upload" to CompiledVariable("gqlImageNoBorderUpload")
          ),
          "displayName_designer" to "",
            "displayName_shop" to "",
            "displayName_type" to "",
            "displayName_subtype" to "",
            "displayName_color" to "",
            "image_original" to mapOf(
                "file" to CompiledVariable("gqlImageOriginal"),
                "upload" to CompiledVariable("gqlImageUploadOriginal")
            ),
            "image_singleItemView" to mapOf(
                "file" to CompiledVariable("gqlImageSingleItemView"),
                "upload" to CompiledVariable("gqlImageSingleItemViewUpload")
            ),
            "owner" to CompiledVariable("owner")
          ))
        ).build()))
      selections(myTokensLayer2Selections)
    }.build()
  )
}
