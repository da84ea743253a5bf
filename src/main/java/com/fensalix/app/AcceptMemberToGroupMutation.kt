/*
 * Describes the acceptMemberToGroup GraphQL mutation for the Apollo client. serializeVariables
 * writes the single groupMemberId variable, and the operation text and its hash id come from the
 * companion constants. The server's reply is parsed by the response adapter into Data, which wraps
 * the accepted member's objectId.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.AcceptMemberToGroupMutation_ResponseAdapter

/**
 * Triggers `acceptMemberToGroup` GraphQL server-side function.
 */
public data class AcceptMemberToGroupMutation(
  @JvmField public val groupMemberId: String
) : Mutation<AcceptMemberToGroupMutation.Data> {
  /**
   * With persisted queries, this fixed hash lets the client send the id in place of the full
   * document text.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Builds the compiled field tree from the generated selections so the response can be matched
   * against the Mutation root type.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
  ).selections(selections = com.fensalix.app.selections.AcceptMemberToGroupMutationSelections.acceptMemberToGroupSelections)
  .build()

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("groupMemberId")
    // The variable is declared ID! in the document but held as a non-null String, so StringAdapter
    // writes it as a plain JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, groupMemberId)
  }

  public override fun adapter(): ObjectAdapter<Data> = AcceptMemberToGroupMutation_ResponseAdapter.Data.obj(false)

  public companion object {
    public val OPERATION_ID: String =
        "6cd0acbf4f56e3bd28836fd4887f0896751670fd1f97289dd6dcc84532bf5a5d"

    public val OPERATION_NAME: String = "acceptMemberToGroup"

    public val OPERATION_DOCUMENT: String =
        "mutation acceptMemberToGroup(${'$'}groupMemberId: ID!) { acceptMemberToGroup(groupMemberId: ${'$'}groupMemberId) { objectId } }"
  }

  public data class Data(
    @JvmField public val acceptMemberToGroup: AcceptMemberToGroup
  ) : Mutation.Data

  /**
   * objectId is the only field selected on the result, and it may be null.
   */
  public data class AcceptMemberToGroup(
    @JvmField public val objectId: String?
  )
}
