/*
 * Describes one GraphQL mutation for the Apollo Kotlin runtime. It sets a group's shout text and
 * reads back the whole group through GroupFragment. The runtime calls serializeVariables to write
 * groupId and shout into the request, and sends OPERATION_DOCUMENT or OPERATION_ID. It turns the
 * JSON reply into Data using the adapter from adapter(), with Data, UpdateGroup and Group nesting
 * in the same order as the document's selection.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.UpdateGroupShoutMutation_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment

/**
 * shout has three cases: Optional.Absent omits the variable, Present(null) sends an explicit JSON
 * null, and Present(text) sends that text.
 */
data class UpdateGroupShoutMutation(
  val groupId: String,
  val shout: Optional<String?>
) : Mutation<UpdateGroupShoutMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Built fresh on each call; the selections must match the fields in OPERATION_DOCUMENT so that
   * parsed and cached data line up.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.UpdateGroupShoutMutationSelections.updateGroupSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is not read, so both settings write the same variables. Example: groupId
   * "g1" with Optional.Absent writes only groupId, while Optional.Present(null) writes groupId and
   * "shout": null.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // JsonWriter emits tokens in sequence, so each name has to come right before its value.
    writer.name("groupId")
    StringAdapter.toJson(writer, customScalarAdapters, groupId)
    // An absent shout is left out of the variables entirely
    if (shout is Optional.Present) {
      writer.name("shout")
      // present() unwraps the Optional.Present, and the nullable string adapter then writes either
      // the text or a JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, shout)
    }
  }

  override fun adapter(): ObjectAdapter<Data> =
      UpdateGroupShoutMutation_ResponseAdapter.Data.obj()

  /**
   * updateGroup is nullable, so callers must check it before reaching the group.
   */
  data class Data(
    val updateGroup: UpdateGroup?
  ) : Mutation.Data

  data class UpdateGroup(
    val group: Group
  )

  /**
   * __typename is kept beside the fragment data because the document asks for it next to
   * ...GroupFragment.
   */
  data class Group(
    val __typename: String,
    val groupFragment: GroupFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "7e847a096c337e70c70f1b182e46576d55ef5870b9675da7467454ce5e1ee51c"

    /**
     * Also defines SubscriberFragment, UserFragment and DescriptionMentionsFragment, because
     * GroupFragment spreads them and GraphQL requires every spread fragment to be defined in the
     * same document.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UpdateGroupShout(\$groupId: ID!, \$shout: String) { updateGroup(input: { id: \$groupId fields: { shout: \$shout }  } ) { group { __typename ...GroupFragment } } } " +
        " fragment SubscriberFragment on Subscriber { type } " +
        " fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } } " +
        " fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } } " +
        " fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"

    const val OPERATION_NAME: String = "UpdateGroupShout"
  }
}
