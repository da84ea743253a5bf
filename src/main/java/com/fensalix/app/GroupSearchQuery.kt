/*
 * Builds a GraphQL query that searches groups, ordered by member count from most to fewest, with
 * every variable optional. Each Optional property decides in serializeVariables whether its
 * variable is sent at all, and filters is the only variable with a default value. The response is
 * parsed through the response adapter into Data, then SearchGroups, its nullable Edge list, and
 * each Node carrying a GroupFragment.
 */
package com.fensalix.app

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.GroupSearchQuery_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment
import com.fensalix.app.type.SearchGroupsFiltersInput
import com.fensalix.app.type.adapter.SearchGroupsFiltersInput_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "FunctionName", "MemberVisibilityCanBePrivate",
    "UnnecessaryVariable", "SpellCheckingInspection", "FunctionParameterNaming",
    "PrivatePropertyName"
)
/**
 * Each variable defaults to Optional.Absent, which leaves it out of the request, while
 * Optional.Present(null) sends an explicit null. equals and hashCode come from the data class and
 * compare the Optional wrappers.
 */
data class GroupSearchQuery(
  val searchTerm: Optional<String?> = Optional.Absent,
  val count: Optional<Int?> = Optional.Absent,
  val skip: Optional<Int?> = Optional.Absent,
  val filters: Optional<SearchGroupsFiltersInput?> = Optional.Absent
) : Query<GroupSearchQuery.Data> {
  
  override fun adapter(): ObjectAdapter<Data> {
    return GroupSearchQuery_ResponseAdapter.Data.obj(false)
  }
  
  override fun id(): String = "9bfb69c28fe2ed7312033d86e0cbb75e34f483f2a8a36a4f5712d4bdb7454760"
  
  override fun document(): String = OPERATION_DOCUMENT
  
  /**
   * Writes only the Present variables, in the order searchTerm, count, skip, filters. For example,
   * GroupSearchQuery(count = Optional.Present(20)) writes just count: 20, plus filters: null when
   * withDefaultValues is true.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    if (searchTerm is Optional.Present) {
      writer.name("searchTerm")
      // present() unwraps the Optional.Present, and the nullable adapter then writes the inner
      // value or null.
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
    if (filters is Optional.Present) {
      writer.name("filters")
      // The filter object goes through its input adapter, made nullable so that Present(null)
      // writes a JSON null.
      SearchGroupsFiltersInput_InputAdapter.obj(false).nullable().present()
        .toJson(writer, customScalarAdapters, filters)
      // Returning here keeps the default-value branch below from writing filters a second time.
      return
    }
    // filters has a default value of null in the document
    if (withDefaultValues) {
      writer.name("filters")
      // A null value is written as a JSON null whatever the declared type, so the string adapter
      // serves for this object-typed variable.
      NullableStringAdapter.toJson(writer, customScalarAdapters, null)
    }
  }
  
  /**
   * Describes the expected response shape as a field tree: a root field named data on the schema's
   * Query type, with the searchGroups selections attached.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
  
    name = "data",
  
    type = com.fensalix.app.type.Query.type
  
  ).selections(selections = com.fensalix.app.selections.GroupSearchQuerySelections.searchGroupsSelections)
  
  .build()

  
  override fun name(): String = OPERATION_NAME
  
  @Suppress("UNUSED_VARIABLE")
  data class Data(
    val searchGroups: SearchGroups
  ) : Query.Data
  
  data class SearchGroups(
    val edges: List<Edge?>?
  )
  
  data class Edge(
    val node: Node?
  )
  
  /**
   * Each group's fields arrive through GroupFragment, with __typename read beside it.
   */
  data class Node(
    val __typename: String,
    val groupFragment: GroupFragment
  )
  
  companion object {
    /**
     * Results are sorted by memberCount_DESC. GroupFragment spreads DescriptionMentionsFragment
     * and UserFragment, and UserFragment spreads SubscriberFragment, so all four definitions ship
     * with the query.
     */
    val OPERATION_DOCUMENT: String = "query GroupSearch(\$searchTerm: String, \$count: Int, \$skip: Int, \$filters: SearchGroupsFiltersInput = null ) { searchGroups(searchTerm: \$searchTerm, order: [memberCount_DESC], first: \$count, skip: \$skip, filters: \$filters) { edges { node { __typename ...GroupFragment } } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"
    
    val OPERATION_NAME: String = "GroupSearch"
  }
}
