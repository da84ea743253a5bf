/*
 * Describes the Layer3 create mutation in the same three-level shape as the other layer mutations.
 * It has a createMyTokens_Layer3 field with a single fields argument, a non-null myTokens_Layer3
 * result, and a __typename-guarded fragment drawn from the Layer3 field list. Declaration order is
 * load-bearing: createMyTokensLayer3Selections reads myTokensLayer3Selections, which reads
 * myTokensLayer3FragmentSelections, and all three are initialized top to bottom.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.Layer3FragmentSelections
import com.fensalix.app.type.CreateMyTokens_Layer3Payload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.MyTokens_Layer3

@StabilityInferred(parameters = 0)
object CreateLayer3ItemMutationSelections {
  /**
   * Selects the item's fields through Layer3FragmentSelections.layer3Fields. Changes to that
   * shared list therefore change what this mutation returns.
   */
  val myTokensLayer3FragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer3",
      possibleTypes = listOf("MyTokens_Layer3")
    ).apply {
      selections(Layer3FragmentSelections.layer3Fields)
    }.build()
  )

  val myTokensLayer3Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "myTokens_Layer3",
      type = MyTokens_Layer3.type.notNull()
    ).apply {
      selections(myTokensLayer3FragmentSelections)
    }.build()
  )

  /**
   * The payload field is nullable while the item inside it is not. A missing payload and a missing
   * item are therefore treated differently when the response is parsed.
   */
  val createMyTokensLayer3Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createMyTokens_Layer3",
      type = CreateMyTokens_Layer3Payload.type
    ).apply {
      // The ACL entry here binds a variable spelled acl in lower case, so the operation must
      // declare it under exactly that name. The five displayName_ keys and name are always sent as
      // literals. approved is always sent as true. Every image-like key (image, image_noborder,
      // image_original, image_singleItemView) expects two variables, one for file and one for
      // upload.
      arguments(listOf(
        CompiledArgument.Builder(Mutation.createMyTokensLayer3Argument).value(mapOf("fields" to mapOf(
          "ACL" to CompiledVariable("acl"),
          "name" to "",
          "type" to CompiledVariable("type"),
          "image" to mapOf(
            "file" to CompiledVariable("gqlImage"),
            "upload" to CompiledVariable("gqlImageUpload")
          ),
          "approved" to true,
          "imageWidth" to CompiledVariable("imageWidth"),
          "imageHeight" to CompiledVariable("imageHeight"),
          "image_margin_x" to CompiledVariable("imageMarginX"),
          "image_margin_y" to CompiledVariable("imageMarginY"),
          "color" to CompiledVariable("color"),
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
      selections(myTokensLayer3Selections)
    }.build()
  )
}
