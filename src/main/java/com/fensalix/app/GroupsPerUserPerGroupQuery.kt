/*
 * Builds the GraphQL request that fetches membership records matching one user, one group and a
 * set of status values, and types the response. serializeVariables writes the three variables that
 * OPERATION_DOCUMENT declares. adapter() turns the reply into a Data → GroupMembers → Edge → Node
 * tree. In that tree, each membership's group and user arrive as a __typename plus a shared
 * fragment object.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.GroupsPerUserPerGroupQuery_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment
import com.fensalix.app.fragment.UserFragment

/**
 * All three variables are required and always sent. Entries of status may be null, which matches
 * the [String]! type in the document.
 */
data class GroupsPerUserPerGroupQuery(
  val userId: String,
  val groupId: String,
  val status: List<String?>
) : Query<GroupsPerUserPerGroupQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Describes the selection set under the root "data" field, taken from the companion selections
   * object for this query.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GroupsPerUserPerGroupQuerySelections.groupMembersSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * No variable is optional and the document declares no defaults, so every call writes the same
   * three names, in this order.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, userId)
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, groupId)
    writer.name("status")
    // The list is encoded entry by entry with the nullable adapter, so ["active", null] is written
    // as ["active", null] and a null entry is not dropped.
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, status)
  }

  /**
   * Parses the reply's data object with this query's response adapter into Data.
   */
  override fun adapter(): ObjectAdapter<Data> = GroupsPerUserPerGroupQuery_ResponseAdapter.Data.obj(false)

  data class Data(
    val groupMembers: GroupMembers
  ) : Query.Data

  /**
   * Both the list and its entries are nullable, so callers must check for null at both levels
   * before reading a Node.
   */
  data class GroupMembers(
    val edges: List<Edge?>?
  )

  data class Edge(
    val node: Node?
  )

  /**
   * objectId, group and user are non-null, while isOwner and status may come back null.
   */
  data class Node(
    val objectId: String,
    val group: Group,
    val user: User,
    val isOwner: Boolean?,
    val status: String?
  )

  /**
   * __typename is requested next to the ...GroupFragment spread, so both are parsed together. User
   * below follows the same pattern.
   */
  data class Group(
    val __typename: String,
    val groupFragment: GroupFragment
  )

  data class User(
    val __typename: String,
    val userFragment: UserFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "701cd185c84ee5e0a0073906c0c4743a4407eaacdbaf67d08703f29005168f16"

    /**
     * The where clause ANDs three filters: user objectId equals $userId, group objectId equals
     * $groupId, and status is in $status. The fragment definitions are appended so the document is
     * complete on its own. Variable names here must match the names written in serializeVariables.
     */
    const val OPERATION_DOCUMENT: String =
        "query GroupsPerUserPerGroup(\$userId: ID!, \$groupId: ID!, \$status: [String]!) { groupMembers(where: { user: { have: { objectId: { equalTo: \$userId }  }  }  group: { have: { objectId: { equalTo: \$groupId }  }  }  status: { in: \$status }  } ) { edges { node { objectId group { __typename ...GroupFragment } user { __typename ...UserFragment } isOwner status } } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"

    const val OPERATION_NAME: String = "GroupsPerUserPerGroup"
  }
}
