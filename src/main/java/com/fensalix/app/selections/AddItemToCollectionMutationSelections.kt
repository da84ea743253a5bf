/*
 * Describes, as Apollo compiled selections, what the createCollectionItem mutation reads back:
 * only the nullable clientMutationId string from a CreateCollectionItemPayload. The payload type
 * has no notNull(), so the whole result may be null.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.fensalix.app.type.CreateCollectionItemPayload
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import app.apollo.helpers.singletonArgumentList

@StabilityInferred(parameters = 0)
object AddItemToCollectionMutationSelections {
  
  val clientMutationIdSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "clientMutationId",
        type = GraphQLString.type  
    ).build()
  )
  
  val createCollectionItemSelections: List<CompiledField>

  init {
    val builder = CompiledField.Builder(
        name = "createCollectionItem",
        type = CreateCollectionItemPayload.type
    )
    // The argument builder is created but not attached; the field's arguments come from singletonArgumentList().
    CompiledArgument.Builder(Mutation.createCollectionItemArgument)
    // The single root field takes its arguments from singletonArgumentList() and its child list
    // from clientMutationIdSelections, which must already be initialized above.
    createCollectionItemSelections = listOf(
      builder.arguments(singletonArgumentList()).selections(clientMutationIdSelections).build()
    )
  }

}
