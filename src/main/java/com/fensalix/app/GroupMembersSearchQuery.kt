/*
 * Builds a GraphQL query that searches one group's members by a term and a membership status, one
 * page at a time. The four constructor values and a fixed page size become the variables written
 * by serializeVariables, and their names must match those declared in OPERATION_DOCUMENT. The
 * response is parsed through the response adapter into Data, then SearchGroupMembers, its nullable
 * Edge list, each Node and that node's User with UserFragment. Paging moves by skip, and results
 * are ordered by creation time, oldest first.
 */
package com.fensalix.app

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.GroupMembersSearchQuery_ResponseAdapter
import com.fensalix.app.fragment.UserFragment
import com.fensalix.app.type.GroupMemberStatusType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "FunctionName", "MemberVisibilityCanBePrivate",
    "UnnecessaryVariable", "SpellCheckingInspection", "FunctionParameterNaming",
    "PrivatePropertyName"
)
/**
 * The data-class equals compares the four properties, and hashCode is overridden below so that it
 * also mixes in the fixed count.
 */
data class GroupMembersSearchQuery(
  val searchTerm: String,
  val groupId: String,
  val skip: Int,
  val status: GroupMemberStatusType
) : Query<GroupMembersSearchQuery.Data> {
  
  override fun adapter(): ObjectAdapter<Data> {
    // Returns the adapter that parses the response's data object into Data.
    return GroupMembersSearchQuery_ResponseAdapter.Data.obj(false)
  }
  
  override fun id(): String = "df04b27913448dce2a090c1640b980b2fb28fff96cf5bfee031d21c2dc8b2a0c"
  
  override fun document(): String = OPERATION_DOCUMENT
  
  /**
   * Writes each variable as a JSON name and value in the order searchTerm, groupId, count, skip,
   * status. withDefaultValues is not read, since no variable here has a default in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("searchTerm")
    val stringAdapter = StringAdapter
    stringAdapter.toJson(writer, customScalarAdapters, searchTerm)
    writer.name("groupId")
    stringAdapter.toJson(writer, customScalarAdapters, groupId)
    // The page size is always sent as 15
    writer.name("count")
    val intAdapter = IntAdapter
    intAdapter.toJson(writer, customScalarAdapters, 15)
    writer.name("skip")
    intAdapter.toJson(writer, customScalarAdapters, skip)
    writer.name("status")
    // The enum is written as its rawValue string, so the server receives the GraphQL enum value
    // rather than the Kotlin constant.
    writer.value(status.rawValue)
  }
  
  /**
   * Each step multiplies by 31, and Int overflow wraps silently. For example, if searchTerm,
   * groupId and status all hashed to 0 and skip were 2, result is 0, (0*31+15)*31 gives 465,
   * adding 2 gives 467, and times 31 gives 14477. Equal queries get equal hashes, since count
   * never varies.
   */
  override fun hashCode(): Int {
    val result = searchTerm.hashCode() * 31
    // 15 stands for the fixed count
    val combined = (((groupId.hashCode() + result) * 31 + 15) * 31 + skip) * 31
    return status.hashCode() + combined
  }
  
  /**
   * Describes the expected response shape as a field tree: a root field named data on the schema's
   * Query type, with this search's selections attached.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
  
    name = "data",
  
    type = com.fensalix.app.type.Query.type
  
  ).selections(selections = com.fensalix.app.selections.GroupMembersSearchQuerySelections.searchRootFields)
  
  .build()

  
  override fun name(): String = OPERATION_NAME
  
  /**
   * Shows count=15 even though count is not a property, so the text matches the variables actually
   * sent.
   */
  override fun toString(): String =
    "GroupMembersSearchQuery(searchTerm=" + searchTerm + ", groupId=" + groupId + ", count=15, skip=" + skip +
      ", status=" + status + ")"
  
  @Suppress("UNUSED_VARIABLE")
  data class Data(
    val searchGroupMembers: SearchGroupMembers
  ) : Query.Data
  
  /**
   * Both the edges list and each entry in it may be null, so callers must handle a missing list
   * and null items separately.
   */
  data class SearchGroupMembers(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo
  )
  
  data class Edge(
    val node: Node?,
    val cursor: String
  )
  
  /**
   * isOwner and status are nullable, and status is read back as a plain String, not as
   * GroupMemberStatusType.
   */
  data class Node(
    val objectId: String,
    val user: User,
    val isOwner: Boolean?,
    val status: String?
  )
  
  /**
   * __typename is read alongside the fragment so that the fragment's fields attach to this user.
   */
  data class User(
    val __typename: String,
    val userFragment: UserFragment
  )
  
  /**
   * Only endCursor is read. This query pages by skip, so the cursor comes back but feeds no
   * variable here.
   */
  data class PageInfo(
    val endCursor: String?
  )
  
  companion object {
    /**
     * Orders by createdAt_ASC and filters on group objectId equal to $groupId and status equal to
     * $status. UserFragment and SubscriberFragment ship with the query because the selection
     * spreads UserFragment, which in turn spreads SubscriberFragment.
     */
    val OPERATION_DOCUMENT: String = "query GroupMembersSearch(\$searchTerm: String!, \$groupId: ID!, \$count: Int!, \$skip: Int!, \$status: GroupMemberStatusType!) { searchGroupMembers(searchTerm: \$searchTerm, first: \$count, skip: \$skip, order: [createdAt_ASC], filters: { group: { have: { objectId: { equalTo: \$groupId }  }  }  status: { equalTo: \$status }  } ) { edges { node { objectId user { __typename ...UserFragment } isOwner status } cursor } pageInfo { endCursor } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }"
    
    val OPERATION_NAME: String = "GroupMembersSearch"
  }
}
