/*
 * Builds a paginated GraphQL query for one user's memberships, filtered by status and sorted with
 * owned groups first, then newest first. The optional variables userId, count and cursor are
 * written only when present, except that count can fall back to the document's default. Each page
 * returns edges with their own cursors plus pageInfo.endCursor. That end cursor is passed back as
 * cursor to request the next page, repeating the same query with a new cursor value.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.GroupsPerUserQuery_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment
import com.fensalix.app.fragment.UserFragment

/**
 * Optional separates leaving a variable out (Absent) from sending an explicit null
 * (Present(null)). status is a plain list because the document marks it non-null.
 */
data class GroupsPerUserQuery(
  val userId: Optional<String?>,
  val status: List<String?>,
  val count: Optional<Int?>,
  val cursor: Optional<String?>
) : Query<GroupsPerUserQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GroupsPerUserQuerySelections.groupMembersSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Absent leaves the userId key out of the JSON entirely. Present(null) writes "userId": null.
    if (userId is Optional.Present) {
      writer.name("userId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, userId)
    }
    // Always written, since $status is declared [String]! and cannot be omitted.
    writer.name("status")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, status)
    // There are three cases. Present writes its value, even null. Absent with withDefaultValues
    // writes 20. Absent without it omits the key, so under GraphQL rules the server applies the
    // declared default of 20.
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      // Writes the document's default for $count
      writer.name("count")
      // This literal must stay equal to the "= 20" default on $count in OPERATION_DOCUMENT, or the
      // two paths would return different page sizes.
      NullableIntAdapter.toJson(writer, customScalarAdapters, 20)
    }
    // Leaving cursor Absent requests the first page. For later pages, pass the endCursor or an
    // edge cursor from the previous reply.
    if (cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
  }

  override fun adapter(): ObjectAdapter<Data> = GroupsPerUserQuery_ResponseAdapter.Data.obj(false)

  data class Data(
    val groupMembers: GroupMembers
  ) : Query.Data

  /**
   * pageInfo is always present, while edges and its entries may be null.
   */
  data class GroupMembers(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo
  )

  /**
   * endCursor is nullable, so check it before reusing it as the next cursor.
   */
  data class PageInfo(
    val endCursor: String?
  )

  /**
   * Unlike node, cursor is non-null and marks this edge's position for an after-based request.
   */
  data class Edge(
    val node: Node?,
    val cursor: String
  )

  data class Node(
    val objectId: String,
    val group: Group,
    val user: User,
    val isOwner: Boolean?,
    val status: String?
  )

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
        "6fa67695512cfac91af75b68cbc6782398d2e360f889c7cd7bd9c4d45272e0d9"

    /**
     * order sorts by isOwner descending, then createdAt descending. first: $count limits the page
     * size, and after: $cursor sets where the page starts.
     */
    const val OPERATION_DOCUMENT: String =
        "query GroupsPerUser(\$userId: ID, \$status: [String]!, \$count: Int = 20 , \$cursor: String) { groupMembers(where: { user: { have: { objectId: { equalTo: \$userId }  }  }  status: { in: \$status }  } , order: [isOwner_DESC,createdAt_DESC], first: \$count, after: \$cursor) { edges { node { objectId group { __typename ...GroupFragment } user { __typename ...UserFragment } isOwner status } cursor } pageInfo { endCursor } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"

    const val OPERATION_NAME: String = "GroupsPerUser"
  }
}
