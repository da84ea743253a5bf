/*
 * Describes the Layer5 create mutation. The createMyTokens_Layer5 field with a fields argument
 * returns a payload whose required myTokens_Layer5 object is read through __typename and the
 * Layer5 layerSelections fragment. Variable references in the argument are filled from the
 * operation's variables when the request is built. The fixed entries always go out unchanged. As
 * in the sibling files, the lists must stay in this order because each property reads the one
 * declared before it.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.Layer5FragmentSelections
import com.fensalix.app.type.CreateMyTokens_Layer5Payload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.MyTokens_Layer5

@StabilityInferred(parameters = 0)
object CreateLayer5ItemMutationSelections {
  /**
   * Pulls in Layer5FragmentSelections.layerSelections for the item. The __typename field sits
   * beside the fragment so the returned type can be compared with MyTokens_Layer5.
   */
  val myTokensLayer5FragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer5",
      possibleTypes = listOf("MyTokens_Layer5")
    ).apply {
      selections(Layer5FragmentSelections.layerSelections)
    }.build()
  )

  val myTokensLayer5Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "myTokens_Layer5",
      type = MyTokens_Layer5.type.notNull()
    ).apply {
      selections(myTokensLayer5FragmentSelections)
    }.build()
  )

  /**
   * Entry point for this mutation's selection tree. It nests the field's argument and the
   * myTokens_Layer5 result, in that order, inside one compiled field.
   */
  val createMyTokensLayer5Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createMyTokens_Layer5",
      type = CreateMyTokens_Layer5Payload.type
    ).apply {
      // mapOf keeps insertion order, so the fields object lists its keys in the order written
      // here. It uses the same keys and variable names as the Layer2 and Layer4 versions,
      // including ACL in upper case. Among the literals, approved is true and displayName_subtype
      // is placed near the end rather than with the other displayName_ entries.
      arguments(listOf(
          CompiledArgument.Builder(Mutation.createMyTokensLayer5Argument).value(mapOf("fields" to mapOf(
          "ACL" to CompiledVariable("ACL"),
          "name" to "",
          "color" to CompiledVariable("color"),
          "type" to CompiledVariable("type"),
          "approved" to true,
          "image" to mapOf(
                  "file" to CompiledVariable("gqlImage"),
                  "upload" to CompiledVariable("gqlImageUpload")
          ),
          "image_noborder" to mapOf(
                  "file" to CompiledVariable("gqlImageNoBorder"),
                  "upload" to CompiledVariable("gqlImageNoBorderUpload")
          ),
          "available" to CompiledVariable("available"),
          "displayName_designer" to "",
          "displayName_type" to "",
          "displayName_color" to "",
          "displayName_shop" to "",
          "image_original" to mapOf(
              "file" to CompiledVariable("gqlImageOriginal"),
              "upload" to CompiledVariable("gqlImageUploadOriginal")
          ),
          "image_singleItemView" to mapOf(
              "file" to CompiledVariable("gqlImageSingleItemView"),
              "upload" to CompiledVariable("gqlImageSingleItemViewUpload")
          ),
          "imageWidth" to CompiledVariable("imageWidth"),
          "image_margin_x" to CompiledVariable("imageMarginX"),
          "imageHeight" to CompiledVariable("imageHeight"),
          "image_margin_y" to CompiledVariable("imageMarginY"),
          "displayName_subtype" to "",
          "owner" to CompiledVariable("owner")
          ))
        ).build()))
      selections(myTokensLayer5Selections)
    }.build()
  )
}
