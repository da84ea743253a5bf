/*
 * Fetches activity combinations that belong to a set of parent combination ids and match one of
 * two type rules. Each rule depends on who the sender is. The four constructor values are written
 * as variables in serializeVariables. The response is parsed into Data, then ActivityCombinations,
 * then edges, each with an optional Node. Each Node carries its id, type, timestamp, content,
 * parent combination id and recipient id.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery_ResponseAdapter
import java.util.Date

public data class ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery(
  @JvmField public val acIds: List<String>,
  @JvmField public val fromUser: String,
  @JvmField public val fromUserLinkedTypes: List<String>,
  @JvmField public val fromUserUnlinkedTypes: List<String>
) : Query<ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
  ).selections(selections = com.fensalix.app.selections.ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuerySelections.activityCombinationsSelections)
  .build()

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Variables are written in declaration order, with each list written as a JSON array of
    // strings.
    writer.name("acIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, acIds)
    writer.name("fromUser")
    StringAdapter.toJson(writer, customScalarAdapters, fromUser)
    writer.name("fromUserLinkedTypes")
    StringAdapter.list().toJson(writer, customScalarAdapters, fromUserLinkedTypes)
    writer.name("fromUserUnlinkedTypes")
    StringAdapter.list().toJson(writer, customScalarAdapters, fromUserUnlinkedTypes)
  }

  public override fun adapter(): ObjectAdapter<Data> =
      ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery_ResponseAdapter.Data.obj(false)

  public companion object {
    public val OPERATION_ID: String =
        "deca7cc01affb4246ba4aba0fb845199e33367869651adefca5f8da1b581b658"

    public val OPERATION_NAME: String = "ActivityCombinationPerTypesPerActivityCombinationIdPerFromUser"

    // The where clause requires the parent combination's objectId to be in acIds. It also requires
    // at least one OR branch to hold. The first branch needs the type in fromUserLinkedTypes and
    // the sender equal to fromUser. The second needs only the type in fromUserUnlinkedTypes. For
    // example, a node whose type appears only in fromUserLinkedTypes but was sent by another user
    // is excluded.
    public val OPERATION_DOCUMENT: String =
        "query ActivityCombinationPerTypesPerActivityCombinationIdPerFromUser(${'$'}acIds: [ID!]!, ${'$'}fromUser: ID!, ${'$'}fromUserLinkedTypes: [String!]!, ${'$'}fromUserUnlinkedTypes: [String!]!) { activityCombinations(where: { activityCombination: { have: { objectId: { in: ${'$'}acIds }  }  }  OR: [{ type: { in: ${'$'}fromUserLinkedTypes }  fromUser: { have: { objectId: { equalTo: ${'$'}fromUser }  }  }  } ,{ type: { in: ${'$'}fromUserUnlinkedTypes }  } ] } ) { edges { node { objectId type createdAt content activityCombination { objectId } toUser { objectId } } } } }"
  }

  public data class Data(
    @JvmField public val activityCombinations: ActivityCombinations
  ) : Query.Data

  /**
   * edges, each Edge and each node may all be null, so callers must check every level before
   * reading a Node.
   */
  public data class ActivityCombinations(
    @JvmField public val edges: List<Edge?>?
  )

  public data class Edge(
    @JvmField public val node: Node?
  )

  /**
   * objectId and createdAt are non-null. type, content, activityCombination and toUser may be
   * absent.
   */
  public data class Node(
    @JvmField public val objectId: String,
    @JvmField public val type: String?,
    @JvmField public val createdAt: Date,
    @JvmField public val content: String?,
    @JvmField public val activityCombination: ActivityCombination?,
    @JvmField public val toUser: ToUser?
  )

  public data class ActivityCombination(
    @JvmField public val objectId: String
  )

  public data class ToUser(
    @JvmField public val objectId: String
  )
}
