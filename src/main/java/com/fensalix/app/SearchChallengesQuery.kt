/*
 * Describes the SearchChallenges GraphQL operation for the Apollo Kotlin runtime. It holds the
 * three variables and writes them as JSON in serializeVariables, and it supplies the operation
 * text, id and name from the companion object. SearchChallengesQuery_ResponseAdapter parses the
 * reply into the nested Data, SearchChallenges, Edge and Node classes, and each node's fields are
 * held in a ChallengeFragment. Two queries with equal variables compare and hash as equal.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.SearchChallengesQuery_ResponseAdapter
import com.fensalix.app.fragment.ChallengeFragment

/**
 * searchTerm and first are typed Optional.Present, so a caller must always supply them, possibly
 * as a null inside Present, and both are always written. Only skip may be Optional.Absent.
 */
class SearchChallengesQuery(
  val searchTerm: Optional.Present<String?>,
  val first: Optional.Present<Int?>,
  val skip: Optional<Int?>,
) : Query<SearchChallengesQuery.Data> {
  /**
   * obj(false) wraps the generated response adapter as an object adapter that reads the JSON
   * stream without buffering it first, and the reply's data object is parsed into Data.
   */
  override fun adapter(): ObjectAdapter<Data> = SearchChallengesQuery_ResponseAdapter.Data.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("searchTerm")
    // The present() adapter unwraps the Optional.Present. For example, Present(null) is written as
    // a JSON null, while Present("run") is written as "run".
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, searchTerm)
    writer.name("first")
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, first)
    // skip is only sent when a value was given
    if (skip is Optional.Present) {
      writer.name("skip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, skip)
    }
  }

  /**
   * Every variable is compared, including whether skip is Absent or Present, so a query with skip
   * Present(null) is not equal to one with skip Absent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchChallengesQuery) return false

    if (searchTerm != other.searchTerm) return false
    if (first != other.first) return false
    if (skip != other.skip) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash folds the variables in declaration order with the multiplier 31, so it agrees with
    // equals.
    var result = searchTerm.hashCode()
    result = 31 * result + first.hashCode()
    result = 31 * result + skip.hashCode()
    return result
  }

  /**
   * The root field has type Query, and its selection set comes from
   * SearchChallengesQuerySelections, which lets the reply be read against compiled field
   * selections.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.SearchChallengesQuerySelections.searchChallengesSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun toString(): String = "SearchChallengesQuery(searchTerm=$searchTerm, first=$first, skip=$skip)"

  data class Data(
    val searchChallenges: SearchChallenges,
  ) : Query.Data

  data class SearchChallenges(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val challengeFragment: ChallengeFragment,
  )

  // Compared, hashed and printed in query field order, which differs from the constructor order.
  class PageInfo(
    val startCursor: String?,
    val endCursor: String?,
    val hasPreviousPage: Boolean,
    val hasNextPage: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      if (hasPreviousPage != other.hasPreviousPage) return false
      if (hasNextPage != other.hasNextPage) return false
      if (startCursor != other.startCursor) return false
      if (endCursor != other.endCursor) return false

      return true
    }

    override fun hashCode(): Int {
      var result = hasPreviousPage.hashCode()
      result = 31 * result + hasNextPage.hashCode()
      result = 31 * result + (startCursor?.hashCode() ?: 0)
      result = 31 * result + (endCursor?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "PageInfo(hasPreviousPage=$hasPreviousPage, hasNextPage=$hasNextPage, startCursor=$startCursor, endCursor=$endCursor)"
  }

  companion object {
    /**
     * id() returns this as the operation's fixed identifier.
     */
    const val OPERATION_ID: String =
        "2d7fb6bf45d94dbf0c14489f26e8b97645fa971abbce0e4c6e00610ff3dcf5e4"

    /**
     * This is the full operation text returned by document(), made of the query plus every
     * fragment it uses. ChallengeFragment spreads UserFragment, which in turn spreads
     * SubscriberFragment, and dropping any of them would leave a spread with no definition.
     */
    val OPERATION_DOCUMENT: String =
        "query SearchChallenges(\$searchTerm: String, \$first: Int, \$skip: Int) { searchChallenges(searchTerm: \$searchTerm, first: \$first, skip: \$skip) { edges { node { __typename ...ChallengeFragment } } pageInfo { hasPreviousPage hasNextPage startCursor endCursor } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment ChallengeFragment on Contest { objectId name status type userCount content image { url } owner { __typename ...UserFragment } }"

    val OPERATION_NAME: String = "SearchChallenges"
  }
}
