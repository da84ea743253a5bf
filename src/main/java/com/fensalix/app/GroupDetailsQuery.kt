/*
 * Describes a GraphQL query that fetches one group by groupId and reads all of its fields through
 * GroupFragment. Its methods only expose the companion constants or objects built from them.
 * adapter() parses the response into Data and Group, and serializeVariables writes groupId as the
 * only variable.
 */
package com.fensalix.app

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.GroupDetailsQuery_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment

@StabilityInferred(parameters = 0)
data class GroupDetailsQuery(
  val groupId: String
) : Query<GroupDetailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  /**
   * Names the root field data, typed as the schema Query type, and attaches this operation's
   * selections, so the response shape is described field by field.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GroupDetailsQuerySelections.groupRootFields)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun adapter(): ObjectAdapter<Data> = GroupDetailsQuery_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // Writes the single "groupId" variable as a string
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, groupId)
  }

  companion object {
    val OPERATION_ID: String =
        "f5ef7e3c05df96aebc76751d1465bee15ce46e282ed37aba656c3e8ead45af4c"

    /**
     * Carries every fragment the operation reaches. GroupFragment spreads
     * DescriptionMentionsFragment and UserFragment, the mention fragment spreads UserFragment
     * again, and UserFragment spreads SubscriberFragment. A spread whose fragment is left out of
     * the document is invalid GraphQL.
     */
    val QUERY_DOCUMENT: String = "query GroupDetails(\$groupId: ID!) { group(id: \$groupId) { __typename ...GroupFragment } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"

    val OPERATION_NAME: String = "GroupDetails"
  }

  data class Data(
    val group: Group
  ) : Query.Data

  /**
   * The group's fields are not copied onto this class; callers reach them through groupFragment,
   * while __typename holds the concrete type the server reported.
   */
  @StabilityInferred(parameters = 0)
  data class Group(
    val __typename: String,
    val groupFragment: GroupFragment
  )
}
