package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.CreateGroupMemberMutation_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment
import com.fensalix.app.fragment.UserFragment

/**
 * Adds a user to a group by linking both ids in one membership object. The response returns the
 * new membership with the full user and group fragments.
 */
data class CreateGroupMemberMutation(
  val userId: String,
  val groupId: String
) : Mutation<CreateGroupMemberMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateGroupMemberMutationSelections.createGroupMemberSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // These keys must match $userId and $groupId in OPERATION_DOCUMENT. Both are ID! there, so
    // neither may be left out.
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, userId)
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, groupId)
  }

  override fun adapter(): ObjectAdapter<Data> = CreateGroupMemberMutation_ResponseAdapter.Data.obj(
      false)

  /**
   * The actual GraphQL response data after it has been parsed.
   */
  data class Data(
    val createGroupMember: CreateGroupMember?
  ) : Mutation.Data

  /**
   * createGroupMember in Data is nullable, so callers check it before reading groupMember. Once it
   * is present, groupMember is never null.
   */
  data class CreateGroupMember(
    val groupMember: GroupMember
  )

  /**
   * isOwner and status may be null, while objectId, user and group are always set.
   */
  data class GroupMember(
    val objectId: String,
    val user: User,
    val group: Group,
    val isOwner: Boolean?,
    val status: String?
  )

  /**
   * The document selects __typename next to ...UserFragment, so the fragment data is read from
   * this same object.
   */
  data class User(
    val __typename: String,
    val userFragment: UserFragment
  )

  /**
   * The document selects __typename next to ...GroupFragment, so the fragment data is read from
   * this same object.
   */
  data class Group(
    val __typename: String,
    val groupFragment: GroupFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "dfabc50ee3433708ad332889459f9827e75b722132b0e2a6dbc0efbd2651bcb3"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * mutation CreateGroupMemberMutation($userId: ID!, $groupId: ID!) {
     *   createGroupMember(input: {fields:{user:{link:$userId},group:{link:$groupId}}}) {
     *     groupMember {
     *       objectId
     *       user {
     *         __typename
     *         ...UserFragment
     *       }
     *       group {
     *         __typename
     *         ...GroupFragment
     *       }
     *       isOwner
     *       status
     *     }
     *   }
     * }
     * fragment SubscriberFragment on Subscriber {
     *   type
     * }
     * fragment UserFragment on User {
     *   id
     *   objectId
     *   createdAt
     *   hasUsername
     *   username
     *   shareToFeedCount
     *   totalLikeCount
     *   about
     *   followerCount
     *   followingCount
     *   isBrand
     *   shop {
     *     objectId
     *   }
     *   coverImage {
     *     url
     *   }
     *   facebookId
     *   shopName
     *   commentCount
     *   voteCount
     *   inviteFriendCount
     *   reactionCount
     *   profilePicture {
     *     url
     *   }
     *   displayName
     *   userRoles {
     *     __typename
     *     ... on Element {
     *       value
     *     }
     *   }
     *   banner {
     *     url
     *   }
     *   subscriber {
     *     __typename
     *     ...SubscriberFragment
     *   }
     * }
     * fragment DescriptionMentionsFragment on Mention {
     *   objectId
     *   content
     *   start
     *   end
     *   user {
     *     __typename
     *     ...UserFragment
     *   }
     * }
     * fragment GroupFragment on Group {
     *   objectId
     *   name
     *   description
     *   mentions {
     *     __typename
     *     ...DescriptionMentionsFragment
     *   }
     *   owner {
     *     __typename
     *     ...UserFragment
     *   }
     *   memberCount
     *   image {
     *     url
     *   }
     *   shout
     *   isPrivate
     *   shoutedAt
     *   createdAt
     *   tags {
     *     __typename
     *     ... on Element {
     *       value
     *     }
     *   }
     *   requestCount
     * }
     */
    const val OPERATION_DOCUMENT: String =
        "mutation CreateGroupMemberMutation(\$userId: ID!, \$groupId: ID!) { createGroupMember(input: { fields: { user: { link: \$userId }  group: { link: \$groupId }  }  } ) { groupMember { objectId user { __typename ...UserFragment } group { __typename ...GroupFragment } isOwner status } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"

    /**
     * Must equal the operation name declared inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "CreateGroupMemberMutation"
  }
}
