/*
 * Describes the GraphQL mutation that removes a group member by ID, in the form the Apollo Kotlin
 * runtime expects. serializeVariables writes the single groupMemberId variable, the request
 * carries the document or its ID, and the response adapter parses the reply into Data. The reply
 * returns the removed membership with its user and group, each read through a shared fragment type
 * beside its __typename.
 */
package com.fensalix.app

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.DeleteGroupMemberMutation_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment
import com.fensalix.app.fragment.UserFragment

class DeleteGroupMemberMutation(
  val groupMemberId: String
) : Mutation<DeleteGroupMemberMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.DeleteGroupMemberMutationSelections._root)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun adapter(): ObjectAdapter<Data> = DeleteGroupMemberMutation_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean
  ) {
    // The name must equal the $groupMemberId variable declared in QUERY_DOCUMENT.
    writer.name("groupMemberId")
    StringAdapter.toJson(writer, customScalarAdapters, groupMemberId)
  }

  /**
   * Equality, hashCode and toString all rest on groupMemberId alone.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is DeleteGroupMemberMutation) return false
    return groupMemberId == other.groupMemberId
  }

  override fun hashCode(): Int = groupMemberId.hashCode()

  override fun toString(): String = "DeleteGroupMemberMutation(groupMemberId=$groupMemberId)"

  /**
   * The document appends every fragment it spreads, including those reached only indirectly:
   * UserFragment spreads SubscriberFragment, and GroupFragment spreads
   * DescriptionMentionsFragment, which spreads UserFragment again, since GraphQL rejects a
   * document that spreads an undefined fragment.
   */
  companion object {
    /**
     * Hash that identifies the operation.
     */
    const val OPERATION_ID: String =
        "c0d1a39cbe94f4ddb231d906fddd80831fd6ee0b079b9e7c328cf91eed5fd235"

    /**
     * The GraphQL document of the operation.
     */
    const val QUERY_DOCUMENT: String =
        "mutation DeleteGroupMemberMutation(\$groupMemberId: ID!) { deleteGroupMember(input: { id: \$groupMemberId } ) { groupMember { objectId user { __typename ...UserFragment } group { __typename ...GroupFragment } } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"

    /**
     * The operation name.
     */
    const val OPERATION_NAME: String = "DeleteGroupMemberMutation"
  }

  data class Data(
    val deleteGroupMember: DeleteGroupMember?
  ) : Mutation.Data

  data class DeleteGroupMember(
    val groupMember: GroupMember
  )

  /**
   * user and group are non-null, so in a parsed reply only the outer deleteGroupMember may be
   * null.
   */
  data class GroupMember(
    val objectId: String,
    val user: User,
    val group: Group
  )

  /**
   * __typename is selected next to each fragment spread, so the parsed object keeps the concrete
   * type the server reported along with the fragment's fields.
   */
  data class User(
    val __typename: String,
    val userFragment: UserFragment
  )

  data class Group(
    val __typename: String,
    val groupFragment: GroupFragment
  )
}
