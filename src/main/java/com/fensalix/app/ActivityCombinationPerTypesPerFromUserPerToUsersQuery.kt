/*
 * Fetches activity combinations of the given types that were sent by one user to any of a list of
 * recipients. Each recipient's full profile is returned through UserFragment. serializeVariables
 * writes the three constructor values. The reply is parsed into Data, then edges and nodes. On
 * each node, toUser holds the typename and the fragment data.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.ActivityCombinationPerTypesPerFromUserPerToUsersQuery_ResponseAdapter
import com.fensalix.app.fragment.UserFragment
import java.util.Date

public data class ActivityCombinationPerTypesPerFromUserPerToUsersQuery(
  @JvmField public val fromUser: String,
  @JvmField public val types: List<String>,
  @JvmField public val toUsers: List<String>
) : Query<ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
  ).selections(selections = com.fensalix.app.selections.ActivityCombinationPerTypesPerFromUserPerToUsersQuerySelections.activityCombinationsSelections)
  .build()

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Written in declaration order. types and toUsers become JSON string arrays, matching the
    // [String!]! and [ID!]! declarations.
    writer.name("fromUser")
    StringAdapter.toJson(writer, customScalarAdapters, fromUser)
    writer.name("types")
    StringAdapter.list().toJson(writer, customScalarAdapters, types)
    writer.name("toUsers")
    StringAdapter.list().toJson(writer, customScalarAdapters, toUsers)
  }

  public override fun adapter(): ObjectAdapter<Data> =
      ActivityCombinationPerTypesPerFromUserPerToUsersQuery_ResponseAdapter.Data.obj(false)

  public companion object {
    public val OPERATION_ID: String =
        "9e5962f284e0ae34ec76811e7b758d67e29bf6fbe13fdc10920aa8220cae1d67"

    public val OPERATION_NAME: String = "ActivityCombinationPerTypesPerFromUserPerToUsers"

    // The query requires all three conditions at once: type in types, sender equal to fromUser,
    // and recipient objectId in toUsers. The fragment definitions follow the query because the
    // sent text must define every fragment it spreads, and UserFragment itself spreads
    // SubscriberFragment.
    public val OPERATION_DOCUMENT: String =
        "query ActivityCombinationPerTypesPerFromUserPerToUsers(${'$'}fromUser: ID!, ${'$'}types: [String!]!, ${'$'}toUsers: [ID!]!) { activityCombinations(where: { type: { in: ${'$'}types }  fromUser: { have: { objectId: { equalTo: ${'$'}fromUser }  }  }  toUser: { have: { objectId: { in: ${'$'}toUsers }  }  }  } ) { edges { node { objectId type createdAt toUser { __typename ...UserFragment } } } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }"
  }

  public data class Data(
    @JvmField public val activityCombinations: ActivityCombinations
  ) : Query.Data

  /**
   * edges, each Edge and each node can be null, so each level needs a check before use.
   */
  public data class ActivityCombinations(
    @JvmField public val edges: List<Edge?>?
  )

  public data class Edge(
    @JvmField public val node: Node?
  )

  /**
   * Unlike the per-combination query, this selection omits content and the parent combination.
   * toUser is expanded to a full user instead of just an id.
   */
  public data class Node(
    @JvmField public val objectId: String,
    @JvmField public val type: String?,
    @JvmField public val createdAt: Date,
    @JvmField public val toUser: ToUser?
  )

  /**
   * The user's fields are read through userFragment instead of as direct properties. __typename is
   * kept because the fragment is spread with __typename selected.
   */
  public data class ToUser(
    @JvmField public val __typename: String,
    @JvmField public val userFragment: UserFragment
  )
}
