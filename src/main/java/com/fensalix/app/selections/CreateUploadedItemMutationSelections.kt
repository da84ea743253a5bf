/*
 * Describes the createMyTokens_Layer5 mutation as compiled selections: one input object built from
 * operation variables and fixed values, and a result read back through the shared Layer5 fragment.
 * The chain runs from __selections into __myTokens_Layer5 into _root, so each list is declared
 * before the one that nests it, because object properties initialize in order.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.CreateMyTokens_Layer5Payload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.MyTokens_Layer5

@StabilityInferred(parameters = 0)
public object CreateUploadedItemMutationSelections {
  /**
   * __typename is requested alongside the fragment so the runtime can test it against the
   * typeCondition. Here the condition and the only possible type are both MyTokens_Layer5, so the
   * fragment's fields apply to the non-null myTokens_Layer5 object.
   */
  private val __selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer5",
      possibleTypes = listOf("MyTokens_Layer5")
    ).selections(com.fensalix.app.fragment.selections.Layer5FragmentSelections.layerSelections).build()
  )

  private val __myTokens_Layer5: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "myTokens_Layer5", 
      type = MyTokens_Layer5.type.notNull()
    ).selections(__selections).build()
  )

  /**
   * approved and available are fixed to true in the argument itself, so no caller variable can
   * change them. The four image fields wrap their variable in an upload object; for example, image
   * becomes {upload: $image}. Every other field maps to a variable of the same name.
   */
  public val _root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createMyTokens_Layer5", 
      type = CreateMyTokens_Layer5Payload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__createMyTokens_Layer5_input).value(mapOf(
        "fields" to mapOf(
          "ACL" to CompiledVariable("ACL"),
          "likes" to CompiledVariable("likes"),
          "name" to CompiledVariable("name"),
          "currency" to CompiledVariable("currency"),
          "color" to CompiledVariable("color"),
          "type" to CompiledVariable("type"),
          "approved" to true,
          "image" to mapOf(
            "upload" to CompiledVariable("image")
          ),
          "price" to CompiledVariable("price"),
          "priceOld" to CompiledVariable("priceOld"),
          "image_noborder" to mapOf(
            "upload" to CompiledVariable("image_noborder")
          ),
          "available" to true,
          "displayName_designer" to CompiledVariable("displayName_designer"),
          "displayName_type" to CompiledVariable("displayName_type"),
          "displayName_color" to CompiledVariable("displayName_color"),
          "displayName_shop" to CompiledVariable("displayName_shop"),
          "image_original" to mapOf(
            "upload" to CompiledVariable("image_original")
          ),
          "image_singleItemView" to mapOf(
            "upload" to CompiledVariable("image_singleItemView")
          ),
          "imageWidth" to CompiledVariable("imageWidth"),
          "image_margin_x" to CompiledVariable("image_margin_x"),
          "imageHeight" to CompiledVariable("imageHeight"),
          "image_margin_y" to CompiledVariable("image_margin_y"),
          "displayName_subtype" to CompiledVariable("displayName_subtype"),
          "owner" to CompiledVariable("owner")
        )
      )).build()
    ))
    .selections(__myTokens_Layer5).build()
  )
}
