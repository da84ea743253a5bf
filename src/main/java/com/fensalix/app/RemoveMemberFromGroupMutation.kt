/*
 * Describes a GraphQL mutation that removes one membership from a group, identified by the group
 * member's id. The runtime writes groupMemberId through serializeVariables, sends the document or
 * its id, and parses the reply with the adapter from adapter(). That parsing uses the selections
 * linked in rootField, and the result exposes only a nullable objectId.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.RemoveMemberFromGroupMutation_ResponseAdapter

data class RemoveMemberFromGroupMutation(
  val groupMemberId: String,
) : Mutation<RemoveMemberFromGroupMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.RemoveMemberFromGroupMutationSelections.__root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Here the variable and the server argument share the name groupMemberId, and both appear in
    // OPERATION_DOCUMENT.
    writer.name("groupMemberId")
    StringAdapter.toJson(writer, customScalarAdapters, groupMemberId)
  }

  override fun adapter(): ObjectAdapter<Data> =
      RemoveMemberFromGroupMutation_ResponseAdapter.Data.obj(false)

  data class Data(
    val removeMemberFromGroup: RemoveMemberFromGroup,
  ) : Mutation.Data

  /**
   * removeMemberFromGroup itself is non-nullable, while its objectId may be null.
   */
  data class RemoveMemberFromGroup(
    val objectId: String?,
  )

  companion object {
    val OPERATION_ID: String = "a1ac7c68ef5f45713be87d1499b98c459ab8a617aae9e716e69e5c716395bb7c"

    val OPERATION_DOCUMENT: String =
        "mutation removeMemberFromGroup(${'$'}groupMemberId: ID!) { removeMemberFromGroup(groupMemberId: ${'$'}groupMemberId) { objectId } }"

    val OPERATION_NAME: String = "removeMemberFromGroup"
  }
}
