/*
 * Describes the SearchGroupsPerUser GraphQL operation for the Apollo Kotlin runtime. It searches
 * groups sorted by member count and filters them by a user's objectId. Every variable is optional,
 * and serializeVariables writes only the ones that are present, while the companion object
 * supplies the operation text, id and name. SearchGroupsPerUserQuery_ResponseAdapter parses the
 * reply into Data, SearchGroups, Edge and Node, with each node's fields held in a GroupFragment.
 * The selection asks for no page info, so the reply carries only edges.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.SearchGroupsPerUserQuery_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment
import com.fensalix.app.type.GroupOnlyFilterInput
import com.fensalix.app.type.adapter.GroupOnlyFilterInput_InputAdapter

/**
 * All five variables are plain Optional, so any of them can be Optional.Absent. count feeds the
 * searchGroups first argument, and userId feeds the objectId equalTo filter inside
 * filters.user.have.
 */
class SearchGroupsPerUserQuery(
  val searchTerm: Optional<String?>,
  val count: Optional<Int?>,
  val skip: Optional<Int?>,
  val only: Optional<GroupOnlyFilterInput?>,
  val userId: Optional<String?>,
) : Query<SearchGroupsPerUserQuery.Data> {
  override fun adapter(): ObjectAdapter<Data> = SearchGroupsPerUserQuery_ResponseAdapter.Data.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only variables that were given are sent
    if (searchTerm is Optional.Present) {
      writer.name("searchTerm")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, searchTerm)
    }
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    }
    if (skip is Optional.Present) {
      writer.name("skip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, skip)
    }
    if (only is Optional.Present) {
      writer.name("only")
      // The filter object goes through its generated input adapter. nullable() lets Present(null)
      // be written as a JSON null, and present() unwraps the Optional.
      GroupOnlyFilterInput_InputAdapter.obj(false).nullable().present()
          .toJson(writer, customScalarAdapters, only)
    }
    if (userId is Optional.Present) {
      writer.name("userId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, userId)
    }
  }

  /**
   * Every variable is compared, so two queries that differ only in whether a variable is Absent or
   * Present(null) are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchGroupsPerUserQuery) return false

    if (searchTerm != other.searchTerm) return false
    if (count != other.count) return false
    if (skip != other.skip) return false
    if (only != other.only) return false
    if (userId != other.userId) return false

    return true
  }

  /**
   * The hash folds all five variables in declaration order with the multiplier 31, so it agrees
   * with equals.
   */
  override fun hashCode(): Int {
    var result = searchTerm.hashCode()
    result = 31 * result + count.hashCode()
    result = 31 * result + skip.hashCode()
    result = 31 * result + only.hashCode()
    result = 31 * result + userId.hashCode()
    return result
  }

  /**
   * The root field has type Query, and its selection set comes from
   * SearchGroupsPerUserQuerySelections, which the reply is read against.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.SearchGroupsPerUserQuerySelections.searchGroupsSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun toString(): String =
      "SearchGroupsPerUserQuery(searchTerm=$searchTerm, count=$count, skip=$skip, only=$only, userId=$userId)"

  data class Data(
    val searchGroups: SearchGroups,
  ) : Query.Data

  data class SearchGroups(
    val edges: List<Edge?>?,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val groupFragment: GroupFragment,
  )

  companion object {
    /**
     * id() returns this as the operation's fixed identifier.
     */
    const val OPERATION_ID: String =
        "0196a09ae894baa9988d11872554033373620d9677bbbc8995cba6f48e214bda"

    /**
     * Ordering by memberCount_DESC and the public/private type filter are fixed in this text
     * rather than passed as variables, so changing them means editing the document. userId is
     * declared as ID here, although the Kotlin property is a String. GroupFragment,
     * DescriptionMentionsFragment, UserFragment and SubscriberFragment are all included because
     * they spread one another, with GroupFragment pulling in the rest.
     */
    val OPERATION_DOCUMENT: String =
        "query SearchGroupsPerUser(\$searchTerm: String, \$count: Int, \$skip: Int, \$only: GroupOnlyFilterInput, \$userId: ID) { searchGroups(searchTerm: \$searchTerm, order: [memberCount_DESC], first: \$count, skip: \$skip, filters: { only: \$only user: { have: { objectId: { equalTo: \$userId }  }  }  type: { in: [public,private] }  } ) { edges { node { __typename ...GroupFragment } } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"

    /**
     * name() returns this, and it must match the operation name inside OPERATION_DOCUMENT.
     */
    val OPERATION_NAME: String = "SearchGroupsPerUser"
  }
}
