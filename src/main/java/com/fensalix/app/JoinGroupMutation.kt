/*
 * Describes the joinGroup GraphQL mutation for the Apollo client: the query text, the two
 * variables and the response shape with its adapter. The client writes the variables through
 * serializeVariables, sends the document, and reads the reply through adapter() into Data. In
 * Data, joinGroup holds the joined object's id, or null.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.JoinGroupMutation_ResponseAdapter
import com.fensalix.app.selections.JoinGroupMutationSelections

/**
 * Triggers the `joinGroup` GraphQL server-side function.
 */
public data class JoinGroupMutation(
  @JvmField public val objectId: String,
  @JvmField public val note: String
) : Mutation<JoinGroupMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
  ).selections(selections = JoinGroupMutationSelections.__root)
  .build()

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Both variables are written whatever withDefaultValues says, and objectId fills the
    // document's groupId argument.
    writer.name("objectId")
    StringAdapter.toJson(writer, customScalarAdapters, objectId)
    writer.name("note")
    StringAdapter.toJson(writer, customScalarAdapters, note)
  }

  public override fun adapter(): ObjectAdapter<Data> = JoinGroupMutation_ResponseAdapter.Data.obj(false)

  public companion object {
    // The operation id is the operation name itself, not a hash of the document.
    public val OPERATION_ID: String = "joinGroup"

    public val OPERATION_NAME: String = "joinGroup"

    public val OPERATION_DOCUMENT: String =
        "mutation joinGroup(${'$'}objectId: ID!, ${'$'}note: String) { joinGroup(groupId: ${'$'}objectId, note: ${'$'}note) { objectId } }"
  }

  /**
   * joinGroup is null when the server returns null for the field.
   */
  public data class Data(
    @JvmField public val joinGroup: JoinGroup?
  ) : Mutation.Data

  public data class JoinGroup(
    @JvmField public val objectId: String?
  )
}
