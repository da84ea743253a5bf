/*
 * Describes the GraphQL mutation that uploads a new profile image for a group and reads back the
 * full group through GroupFragment. It calls the same updateGroup field as the shout mutation, but
 * nests the upload under fields.image.upload. serializeVariables writes groupId and the
 * DefaultUpload through UploadAdapter. The reply is parsed into Data, UpdateGroup and Group by the
 * adapter from adapter(), and rootField gives the runtime the matching selection set.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultUpload
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.UploadAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.UploadGroupProfileImageMutation_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment

/**
 * Neither variable is Optional, so both are always written; the image must be given as a
 * DefaultUpload.
 */
data class UploadGroupProfileImageMutation(
  val groupId: String,
  val image: DefaultUpload
) : Mutation<UploadGroupProfileImageMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Uses its own selections object, although the field it mirrors is updateGroup, the same field
   * used by the shout mutation.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.UploadGroupProfileImageMutationSelections.updateGroupSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is unused, and the order is fixed: groupId first, then image.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, groupId)
    writer.name("image")
    // The image goes through UploadAdapter, the runtime's adapter for the Upload scalar declared
    // as $image: Upload! in the document.
    UploadAdapter.toJson(writer, customScalarAdapters, image)
  }

  override fun adapter(): ObjectAdapter<Data> =
      UploadGroupProfileImageMutation_ResponseAdapter.Data.obj()

  /**
   * updateGroup is nullable, so callers must handle a null value before reaching the group.
   */
  data class Data(
    val updateGroup: UpdateGroup?
  ) : Mutation.Data

  data class UpdateGroup(
    val group: Group
  )

  /**
   * Has the same shape as Group in UpdateGroupShoutMutation but is a separate class, so results
   * from the two mutations are not interchangeable types.
   */
  data class Group(
    val __typename: String,
    val groupFragment: GroupFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "03f00d3141ff538a449ad83077182b08e278a62c46df953da6078db0c9fa5e46"

    /**
     * All fragments that GroupFragment depends on are repeated here, because each operation
     * document must define every fragment it spreads.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UploadGroupProfileImage(\$groupId: ID!, \$image: Upload!) { updateGroup(input: { id: \$groupId fields: { image: { upload: \$image }  }  } ) { group { __typename ...GroupFragment } } } " +
        " fragment SubscriberFragment on Subscriber { type } " +
        " fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } } " +
        " fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } } " +
        " fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"

    const val OPERATION_NAME: String = "UploadGroupProfileImage"
  }
}
