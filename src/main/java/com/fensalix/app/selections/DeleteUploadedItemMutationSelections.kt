/*
 * Describes the deleteUserItem mutation, which takes an item id and a tokenLayer as two separate
 * arguments and returns a DeleteUserItemResponse read through type-conditioned fragments. The five
 * one-field lists each hold only objectId. In order, they feed the fragments for MyTokens_Layer1
 * through MyTokens_Layer5 in __selections5, which _root attaches to the mutation field. They sit
 * above it because object properties initialize in declaration order.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.DeleteUserItemResponse
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation

@StabilityInferred(parameters = 0)
public object DeleteUploadedItemMutationSelections {
  /**
   * Each layer's fragment reads only the non-null objectId.
   */
  private val __selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __selections1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __selections2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __selections3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __selections4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The runtime compares __typename with each typeCondition and applies only the matching
   * fragment, so whichever of the five layer types comes back, its objectId is read. A typename
   * outside these five yields just __typename.
   */
  private val __selections5: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer1",
      possibleTypes = listOf("MyTokens_Layer1")
    ).selections(__selections).build(), 
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer2",
      possibleTypes = listOf("MyTokens_Layer2")
    ).selections(__selections1).build(), 
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer3",
      possibleTypes = listOf("MyTokens_Layer3")
    ).selections(__selections2).build(), 
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer4",
      possibleTypes = listOf("MyTokens_Layer4")
    ).selections(__selections3).build(), 
    CompiledFragment.Builder(
      typeCondition = "MyTokens_Layer5",
      possibleTypes = listOf("MyTokens_Layer5")
    ).selections(__selections4).build()
  )

  /**
   * Both arguments are bound directly to variables of the same name, id and tokenLayer, with no
   * wrapping input object.
   */
  public val _root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteUserItem", 
      type = DeleteUserItemResponse.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__deleteUserItem_id).value(CompiledVariable("id")).build(),
      CompiledArgument.Builder(Mutation.__deleteUserItem_tokenLayer).value(CompiledVariable("tokenLayer")).build()
    ))
    .selections(__selections5).build()
  )
}
