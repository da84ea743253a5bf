/*
 * Describes the Layer4 create mutation. The createMyTokens_Layer4 field receives a fields object,
 * and its nullable payload yields a non-null myTokens_Layer4 item. The item's fields come from
 * Layer4FragmentSelections.productSelections, guarded by __typename so they apply only to
 * MyTokens_Layer4. Each list refers to the one above it, so reordering the properties would leave
 * a later one holding null at initialization.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.Layer4FragmentSelections
import com.fensalix.app.type.CreateMyTokens_Layer4Payload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.MyTokens_Layer4

@StabilityInferred(parameters = 0)
object CreateLayer4ItemMutationSelections {
  /**
   * The fragment's typeCondition and possibleTypes both name MyTokens_Layer4 only. Product fields
   * are read only when the returned __typename equals that name.
   */
  val myTokensLayer4FragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer4",
      possibleTypes = listOf("MyTokens_Layer4")
    ).apply {
      selections(Layer4FragmentSelections.productSelections)
    }.build()
  )

  /**
   * Wraps the fragment in the myTokens_Layer4 field of the payload. It is marked notNull, so a
   * payload without it does not match this shape.
   */
  val myTokensLayer4Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "myTokens_Layer4",
      type = MyTokens_Layer4.type.notNull()
    ).apply {
      selections(myTokensLayer4FragmentSelections)
    }.build()
  )

  val createMyTokensLayer4Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createMyTokens_Layer4",
      type = CreateMyTokens_Layer4Payload.type
    ).apply {
      // The keys appear in a different order than in the other layer mutations but form the same
      // set. The ACL, dimension, margin, color, type, available and owner values come from
      // variables of the same names as in Layer2. Image sizes are split into imageWidth and
      // imageHeight and margins into image_margin_x and image_margin_y, each bound to its own
      // camel-case variable.
      arguments(listOf(
        CompiledArgument.Builder(Mutation.createMyTokensLayer4Argument).value(mapOf("fields" to mapOf(
          "ACL" to CompiledVariable("ACL"),
          "imageWidth" to CompiledVariable("imageWidth"),
          "approved" to true,
          "image_margin_x" to CompiledVariable("imageMarginX"),
          "image" to mapOf(
                  "file" to CompiledVariable("gqlImage"),
                  "upload" to CompiledVariable("gqlImageUpload")
          ),
          "name" to "",
          "imageHeight" to CompiledVariable("imageHeight"),
          "image_margin_y" to CompiledVariable("imageMarginY"),
          "color" to CompiledVariable("color"),
          "type" to CompiledVariable("type"),
          "available" to CompiledVariable("available"),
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
        ))).build()))
      selections(myTokensLayer4Selections)
    }.build()
  )
}
