/*
 * Describes a GraphQL query that fetches one page of public and private groups filtered by the
 * given tags. The groups are ordered by order and then memberCount, both descending. The
 * constructor stores the variables, serializeVariables writes them as JSON, and adapter() reads
 * the response into Data, Groups, Edge, Node and PageInfo. Paging is by cursor: the document feeds
 * the cursor variable to after, so passing back a page's endCursor as cursor asks for the groups
 * that follow it.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.GroupsPerTagQuery_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment

/**
 * tags is required and typed List<Any?> because the document declares it as [Any]!. count and
 * cursor are Optional, and Absent leaves them out of the request.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class GroupsPerTagQuery(
  tags: List<Any?>,
  count: Optional<Int?>,
  cursor: Optional<String?>,
) : Query<GroupsPerTagQuery.Data> {
  /**
   * Sent as the in list of the tags filter, each element written through NullableAnyAdapter.
   */
  val tags: List<Any?>

  val count: Optional<Int?>

  /**
   * Passed as after in the query; when Absent, no after value is sent at all.
   */
  val cursor: Optional<String?>

  init {
    this.tags = tags
    this.count = count
    this.cursor = cursor
  }

  override fun id(): String = "9f63ef204fa0c3064d037025bb9c8d3484180f9a454812dce0b3021187acfbb8"

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GroupsPerTagQuerySelections.groupsSelections)
    .build()



  override fun name(): String = "GroupsPerTag"

  override fun document(): String =
      OPERATION_DOCUMENT

  /**
   * Writes into a JSON object the caller has already opened. Unlike count, cursor has no default
   * in OPERATION_DOCUMENT, so an absent cursor is left out even when withDefaultValues is true.
   * For example, with tags ["a"], count and cursor absent and defaults on, the output holds only
   * tags and count 6.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("tags")
    NullableAnyAdapter.list().toJson(writer, customScalarAdapters, tags)
    // Absent count is written with the document's default only when asked for
    if(count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      writer.name("count")
      // Must match the default count of 6 declared in OPERATION_DOCUMENT.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 6)
    }
    if(cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
  }

  /**
   * Reads the response's data object into Data using GroupsPerTagQuery_ResponseAdapter.
   */
  override fun adapter(): ObjectAdapter<Data> =
      GroupsPerTagQuery_ResponseAdapter.Data.obj(false)

  /**
   * tags are compared with list equality, so the same tags in another order make a different
   * query. An Absent count also differs from Present(null).
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as GroupsPerTagQuery

    if (tags != other.tags) return false
    if (count != other.count) return false
    if (cursor != other.cursor) return false

    return true
  }

  override fun hashCode(): Int {
    var result = tags.hashCode()
    result = 31 * result + count.hashCode()
    result = 31 * result + cursor.hashCode()
    return result
  }

  override fun toString(): String {
    return "GroupsPerTagQuery(tags=$tags, count=$count, cursor=$cursor)"
  }

  class Data(
    val groups: Groups,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as Data

      if (groups != other.groups) return false

      return true
    }

    override fun hashCode(): Int {
      return groups.hashCode()
    }

    override fun toString(): String {
      return "Data(groups=$groups)"
    }
  }

  /**
   * edges may be null and may contain null entries; pageInfo is declared non-null.
   */
  class Groups(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as Groups

      if (edges != other.edges) return false
      if (pageInfo != other.pageInfo) return false

      return true
    }

    override fun hashCode(): Int {
      var result = edges.hashCode()
      result = 31 * result + pageInfo.hashCode()
      return result
    }

    override fun toString(): String {
      return "Groups(edges=$edges, pageInfo=$pageInfo)"
    }
  }

  /**
   * cursor is this group's position in the connection; node may be null.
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
   * The group's fields arrive in groupFragment, read together with __typename from the fragment
   * spread.
   */
  class Node(
    val __typename: String,
    val groupFragment: GroupFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as Node

      if (__typename != other.__typename) return false
      if (groupFragment != other.groupFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + groupFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "Node(__typename=$__typename, groupFragment=$groupFragment)"
    }
  }

  /**
   * Only endCursor is selected, and it is nullable, so callers must handle a page that returns no
   * cursor to pass on.
   */
  class PageInfo(
    val endCursor: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as PageInfo

      if (endCursor != other.endCursor) return false

      return true
    }

    /**
     * A null endCursor hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
      return endCursor.hashCode()
    }

    override fun toString(): String {
      return "PageInfo(endCursor=$endCursor)"
    }
  }

  companion object {
    /**
     * The type filter is fixed to public and private in the text itself, so no variable can widen
     * it. GroupFragment spreads DescriptionMentionsFragment and UserFragment, and UserFragment
     * spreads SubscriberFragment, which is why all four fragment definitions follow the query.
     */
    const val OPERATION_DOCUMENT: String =
        "query GroupsPerTag(${'$'}tags: [Any]!, ${'$'}count: Int = 6 , ${'$'}cursor: String) { groups(where: { tags: { in: ${'$'}tags }  type: { in: [\"public\",\"private\"] }  } , order: [order_DESC,memberCount_DESC], first: ${'$'}count, after: ${'$'}cursor) { edges { node { __typename ...GroupFragment } cursor } pageInfo { endCursor } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"
  }
}
