package com.fensalix.app

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultUpload
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.UploadAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.CreateGroupMutation_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment

/**
 * Creates a group owned by ownerId. memberCount is fixed at 0 inside the document, so it is not a
 * variable here and cannot be set by callers.
 */
data class CreateGroupMutation(
  val ownerId: String,
  val name: String,
  val description: String,
  val image: DefaultUpload,
  val tags: Optional<List<Any?>?>,
  val isPrivate: Boolean
) : Mutation<CreateGroupMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateGroupMutationSelections.createGroupSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Keys must match the variable names in OPERATION_DOCUMENT. Every variable except tags is
    // non-null there, so those keys are always written.
    writer.name("ownerId")
    StringAdapter.toJson(writer, customScalarAdapters, ownerId)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, name)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, description)
    writer.name("image")
    // The image goes through UploadAdapter instead of a plain string adapter, because it is a file
    // value declared as Upload! in the document.
    UploadAdapter.toJson(writer, customScalarAdapters, image)
    // tags is only written when a value was provided
    if (tags is Optional.Present) {
      writer.name("tags")
      // Optional.Present(null) writes an explicit null for tags, while Optional.Absent leaves the
      // key out entirely. The server may treat these two cases differently.
      NullableAnyAdapter.list().nullable().present().toJson(writer, customScalarAdapters, tags)
    }
    writer.name("isPrivate")
    BooleanAdapter.toJson(writer, customScalarAdapters, isPrivate)
  }

  override fun adapter(): ObjectAdapter<Data> = CreateGroupMutation_ResponseAdapter.Data.obj(
      false)

  /**
   * The actual GraphQL response data after it has been parsed.
   */
  data class Data(
    val createGroup: CreateGroup?
  ) : Mutation.Data

  /**
   * createGroup in Data may be null, so callers check it first. Once it is present, group is never
   * null.
   */
  data class CreateGroup(
    val group: Group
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
        "9d6634e112a841815cb0d17c146f4b299bf335880c910260b7aa59653d2fddbd"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * mutation CreateGroup($ownerId: ID!, $name: String!, $description: String!, $image: Upload!,
     *         $tags: [Any], $isPrivate: Boolean!) {
     *   createGroup(input: {fields:{owner:{link:$ownerId},name:$name,description:$description,image:{upload:$image},tags:$tags,memberCount:0,isPrivate:$isPrivate}}) {
     *     group {
     *       __typename
     *       ...GroupFragment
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
        "mutation CreateGroup(\$ownerId: ID!, \$name: String!, \$description: String!, \$image: Upload!, \$tags: [Any], \$isPrivate: Boolean!) { createGroup(input: { fields: { owner: { link: \$ownerId }  name: \$name description: \$description image: { upload: \$image }  tags: \$tags memberCount: 0 isPrivate: \$isPrivate }  } ) { group { __typename ...GroupFragment } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"

    /**
     * This differs from the Kotlin class name. It must equal "CreateGroup" as declared in
     * OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "CreateGroup"
  }
}
