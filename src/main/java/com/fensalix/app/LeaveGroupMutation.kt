/*
 * Describes the leaveGroup GraphQL mutation for the Apollo client, with one variable.
 * serializeVariables writes objectId, the document passes it as groupId, and adapter() reads the
 * reply into Data through LeaveGroupMutation_ResponseAdapter.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.LeaveGroupMutation_ResponseAdapter
import com.fensalix.app.selections.LeaveGroupMutationSelections

/**
 * Triggers the `leaveGroup` GraphQL server-side function.
 */
public data class LeaveGroupMutation(
  @JvmField public val objectId: String
) : Mutation<LeaveGroupMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
  ).selections(selections = LeaveGroupMutationSelections.__root)
  .build()

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // withDefaultValues has no effect here, because the only variable is required and is always
    // written.
    writer.name("objectId")
    StringAdapter.toJson(writer, customScalarAdapters, objectId)
  }

  public override fun adapter(): ObjectAdapter<Data> = LeaveGroupMutation_ResponseAdapter.Data.obj(false)

  public companion object {
    public val OPERATION_ID: String = "leaveGroup"

    public val OPERATION_NAME: String = "leaveGroup"

    // Each ${'$'} puts a literal dollar sign before a GraphQL variable name inside the Kotlin
    // string.
    public val OPERATION_DOCUMENT: String =
        "mutation leaveGroup(${'$'}objectId: ID!) { leaveGroup(groupId: ${'$'}objectId) { objectId } }"
  }

  /**
   * leaveGroup holds the left group's objectId, or null when the server returns null for the
   * field.
   */
  public data class Data(
    @JvmField public val leaveGroup: LeaveGroup?
  ) : Mutation.Data

  public data class LeaveGroup(
    @JvmField public val objectId: String?
  )
}
