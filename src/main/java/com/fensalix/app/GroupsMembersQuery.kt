/*
 * Describes a GraphQL query that fetches one page of a group's members, filtered by membership
 * status and ordered by isOwner and then createdAt, both descending. The constructor stores the
 * variables. serializeVariables writes them as JSON for the request, and adapter() reads the
 * response into the nested Data, GroupMembers, Edge, Node and User classes. The variable names
 * written by serializeVariables must match those declared in OPERATION_DOCUMENT, because the
 * server binds them by name. Paging uses count and skip, because the caller cannot set the cursor
 * variables after and before.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.GroupsMembersQuery_ResponseAdapter
import com.fensalix.app.fragment.UserFragment

/**
 * Holds the variables of one GroupsMembers request. groupId and status are required. count and
 * skip are Optional: Optional.Absent leaves them out of the request, while Optional.Present(null)
 * sends an explicit null.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class GroupsMembersQuery(
  count: Optional<Int?>,
  skip: Optional<Int?>,
  groupId: String,
  status: List<String?>,
) : Query<GroupsMembersQuery.Data> {
  /**
   * Matched against the group's objectId in the where filter of the query.
   */
  val groupId: String

  /**
   * Sent as the list for the status in filter; null entries are allowed by the type and are
   * written as JSON nulls.
   */
  val status: List<String?>

  /**
   * Becomes first in the query, which is the page size; the document's default of 6 applies when
   * it is absent.
   */
  val count: Optional<Int?>

  val after: Optional<String?>

  val before: Optional<String?>

  /**
   * Passed as skip in the query; the document declares its default as null.
   */
  val skip: Optional<Int?>

  init {
    this.groupId = groupId
    this.status = status
    this.count = count
    // after and before are not passed in and always stay absent
    this.after = Optional.Absent
    this.before = Optional.Absent
    this.skip = skip
  }

  override fun id(): String = "a6cb371e523104dd45edcf3be894eaa60d4cdf08065d6c458268e8acf14f453c"

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GroupsMembersQuerySelections.groupMembersSelections)
    .build()



  override fun name(): String = "GroupsMembers"

  override fun document(): String =
      OPERATION_DOCUMENT

  /**
   * Writes the variables as name/value pairs into a JSON object the caller has already opened;
   * groupId and status are written every time. For example, with count absent, skip Present(12)
   * and withDefaultValues false, only groupId, status and skip appear. With withDefaultValues
   * true, the output also holds count 6, after null and before null.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, groupId)
    writer.name("status")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, status)
    // Absent values are written with the document's defaults only when asked for
    if(count is Optional.Present) {
      writer.name("count")
      // Present(null) also takes this branch, so an explicit null is sent instead of the default
      // 6.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      writer.name("count")
      // This 6 repeats the default declared for count in OPERATION_DOCUMENT and has to be changed
      // together with it.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 6)
    }
    if(after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, after)
    } else if (withDefaultValues) {
      writer.name("after")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
    }
    if(before is Optional.Present) {
      writer.name("before")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, before)
    } else if (withDefaultValues) {
      writer.name("before")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
    }
    if(skip is Optional.Present) {
      writer.name("skip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, skip)
    } else if (withDefaultValues) {
      writer.name("skip")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
    }
  }

  /**
   * Reads the response's data object into Data using GroupsMembersQuery_ResponseAdapter.
   */
  override fun adapter(): ObjectAdapter<Data> =
      GroupsMembersQuery_ResponseAdapter.Data.obj(false)

  /**
   * Since after and before are always Absent, this in practice compares groupId, status, count and
   * skip. Absent and Present(null) count as different values.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as GroupsMembersQuery

    if (groupId != other.groupId) return false
    if (status != other.status) return false
    if (count != other.count) return false
    if (after != other.after) return false
    if (before != other.before) return false
    if (skip != other.skip) return false

    return true
  }

  /**
   * Folds the six fields in the same order as equals, using the usual 31 multiplier, so equal
   * queries hash alike.
   */
  override fun hashCode(): Int {
    var result = groupId.hashCode()
    result = 31 * result + status.hashCode()
    result = 31 * result + count.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + before.hashCode()
    result = 31 * result + skip.hashCode()
    return result
  }

  override fun toString(): String {
    return "GroupsMembersQuery(groupId=$groupId, status=$status, count=$count, after=$after, before=$before, skip=$skip)"
  }

  class Data(
    val groupMembers: GroupMembers,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as Data

      if (groupMembers != other.groupMembers) return false

      return true
    }

    override fun hashCode(): Int {
      return groupMembers.hashCode()
    }

    override fun toString(): String {
      return "Data(groupMembers=$groupMembers)"
    }
  }

  /**
   * One page of the connection. edges may be null as a whole and may also hold null entries, so
   * callers must check both levels; pageInfo is declared non-null.
   */
  class GroupMembers(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as GroupMembers

      if (edges != other.edges) return false
      if (pageInfo != other.pageInfo) return false

      return true
    }

    override fun hashCode(): Int {
      // Kotlin's hashCode on a null receiver returns 0, so a page with null edges still hashes
      // without failing.
      var result = edges.hashCode()
      result = 31 * result + pageInfo.hashCode()
      return result
    }

    override fun toString(): String {
      return "GroupMembers(edges=$edges, pageInfo=$pageInfo)"
    }
  }

  /**
   * cursor marks this member's position in the connection; node may be null, leaving only the
   * cursor.
   */
  class Edge(
    val node: Node?,
    val cursor: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as Edge

      if (node != other.node) return false
      if (cursor != other.cursor) return false

      return true
    }

    override fun hashCode(): Int {
      var result = node.hashCode()
      result = 31 * result + cursor.hashCode()
      return result
    }

    override fun toString(): String {
      return "Edge(node=$node, cursor=$cursor)"
    }
  }

  /**
   * One membership entry: objectId identifies it and user holds the member's profile. isOwner and
   * status are nullable, so a null isOwner must not be read as false without checking.
   */
  class Node(
    val objectId: String,
    val user: User,
    val isOwner: Boolean?,
    val status: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as Node

      if (objectId != other.objectId) return false
      if (user != other.user) return false
      if (isOwner != other.isOwner) return false
      if (status != other.status) return false

      return true
    }

    override fun hashCode(): Int {
      var result = objectId.hashCode()
      result = 31 * result + user.hashCode()
      result = 31 * result + isOwner.hashCode()
      result = 31 * result + status.hashCode()
      return result
    }

    override fun toString(): String {
      return "Node(objectId=$objectId, user=$user, isOwner=$isOwner, status=$status)"
    }
  }

  class PageInfo(
    val startCursor: String?,
    val endCursor: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as PageInfo

      if (startCursor != other.startCursor) return false
      if (endCursor != other.endCursor) return false

      return true
    }

    override fun hashCode(): Int {
      var result = startCursor.hashCode()
      result = 31 * result + endCursor.hashCode()
      return result
    }

    override fun toString(): String {
      return "PageInfo(startCursor=$startCursor, endCursor=$endCursor)"
    }
  }

  /**
   * __typename comes with the fragment spread, and the fields selected by UserFragment are read
   * into userFragment.
   */
  class User(
    val __typename: String,
    val userFragment: UserFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as User

      if (__typename != other.__typename) return false
      if (userFragment != other.userFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + userFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "User(__typename=$__typename, userFragment=$userFragment)"
    }
  }

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the string. The member selection spreads
     * UserFragment, which in turn spreads SubscriberFragment, so both fragment definitions are
     * appended after the query.
     */
    const val OPERATION_DOCUMENT: String =
        "query GroupsMembers(${'$'}groupId: ID!, ${'$'}status: [String]!, ${'$'}count: Int = 6 , ${'$'}after: String = null , ${'$'}before: String = null , ${'$'}skip: Int = null ) { groupMembers(where: { group: { have: { objectId: { equalTo: ${'$'}groupId }  }  }  status: { in: ${'$'}status }  } , after: ${'$'}after, before: ${'$'}before, skip: ${'$'}skip, first: ${'$'}count, order: [isOwner_DESC,createdAt_DESC]) { edges { node { objectId user { __typename ...UserFragment } isOwner status } cursor } pageInfo { startCursor endCursor } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }"
  }
}
