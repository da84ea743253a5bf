/*
 * Describes, as Apollo compiled selections, what the acceptMemberToGroup mutation reads back: a
 * non-null AcceptMemberToGroupConnection of which only the nullable string objectId is selected.
 * Object initializers run top to bottom, so objectIdSelections already exists when the init block
 * passes it in.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.AcceptMemberToGroupConnection
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import app.apollo.helpers.singletonArgumentList

@StabilityInferred(parameters = 0)
object AcceptMemberToGroupMutationSelections {
  
  val objectIdSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
        name = "objectId",
        type = GraphQLString.type  
    ).build()
  )
  
  val acceptMemberToGroupSelections: List<CompiledField>

  init {
    val builder = CompiledField.Builder(
        name = "acceptMemberToGroup",
        type = AcceptMemberToGroupConnection.type.notNull()
    )
    // The argument builder is created but not attached; the field's arguments come from singletonArgumentList().
    CompiledArgument.Builder(Mutation.acceptMemberToGroupArgument)
    // The root list holds one field whose arguments are set by singletonArgumentList() and whose
    // children are objectIdSelections.
    acceptMemberToGroupSelections = listOf(
      builder.arguments(singletonArgumentList()).selections(objectIdSelections).build()
    )
  }

}
